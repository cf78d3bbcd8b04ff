package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.model.eap8518a;

import java.io.Serializable;

public class EAP8518ADHCPv6 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String defaultGateway;
	private String globalAddress;
	private int prefixLength;
	private String primaryDNSServer;
	private String secondaryDNSServer;
	private boolean enabled;
	private boolean rapidCommit;
	private String linkLocalAddress;

	public String getDefaultGateway() {
		return defaultGateway;
	}

	public void setDefaultGateway(String defaultGateway) {
		this.defaultGateway = defaultGateway;
	}

	public String getGlobalAddress() {
		return globalAddress;
	}

	public void setGlobalAddress(String globalAddress) {
		this.globalAddress = globalAddress;
	}

	public int getPrefixLength() {
		return prefixLength;
	}

	public void setPrefixLength(int prefixLength) {
		this.prefixLength = prefixLength;
	}

	public String getPrimaryDNSServer() {
		return primaryDNSServer;
	}

	public void setPrimaryDNSServer(String primaryDNSServer) {
		this.primaryDNSServer = primaryDNSServer;
	}

	public String getSecondaryDNSServer() {
		return secondaryDNSServer;
	}

	public void setSecondaryDNSServer(String secondaryDNSServer) {
		this.secondaryDNSServer = secondaryDNSServer;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isRapidCommit() {
		return rapidCommit;
	}

	public void setRapidCommit(boolean rapidCommit) {
		this.rapidCommit = rapidCommit;
	}

	public String getLinkLocalAddress() {
		return linkLocalAddress;
	}

	public void setLinkLocalAddress(String linkLocalAddress) {
		this.linkLocalAddress = linkLocalAddress;
	}
}

package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.model.eap8518a;

import java.io.Serializable;

public class IpInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String defaultGateway;
	private String ipAddress;
	private String primaryDNSServer;
	private String secondaryDNSServer;
	private String subNetMask;
	private boolean enabled;

	public String getDefaultGateway() {
		return defaultGateway;
	}

	public void setDefaultGateway(String defaultGateway) {
		this.defaultGateway = defaultGateway;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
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

	public String getSubNetMask() {
		return subNetMask;
	}

	public void setSubNetMask(String subNetMask) {
		this.subNetMask = subNetMask;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

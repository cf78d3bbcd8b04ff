package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.model.eap8518a;

import java.io.Serializable;

public class EAP8518ADHCPRelayv6 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String relayServer1;
	private String relayServer2;
	private String relayServer3;
	private String relayServer4;
	private String relayServer5;
	private boolean enabled;

	public String getRelayServer1() {
		return relayServer1;
	}

	public void setRelayServer1(String relayServer1) {
		this.relayServer1 = relayServer1;
	}

	public String getRelayServer2() {
		return relayServer2;
	}

	public void setRelayServer2(String relayServer2) {
		this.relayServer2 = relayServer2;
	}

	public String getRelayServer3() {
		return relayServer3;
	}

	public void setRelayServer3(String relayServer3) {
		this.relayServer3 = relayServer3;
	}

	public String getRelayServer4() {
		return relayServer4;
	}

	public void setRelayServer4(String relayServer4) {
		this.relayServer4 = relayServer4;
	}

	public String getRelayServer5() {
		return relayServer5;
	}

	public void setRelayServer5(String relayServer5) {
		this.relayServer5 = relayServer5;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

package ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.model.eap8518a;

import ae.galdetor.arena.configurationManager.enterprise.accton.dhcp.IDHCPConf;
import java.io.Serializable;

public class EAP8518ADHCPConf implements IDHCPConf {

	private static final long serialVersionUID = 1L;

	private IpInfo dhcpv4;
	private EAP8518ADHCPv6 dhcpv6;
	private EAP8518ADHCPRelayv6 relay;

	public IpInfo getDhcpv4() {
		return dhcpv4;
	}

	public void setDhcpv4(IpInfo dhcpv4) {
		this.dhcpv4 = dhcpv4;
	}

	public EAP8518ADHCPv6 getDhcpv6() {
		return dhcpv6;
	}

	public void setDhcpv6(EAP8518ADHCPv6 dhcpv6) {
		this.dhcpv6 = dhcpv6;
	}

	public EAP8518ADHCPRelayv6 getRelay() {
		return relay;
	}

	public void setRelay(EAP8518ADHCPRelayv6 relay) {
		this.relay = relay;
	}
}

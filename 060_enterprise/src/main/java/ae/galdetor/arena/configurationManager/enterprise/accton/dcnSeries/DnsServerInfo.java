package ae.galdetor.arena.configurationManager.enterprise.accton.dcnSeries;

import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;

/**
 * A DNS server configured on a device: its address, IP version (4 or 6) and priority.
 */
public class DnsServerInfo extends AbstractInstanceDeviceInfo<DnsServerInfo> {

	private static final long serialVersionUID = 1L;

	private String dnsServerIpAddr;
	private int ipVersion;
	private int dnsServerPriority;

	public String getDnsServerIpAddr() {
		return dnsServerIpAddr;
	}

	public void setDnsServerIpAddr(String dnsServerIpAddr) {
		this.dnsServerIpAddr = dnsServerIpAddr;
	}

	public int getIpVersion() {
		return ipVersion;
	}

	public void setIpVersion(int ipVersion) {
		this.ipVersion = ipVersion;
	}

	public int getDnsServerPriority() {
		return dnsServerPriority;
	}

	public void setDnsServerPriority(int dnsServerPriority) {
		this.dnsServerPriority = dnsServerPriority;
	}
}

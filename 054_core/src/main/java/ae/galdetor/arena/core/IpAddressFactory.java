package ae.galdetor.arena.core;

import ae.galdetor.arena.common.util.IPUtil;

/**
 * Creates the IpAddress of a textual address.
 */
public class IpAddressFactory {

	private IpAddressFactory() {
	}

	/**
	 * @param ip IPv4 or IPv6 address
	 * @return IpAddressV4 or IpAddressV6
	 * @throws IllegalArgumentException if ip is neither
	 */
	public static IpAddress parseIpAddress(String ip) {
		return IPUtil.isValidIPv4(ip.trim()) ? parseIpAddressV4(ip) : parseIpAddressV6(ip);
	}

	public static IpAddressV4 parseIpAddressV4(String ip) {
		return new IpAddressV4(ip);
	}

	public static IpAddressV6 parseIpAddressV6(String ip) {
		return new IpAddressV6(ip);
	}
}

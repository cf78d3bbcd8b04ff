package ae.galdetor.arena.networkManager.common.util;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.IPv6Util;
import ae.galdetor.arena.common.util.SPair;

/**
 * The first and last host address of a subnet.
 */
public class SCalculateIPRange {

	/**
	 * First and last host of an IPv4 subnet under a dotted mask (network and broadcast addresses
	 * left out; a /31 or /32 gives its own addresses).
	 */
	public static SPair<String, String> calculateIP4Range(String ip, String mask) {
		int[] a = IPUtil.getBytes(ip);
		int[] m = IPUtil.getBytes(mask);
		long network = 0, broadcast = 0;
		for (int i = 0; i < 4; i++) {
			network = (network << 8) | (a[i] & m[i]);
			broadcast = (broadcast << 8) | ((a[i] & m[i]) | (~m[i] & 255));
		}
		if (broadcast - network > 1) {
			network++;
			broadcast--;
		}
		return new SPair<String, String>(toIp(network), toIp(broadcast));
	}

	private static String toIp(long value) {
		return ((value >> 24) & 255) + "." + ((value >> 16) & 255) + "." + ((value >> 8) & 255) + "." + (value & 255);
	}

	/** First and last address after the subnet address of an IPv6 subnet with a prefix length ("64"). */
	public static SPair<String, String> calculateIPv6Range(String ip, String prefixLength) {
		int prefix = Integer.parseInt(prefixLength.trim());
		String first = IPUtil.getNextIpv6(IPv6Util.getPrefix(ip, prefix));
		java.math.BigInteger hostBits = java.math.BigInteger.ONE.shiftLeft(128 - prefix).subtract(java.math.BigInteger.ONE);
		try {
			java.math.BigInteger last = new java.math.BigInteger(1, java.net.InetAddress.getByName(IPv6Util.getPrefix(ip, prefix)).getAddress()).or(hostBits);
			byte[] raw = last.toByteArray();
			byte[] bytes = new byte[16];
			System.arraycopy(raw, Math.max(0, raw.length - 16), bytes, Math.max(0, 16 - raw.length), Math.min(16, raw.length));
			return new SPair<String, String>(first, java.net.InetAddress.getByAddress(bytes).getHostAddress());
		} catch (java.net.UnknownHostException e) {
			throw new IllegalArgumentException(ip, e);
		}
	}
}

package ae.galdetor.arena.common.util;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * IPv6 address helpers.
 */
public class IPv6Util {

	/**
	 * The eight 16-bit parts of an IPv6 address ("::" expanded), e.g. "1::ff" gives
	 * {1,0,0,0,0,0,0,255}. Throws IllegalArgumentException for anything else.
	 */
	public static int[] to8PartDecimal(String ip) {
		if (!IPUtil.isValidIPv6(ip)) {
			throw new IllegalArgumentException("Not an IPv6 address: " + ip);
		}
		byte[] bytes;
		try {
			InetAddress address = InetAddress.getByName(ip.trim());
			if (!(address instanceof Inet6Address)) {
				throw new IllegalArgumentException("Not an IPv6 address: " + ip);
			}
			bytes = address.getAddress();
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException("Not an IPv6 address: " + ip, e);
		}
		int[] parts = new int[8];
		for (int i = 0; i < 8; i++) {
			parts[i] = ((bytes[2 * i] & 0xff) << 8) | (bytes[2 * i + 1] & 0xff);
		}
		return parts;
	}

	/** True when start <= value <= end, part by part from the first. */
	public static boolean valueBetween(int[] start, int[] end, int[] value) {
		return compare(start, value) <= 0 && compare(value, end) <= 0;
	}

	private static int compare(int[] a, int[] b) {
		for (int i = 0; i < a.length; i++) {
			if (a[i] != b[i]) {
				return a[i] < b[i] ? -1 : 1;
			}
		}
		return 0;
	}
}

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
			bytes = address.getAddress();
			if (!(address instanceof Inet6Address)) {
				// an IPv4-mapped address (::ffff:a.b.c.d), which Java turns into IPv4
				bytes = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff, bytes[0], bytes[1], bytes[2], bytes[3] };
			}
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

	/**
	 * True when the IPv6 address lies in the subnet given by its address and prefix length. A prefix
	 * longer than 128 bits holds no address.
	 */
	public static boolean belongsTo(String subnetIp, int prefixLength, String ip) {
		if (prefixLength > 128)
			return false;
		int[] subnet = to8PartDecimal(subnetIp);
		int[] value = to8PartDecimal(ip);
		int bits = prefixLength;
		for (int i = 0; i < 8 && bits > 0; i++, bits -= 16) {
			int mask = bits >= 16 ? 0xffff : (0xffff << (16 - bits)) & 0xffff;
			if ((subnet[i] & mask) != (value[i] & mask)) {
				return false;
			}
		}
		return true;
	}

	/** Turns the 16 decimal octets of an IPv6 address in OID form ("32.1.13.184...") into "2001:db8:...". */
	public static String convertIpv6FromDecimalToIpV6Format(String decimal) {
		String[] parts = decimal.split("\\.");
		if (parts.length != 16)
			throw new IllegalArgumentException("not 16 octets: " + decimal);
		byte[] bytes = new byte[16];
		for (int i = 0; i < 16; i++)
			bytes[i] = (byte) Integer.parseInt(parts[i]);
		try {
			return Inet6Address.getByAddress(null, bytes, -1).getHostAddress();
		} catch (java.net.UnknownHostException e) {
			// 16 bytes always make an address
			throw new IllegalArgumentException(e);
		}
	}

	/** True for a textual IPv6 address. */
	public static boolean isValidIP(String ip) {
		return IPUtil.isValidIPv6(ip);
	}

	/** True when the first IPv6 address is not after the second. */
	public static boolean checkRange(String low, String high) {
		return isValidIP(low) && isValidIP(high) && compareParts(to8PartDecimal(low), to8PartDecimal(high)) <= 0;
	}

	private static int compareParts(int[] a, int[] b) {
		for (int i = 0; i < 8; i++) {
			if (a[i] != b[i])
				return a[i] < b[i] ? -1 : 1;
		}
		return 0;
	}

	/** True for a global unicast address (2000::/3). */
	public static boolean isGlobal(String ip) {
		return (to8PartDecimal(ip)[0] & 0xe000) == 0x2000;
	}

	/** True for a site-local (fec0::/10) or unique local (fc00::/7) address. */
	public static boolean isSite(String ip) {
		int first = to8PartDecimal(ip)[0];
		return (first & 0xffc0) == 0xfec0 || (first & 0xfe00) == 0xfc00;
	}

	/** True for a link-local address (fe80::/10). */
	public static boolean isLocal(String ip) {
		return (to8PartDecimal(ip)[0] & 0xffc0) == 0xfe80;
	}

	/** The 16 octets of an IPv6 address in OID form, "32.1.13.184...". */
	public static String toDecimal(String ip) {
		StringBuilder b = new StringBuilder();
		for (int part : to8PartDecimal(ip)) {
			if (b.length() > 0)
				b.append('.');
			b.append(part >> 8).append('.').append(part & 255);
		}
		return b.toString();
	}

	/** The network address of ip under the prefix length, in compressed form. */
	public static String getPrefix(String ip, int prefixLength) {
		int[] parts = to8PartDecimal(ip);
		byte[] bytes = new byte[16];
		int bits = prefixLength;
		for (int i = 0; i < 8; i++, bits -= 16) {
			int mask = bits >= 16 ? 0xffff : bits <= 0 ? 0 : (0xffff << (16 - bits)) & 0xffff;
			int value = parts[i] & mask;
			bytes[2 * i] = (byte) (value >> 8);
			bytes[2 * i + 1] = (byte) value;
		}
		try {
			return Inet6Address.getByAddress(null, bytes, -1).getHostAddress();
		} catch (java.net.UnknownHostException e) {
			throw new IllegalArgumentException(ip, e);
		}
	}
}

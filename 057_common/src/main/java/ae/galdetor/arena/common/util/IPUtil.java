package ae.galdetor.arena.common.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * IP address helpers.
 */
public class IPUtil {

	/** A dotted IPv4 address (each part 0-255). */
	public static final Pattern ipV4Pattern = Pattern
			.compile("\\b((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\b");

	private static final Pattern IPV4_EXACT = Pattern
			.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

	private static final Pattern IPV6_CHARS = Pattern.compile("[0-9a-fA-F:.]+(%\\w+)?");

	public static boolean isValidIPv4(String ip) {
		return ip != null && IPV4_EXACT.matcher(ip.trim()).matches();
	}

	/** A literal IPv6 address (full, compressed with "::", or ending in an IPv4 part). */
	public static boolean isValidIPv6(String ip) {
		if (ip == null || ip.indexOf(':') < 0 || !IPV6_CHARS.matcher(ip.trim()).matches()) {
			return false;
		}
		try {
			return InetAddress.getByName(ip.trim()) != null;
		} catch (UnknownHostException e) {
			return false;
		}
	}

	public static boolean isValidIP(String ip) {
		return isValidIPv4(ip) || isValidIPv6(ip);
	}

	/**
	 * This server's address: "arena.server.ipaddress" of conf/server.properties where set, else
	 * the first non-loopback IPv4 address of the machine, else 127.0.0.1.
	 */
	public static String getLocalHostIp() {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream("conf/server.properties")) {
			props.load(in);
			String configured = props.getProperty("arena.server.ipaddress", "").trim();
			if (isValidIP(configured)) {
				return configured;
			}
		} catch (IOException e) {
			// no settings: look at the interfaces
		}
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback()) {
					continue;
				}
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (IOException e) {
			// fall back to the loopback address
		}
		return "127.0.0.1";
	}

	/** The address that the server's own traps carry as their source. */
	public static String getLocalHostIpForTrap() {
		return getLocalHostIp();
	}

	/** True when the IPv4 address lies in the range start..end (both included); false for anything not IPv4. */
	public static boolean isIPBetween(String start, String end, String ip) {
		if (!isValidIPv4(start) || !isValidIPv4(end) || !isValidIPv4(ip)) {
			return false;
		}
		long value = ipv4ToLong(ip);
		return ipv4ToLong(start) <= value && value <= ipv4ToLong(end);
	}

	private static long ipv4ToLong(String ip) {
		long value = 0;
		for (String part : ip.trim().split("\\.")) {
			value = (value << 8) | Long.parseLong(part);
		}
		return value;
	}

	/**
	 * Every IPv4 address from start to end (both included), in order; empty when either is not an
	 * IPv4 address or start lies after end.
	 */
	public static List<String> createIpRangeList(String start, String end) {
		List<String> result = new ArrayList<String>();
		if (!isValidIPv4(start) || !isValidIPv4(end)) {
			return result;
		}
		for (long value = ipv4ToLong(start), last = ipv4ToLong(end); value <= last; value++) {
			result.add(((value >> 24) & 255) + "." + ((value >> 16) & 255) + "." + ((value >> 8) & 255) + "." + (value & 255));
		}
		return result;
	}

	/**
	 * The addresses of a custom list: entries separated by commas, semicolons or white space, each
	 * an address or a range "first-last" of IPv4 addresses.
	 */
	public static List<String> createCustomIpRangeList(String custom) {
		List<String> result = new ArrayList<String>();
		for (String entry : custom.trim().split("[,;\\s]+")) {
			int dash = entry.indexOf('-');
			if (dash > 0) {
				result.addAll(createIpRangeList(entry.substring(0, dash).trim(), entry.substring(dash + 1).trim()));
			} else if (entry.length() > 0) {
				result.add(entry);
			}
		}
		return result;
	}

	/** True when the first IPv4 address (or mask) is numerically greater than the second. */
	public static boolean greater(String ip1, String ip2) {
		return ipv4ToLong(ip1) > ipv4ToLong(ip2);
	}

	/** True when the address is written as IPv6 (holds a colon). */
	public static boolean isV6Ip(String ip) {
		return ip != null && ip.indexOf(':') >= 0;
	}

	/** The network address of an IPv4 address under a dotted mask: 10.1.2.3/255.255.0.0 gives 10.1.0.0. */
	public static String getSubnetForIP(String ip, String mask) {
		String[] a = ip.split("\\.");
		String[] m = mask.split("\\.");
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			if (i > 0)
				b.append('.');
			b.append(Integer.parseInt(a[i]) & Integer.parseInt(m[i]));
		}
		return b.toString();
	}

	/** The octets of an IPv4 address as colon separated hex ("192.168.0.1" gives "c0:a8:00:01"). */
	public static String toHex(String ip) {
		StringBuilder b = new StringBuilder();
		for (String part : ip.trim().split("\\.")) {
			if (b.length() > 0)
				b.append(':');
			b.append(String.format("%02x", Integer.parseInt(part)));
		}
		return b.toString();
	}

	/** Splits on a literal dot, e.g. "10.1.2.3" into its four parts. */
	public static final Pattern DOT_PATTERN = Pattern.compile(".", Pattern.LITERAL);

	/** The four parts of a dotted IPv4 address or mask as numbers. */
	public static int[] getBytes(String ip) {
		String[] parts = DOT_PATTERN.split(ip.trim());
		int[] bytes = new int[4];
		for (int i = 0; i < 4; i++)
			bytes[i] = Integer.parseInt(parts[i]);
		return bytes;
	}

	/** The address written the usual way: white space dropped, IPv4 parts without leading zeros. */
	public static String format(String ip) {
		if (ip == null)
			return null;
		String value = ip.trim();
		if (!isValidIPv4(value.replaceAll("(?<!\\d)0+(?=\\d)", "")))
			return value;
		int[] b = getBytes(value);
		return b[0] + "." + b[1] + "." + b[2] + "." + b[3];
	}

	/** True when the address is the broadcast address of its subnet under the dotted mask. */
	public static boolean isBroadcastIP(String ip, String mask) {
		if (!isValidIPv4(ip) || !isValidIPv4(mask))
			return false;
		long m = ipv4ToLong(mask);
		return (ipv4ToLong(ip) | m) == 0xffffffffL && m != 0xffffffffL;
	}

	/** True for 127.0.0.0/8 and ::1. */
	public static boolean isLoopbackIp(String ip) {
		return ip != null && (ip.trim().startsWith("127.") || "::1".equals(ip.trim()) || "0:0:0:0:0:0:0:1".equals(ip.trim()));
	}

	/** The addresses in a list separated by the separator, trimmed, empty entries left out. */
	public static List<String> extractIPs(String ips, String separator) {
		List<String> result = new ArrayList<String>();
		for (String ip : ips.split(Pattern.quote(separator))) {
			if (ip.trim().length() > 0)
				result.add(ip.trim());
		}
		return result;
	}

	/** The list without repeated addresses, first occurrence kept. */
	public static List<String> removeDuplicates(List<String> ips) {
		return new ArrayList<String>(new java.util.LinkedHashSet<String>(ips));
	}

	/** True when the first IPv4 address is not after the second. */
	public static boolean checkRange(String low, String high) {
		return isValidIPv4(low) && isValidIPv4(high) && ipv4ToLong(low) <= ipv4ToLong(high);
	}

	/** True when every entry of a custom list (see createCustomIpRangeList) is an IPv4 address or range. */
	public static boolean isCustomIpListValid(String custom) {
		if (custom == null || custom.trim().length() == 0)
			return false;
		for (String entry : custom.trim().split("[,;\\s]+")) {
			int dash = entry.indexOf('-');
			if (dash > 0 ? !(isValidIPv4(entry.substring(0, dash).trim()) && isValidIPv4(entry.substring(dash + 1).trim()))
					: !isValidIPv4(entry))
				return false;
		}
		return true;
	}

	/**
	 * The address step places after ip inside its subnet under the mask; with skipNetwork and
	 * skipBroadcast the subnet's own and broadcast addresses are stepped over. At the end of the
	 * subnet it wraps to its start.
	 */
	public static String getNextIp(String ip, String mask, int step, boolean skipNetwork, boolean skipBroadcast) {
		long m = ipv4ToLong(mask);
		long network = ipv4ToLong(ip) & m;
		long broadcast = network | (~m & 0xffffffffL);
		long value = ipv4ToLong(ip) + step;
		if (value > broadcast)
			value = network + (value - broadcast - 1);
		if (skipNetwork && value == network && broadcast - network > 1)
			value++;
		if (skipBroadcast && value == broadcast && broadcast - network > 1)
			value = network + (skipNetwork ? 1 : 0);
		return ((value >> 24) & 255) + "." + ((value >> 16) & 255) + "." + ((value >> 8) & 255) + "." + (value & 255);
	}

	/** The IPv6 address after ip. */
	public static String getNextIpv6(String ip) {
		try {
			java.math.BigInteger value = new java.math.BigInteger(1, java.net.InetAddress.getByName(ip).getAddress()).add(java.math.BigInteger.ONE);
			byte[] raw = value.toByteArray();
			byte[] bytes = new byte[16];
			System.arraycopy(raw, Math.max(0, raw.length - 16), bytes, Math.max(0, 16 - raw.length), Math.min(16, raw.length));
			return java.net.InetAddress.getByAddress(bytes).getHostAddress();
		} catch (java.net.UnknownHostException e) {
			throw new IllegalArgumentException(ip, e);
		}
	}

	/** A hexadecimal IPv4 address ("0a000001", "0A 00 00 01", "0a:00:00:01") in dotted decimal form. */
	public static String toDecimal(String hex) {
		String digits = hex.replaceAll("[\\s:.\\-]", "");
		if (digits.startsWith("0x") || digits.startsWith("0X"))
			digits = digits.substring(2);
		if (digits.length() != 8)
			throw new IllegalArgumentException("not an IPv4 address in hex: " + hex);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 8; i += 2) {
			if (i > 0)
				b.append('.');
			b.append(Integer.parseInt(digits.substring(i, i + 2), 16));
		}
		return b.toString();
	}

	/**
	 * This server's address of one family: IPv4 as getLocalHostIp(), else the first non-loopback,
	 * non-link-local IPv6 address of the machine, else ::1.
	 */
	public static String getLocalHostIp(boolean ipv4) {
		if (ipv4)
			return getLocalHostIp();
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback())
					continue;
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof java.net.Inet6Address && !address.isLinkLocalAddress())
						return address.getHostAddress();
				}
			}
		} catch (IOException e) {
			// fall back to the loopback address
		}
		return "::1";
	}

	/** The IPv4 addresses of this machine's interfaces that are up (loopback included, last). */
	public static java.util.ArrayList<String> getLocalIPv4Address() {
		java.util.ArrayList<String> list = new java.util.ArrayList<String>();
		java.util.ArrayList<String> loopback = new java.util.ArrayList<String>();
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp())
					continue;
				for (InetAddress address : Collections.list(ni.getInetAddresses()))
					if (address instanceof Inet4Address)
						(ni.isLoopback() ? loopback : list).add(address.getHostAddress());
			}
		} catch (IOException e) {
			// no interfaces readable: only what was found so far
		}
		list.addAll(loopback);
		return list;
	}

	/** An IPv4 address as 8 hex digits without separators ("192.168.0.1" gives "c0a80001"). */
	public static String toHexWithoutSplit(String ip) {
		StringBuilder sb = new StringBuilder();
		for (String octet : ip.trim().split("\\.")) {
			sb.append(String.format("%02x", Integer.parseInt(octet)));
		}
		return sb.toString();
	}
}

package ae.galdetor.arena.common.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Collections;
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
			return InetAddress.getByName(ip.trim()) instanceof java.net.Inet6Address;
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
}

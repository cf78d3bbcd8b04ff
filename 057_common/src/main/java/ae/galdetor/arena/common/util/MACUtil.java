package ae.galdetor.arena.common.util;

import java.util.regex.Pattern;

/**
 * MAC addresses in the form the database keeps them: six two-digit lower-case hex pairs joined
 * by colons, "00:1a:2b:3c:4d:5e".
 */
public class MACUtil {

	private static final Pattern HEX_PAIRS = Pattern.compile("[0-9a-fA-F]{1,2}([:\\-. ][0-9a-fA-F]{1,2}){5}");

	/**
	 * The MAC in the stored form. Accepts pairs separated by ':', '-', '.' or ' ' (single digits are
	 * padded), twelve bare hex digits, or the six raw characters of an SNMP octet string. Anything
	 * else (and null) is returned unchanged.
	 */
	public static String formatMac(String mac) {
		if (mac == null)
			return null;
		String value = mac.trim();
		if (HEX_PAIRS.matcher(value).matches()) {
			StringBuilder b = new StringBuilder();
			for (String part : value.split("[:\\-. ]")) {
				if (b.length() > 0)
					b.append(':');
				b.append(part.length() == 1 ? "0" + part : part);
			}
			return b.toString().toLowerCase();
		}
		String digits = value.replaceAll("[:\\-. ]", "");
		if (digits.matches("[0-9a-fA-F]{12}")) {
			return join(digits.toLowerCase());
		}
		if (mac.length() == 6) {
			StringBuilder hex = new StringBuilder();
			for (char c : mac.toCharArray())
				hex.append(String.format("%02x", c & 0xff));
			return join(hex.toString());
		}
		return mac;
	}

	private static String join(String digits) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 12; i += 2) {
			if (i > 0)
				b.append(':');
			b.append(digits, i, i + 2);
		}
		return b.toString();
	}

	/** A MAC written as six decimal octets ("0.26.43.60.77.94", as in OID indexes) in the stored form. */
	public static String convertMacToHexFormat(String decimalMac) {
		String[] parts = decimalMac.trim().split("\\.");
		StringBuilder b = new StringBuilder();
		for (String part : parts) {
			if (b.length() > 0)
				b.append(':');
			b.append(String.format("%02x", Integer.parseInt(part)));
		}
		return b.toString();
	}

	/** True for six two-digit hex pairs joined by ':' or '-'. */
	public static boolean isValidMacAddress(String mac) {
		return mac != null && (isValidMacAddress(mac, ":") || isValidMacAddress(mac, "-"));
	}

	/** True for six two-digit hex pairs joined by the separator. */
	public static boolean isValidMacAddress(String mac, String separator) {
		return mac != null && mac.matches("[0-9a-fA-F]{2}(" + Pattern.quote(separator) + "[0-9a-fA-F]{2}){5}");
	}

	/**
	 * The MAC of raw SNMP octet-string data (six bytes) or of MAC text in any form formatMac takes,
	 * as hex pairs joined by spaces; other data gives its bytes in hex, which is no valid MAC.
	 */
	public static String convertFromBytes(byte[] raw) {
		String text = new String(raw, java.nio.charset.StandardCharsets.ISO_8859_1);
		String mac = raw.length == 6 ? formatMac(text) : formatMac(text.trim());
		if (!isValidMacAddress(mac, ":")) {
			StringBuilder b = new StringBuilder();
			for (byte x : raw)
				b.append(String.format("%02x", x & 0xff));
			return b.toString();
		}
		return mac.replace(':', ' ');
	}

	/** True for ff:ff:ff:ff:ff:ff (any case, ':' or '-'). */
	public static boolean isBroadcastMac(String mac) {
		return mac != null && mac.replace('-', ':').equalsIgnoreCase("ff:ff:ff:ff:ff:ff");
	}

	/** A MAC address in any separator form as 12 hex digits without separators ("00-1A-..." gives "001a..."). */
	public static String convertToHexCodes(String mac) {
		return mac.replaceAll("[^0-9A-Fa-f]", "").toLowerCase();
	}
}

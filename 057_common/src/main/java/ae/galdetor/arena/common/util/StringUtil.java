package ae.galdetor.arena.common.util;

/**
 * String helpers.
 */
public class StringUtil {

	/** True for null or "". */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/** True for null or a value whose text is "" (a date or number is never empty). */
	public static boolean isEmpty(Object value) {
		return value == null || value.toString().length() == 0;
	}

	/** True when the value is null or holds only white space. */
	public static boolean isWhiteString(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * The values each in single quotes (a quote inside doubled), joined with the separator:
	 * {"a","b"} and "," give 'a','b'.
	 */
	public static String joinWithQuotes(String[] values, String separator) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				b.append(separator);
			}
			b.append('\'').append(values[i] == null ? "" : values[i].replace("'", "''")).append('\'');
		}
		return b.toString();
	}

	/** Splits on a literal dot, e.g. an OID instance "1.2.3" into {"1", "2", "3"}. */
	public static final java.util.regex.Pattern DOT_PATTERN = java.util.regex.Pattern.compile(".", java.util.regex.Pattern.LITERAL);

	/** Removes control characters (such as the NULs padding SNMP strings) and trims; null stays null. */
	public static String clean(String value) {
		if (value == null)
			return null;
		StringBuilder b = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			if (c >= ' ' || c == '\t')
				b.append(c);
		}
		return b.toString().trim();
	}

	/** Splits on a literal colon. */
	public static final java.util.regex.Pattern COLON_PATTERN = java.util.regex.Pattern.compile(":", java.util.regex.Pattern.LITERAL);

	/** The text without NUL characters (SNMP strings are often padded with them); null stays null. */
	public static String removeNullCharacter(String value) {
		return value == null ? null : value.replace("\u0000", "");
	}

	/**
	 * An IPv4 address as the 4-octet string SNMP sends for it, each octet one character of the
	 * charset (ISO-8859-1 keeps all 256 values).
	 */
	public static String ipEncode(String ip, String charset) {
		String[] octets = ip.trim().split("\\.");
		byte[] raw = new byte[octets.length];
		for (int i = 0; i < octets.length; i++)
			raw[i] = (byte) Integer.parseInt(octets[i]);
		try {
			return new String(raw, charset);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalArgumentException(charset, e);
		}
	}
}

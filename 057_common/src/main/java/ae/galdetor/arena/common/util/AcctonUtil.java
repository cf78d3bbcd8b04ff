package ae.galdetor.arena.common.util;

/**
 * Helpers for the string indexes of Accton MIB tables, where a string is written in an OID
 * instance as its length followed by the code of each character ("abc" is "3.97.98.99").
 */
public class AcctonUtil {

	/**
	 * The instance of a table row: prefix, then the name in OID form, then the suffix (when not
	 * empty). ("1", "ab", "") gives "1.2.97.98".
	 */
	public static String generateInstance(String prefix, String name, String suffix) {
		StringBuilder b = new StringBuilder();
		if (!StringUtil.isEmpty(prefix))
			b.append(prefix).append('.');
		b.append(name.length());
		for (char c : name.toCharArray())
			b.append('.').append((int) c);
		if (!StringUtil.isEmpty(suffix))
			b.append('.').append(suffix);
		return b.toString();
	}

	/** The instance of a name alone: "ab" gives "2.97.98". */
	public static String generateInstance(String name) {
		return generateInstance(null, name, null);
	}

	/**
	 * Reads a name from the parts of an instance: the first part is the length, the next ones the
	 * character codes ({"2", "97", "98"} gives "ab").
	 */
	public static String getName(String[] parts) {
		int length = Integer.parseInt(parts[0]);
		StringBuilder b = new StringBuilder(length);
		for (int i = 1; i <= length && i < parts.length; i++)
			b.append((char) Integer.parseInt(parts[i]));
		return b.toString();
	}
}

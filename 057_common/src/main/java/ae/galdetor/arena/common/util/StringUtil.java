package ae.galdetor.arena.common.util;

/**
 * String helpers.
 */
public class StringUtil {

	/** True for null or "". */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/** True when the value is null or holds only white space. */
	public static boolean isWhiteString(String value) {
		return value == null || value.trim().length() == 0;
	}
}

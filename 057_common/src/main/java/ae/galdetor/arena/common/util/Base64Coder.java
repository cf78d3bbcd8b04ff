package ae.galdetor.arena.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 of strings (UTF-8), as the settings files store passwords.
 */
public class Base64Coder {

	public static String encodeString(String s) {
		return s == null ? null : Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String decodeString(String s) {
		return s == null ? null : new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
	}
}

/*
 * Compiles regular expressions once and returns the cached Pattern on repeat requests for the same
 * regex string.
 */
package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.util.Assert;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegxUtil {
	/**
	 * Static map shared by all callers and keyed by the exact regex text; entries are never
	 * removed.
	 */
	private static Map<String, Pattern> patternsStore = new HashMap<String, Pattern>();

	public static Pattern getInstance(String regex) {
		Pattern pattern = null;
		try {
			if (!patternsStore.containsKey(regex)) {
				pattern = Pattern.compile(regex);
				patternsStore.put(regex, pattern);
			} else {
				pattern = patternsStore.get(regex);
			}
		} catch (PatternSyntaxException pse) {
			// An invalid regex is logged at debug level and passed to Assert.isTrue(false, ...),
			// and nothing is cached for it.
			if (DDELog.LOG.isDebugEnabled())
				DDELog.LOG.debug("pattern exception ", pse);
			Assert.isTrue(false, "unexpected error");
		}
		return pattern;
	}
}

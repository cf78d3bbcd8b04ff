package ae.galdetor.arena.common.messaging;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the ${NAME} placeholders of a notification text with the parameters of the event or alert
 * (ANM_EVENT_IP, ANM_EVENT_DESCRIPTION, ...). Unknown names stay as written.
 */
public final class MessageAnalyzer {

	private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");

	private MessageAnalyzer() {
	}

	public static String getMessage(String expression, Map<?, ?> parameters) {
		if (expression == null || parameters == null)
			return expression;
		Matcher m = PLACEHOLDER.matcher(expression);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Object value = parameters.get(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? m.group(0) : String.valueOf(value)));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}

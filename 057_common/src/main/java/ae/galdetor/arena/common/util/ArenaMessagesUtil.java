package ae.galdetor.arena.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the message classes: fills the public static String fields of a class with the texts
 * of the resource bundle of the same keys (a field without a key gets a marker text), and binds
 * arguments into a text.
 */
public class ArenaMessagesUtil {

	public static void initializeMessages(String bundleName, Class<?> clazz) {
		ResourceBundle bundle;
		try {
			bundle = ResourceBundle.getBundle(bundleName, java.util.Locale.getDefault(), clazz.getClassLoader());
		} catch (MissingResourceException e) {
			bundle = null;
		}
		for (Field field : clazz.getDeclaredFields()) {
			int m = field.getModifiers();
			if (!Modifier.isStatic(m) || !Modifier.isPublic(m) || Modifier.isFinal(m) || field.getType() != String.class)
				continue;
			String value = null;
			if (bundle != null && bundle.containsKey(field.getName()))
				value = bundle.getString(field.getName());
			try {
				field.set(null, value != null ? value : "NLS missing message: " + field.getName() + " in: " + bundleName);
			} catch (IllegalAccessException e) {
				// public fields are always accessible
			}
		}
	}

	/** Replaces {0}, {1}, ... in the message with the bindings. */
	public static String bind(String message, Object... bindings) {
		if (message == null)
			return null;
		return MessageFormat.format(message.replace("'", "''"), bindings);
	}
}

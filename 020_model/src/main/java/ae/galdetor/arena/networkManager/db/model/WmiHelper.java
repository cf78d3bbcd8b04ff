package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.common.wmi.WMIInstanceValue;

import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Copies WMI property values into the Win* models. The model property names (PROP_ constants) are
 * the WMI property names; WMI returns them lower case.
 */
public class WmiHelper {

	private static final Log LOG = LogFactory.getLog(WmiHelper.class);

	public static void setValue(Object model, WMIInstanceValue value, String property, Class<?> type) {
		Object v = value.getPropertyValue(property.toLowerCase());
		if (v == null) {
			return;
		}
		Object converted = convert(v, type);
		try {
			Method setter = model.getClass().getMethod("set" + Character.toUpperCase(property.charAt(0)) + property.substring(1), type);
			setter.invoke(model, converted);
		} catch (Exception e) {
			LOG.warn("Cannot set " + property + " on " + model.getClass().getSimpleName(), e);
		}
	}

	public static Object[] getArrayValues(Object model, WMIInstanceValue value, String property) {
		Object v = value.getPropertyValue(property.toLowerCase());
		if (v instanceof Object[]) {
			return (Object[]) v;
		}
		return v == null ? new Object[0] : new Object[] { v };
	}

	private static Object convert(Object v, Class<?> type) {
		if (type.isInstance(v)) {
			return v;
		}
		String s = v.toString().trim();
		if (type == String.class) {
			return s;
		}
		if (type == Boolean.class) {
			return Boolean.valueOf("true".equalsIgnoreCase(s) || "1".equals(s));
		}
		if (v instanceof Number) {
			Number n = (Number) v;
			if (type == Long.class) return n.longValue();
			if (type == Integer.class) return n.intValue();
			if (type == Short.class) return n.shortValue();
			if (type == Double.class) return n.doubleValue();
		}
		if (type == Long.class) return Long.valueOf(s);
		if (type == Integer.class) return Integer.valueOf(s);
		if (type == Short.class) return Short.valueOf(s);
		if (type == Double.class) return Double.valueOf(s);
		return v;
	}
}

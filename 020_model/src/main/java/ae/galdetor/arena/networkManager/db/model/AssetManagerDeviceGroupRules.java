package ae.galdetor.arena.networkManager.db.model;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The membership rules of an asset-manager device group: conditions on device properties (a
 * Device getter's property name, an operator and a value, compared as text, ignoring case), all
 * of which (matchAll) or any of which must hold for a device to belong to the group.
 */
public class AssetManagerDeviceGroupRules implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String EQUALS = "equals";
	public static final String CONTAINS = "contains";
	public static final String STARTS_WITH = "startsWith";

	private boolean matchAll = true;
	private final List<String[]> conditions = new ArrayList<String[]>();

	public boolean isMatchAll() {
		return matchAll;
	}

	public void setMatchAll(boolean matchAll) {
		this.matchAll = matchAll;
	}

	/** Adds the condition "device.property operator value", e.g. ("type", EQUALS, "Switch"). */
	public void addCondition(String property, String operator, String value) {
		conditions.add(new String[] { property, operator, value });
	}

	/** True when the device meets the rules; a group without conditions takes no device. */
	public boolean evaluate(Device device) {
		if (conditions.isEmpty()) {
			return false;
		}
		for (String[] c : conditions) {
			boolean met = meets(device, c[0], c[1], c[2]);
			if (met != matchAll) {
				return met;
			}
		}
		return matchAll;
	}

	private static boolean meets(Device device, String property, String operator, String value) {
		Object actual;
		try {
			Method getter = Device.class.getMethod("get" + Character.toUpperCase(property.charAt(0)) + property.substring(1));
			actual = getter.invoke(device);
		} catch (Exception e) {
			throw new IllegalArgumentException("Unknown device property: " + property, e);
		}
		if (actual == null || value == null) {
			return actual == null && value == null;
		}
		String a = actual.toString().toLowerCase();
		String v = value.toLowerCase();
		if (CONTAINS.equals(operator)) {
			return a.contains(v);
		}
		if (STARTS_WITH.equals(operator)) {
			return a.startsWith(v);
		}
		return a.equals(v);
	}
}

package ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController;

import ae.galdetor.arena.common.dde.AbstractDeviceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the information read from an access controller: values of named properties, either of
 * the controller itself or of the rows (instances) of one of its tables. The OID read for each
 * property is set by the class that reads it (see {@link #setPropertyOid}); values put under an
 * OID are found through it, values set by property name directly.
 */
public abstract class AccessControllerInfo<T extends AccessControllerInfo<T>> extends AbstractDeviceInfo {

	private static final long serialVersionUID = 1L;

	/** property name -> OID (relative to the sysObjectID unless isNoSysOid) */
	private final Map<String, String> propertyOids = new LinkedHashMap<String, String>();
	/** the values of this instance (or of the controller) by property name */
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	private Comparable<?> instance;

	/** A new, empty info of the same class, to hold one instance. */
	protected abstract T newInfo();

	public void setPropertyOid(String property, String oid) {
		propertyOids.put(property, oid);
	}

	public Map<String, String> getPropertyOids() {
		return propertyOids;
	}

	/** Sets the value of a property of this instance (or of the controller). */
	public void setProperty(String property, String value) {
		properties.put(property, value);
	}

	/**
	 * The value of a property: set by name, else put as a single value under its OID; null when
	 * unknown.
	 */
	protected String getProperty(String property) {
		String value = properties.get(property);
		if (value == null && propertyOids.containsKey(property)) {
			Object single = get(propertyOids.get(property));
			if (single == null) {
				single = get(propertyOids.get(property) + ".0");
			}
			value = single instanceof String ? (String) single : null;
		}
		return value;
	}

	/** The key of this instance in its table (null for the controller itself). */
	public Comparable<?> getInstance() {
		return instance;
	}

	public void setInstance(Comparable<?> instance) {
		this.instance = instance;
	}

	@Override
	public String[] getSingleValueOids() {
		return new String[0];
	}

	@Override
	public String[] getInstanceOids(String[] properties) {
		List<String> oids = new ArrayList<String>();
		for (Map.Entry<String, String> entry : propertyOids.entrySet()) {
			if (properties == null || java.util.Arrays.asList(properties).contains(entry.getKey())) {
				oids.add(entry.getValue());
			}
		}
		return oids.toArray(new String[0]);
	}

	/**
	 * The instances read: one info per table row, holding the row's values of every property
	 * whose OID was read.
	 */
	public List<T> getInstances() {
		Map<Object, T> rows = new LinkedHashMap<Object, T>();
		for (Map.Entry<String, String> entry : propertyOids.entrySet()) {
			Object column = get(entry.getValue());
			if (!(column instanceof Map)) {
				continue;
			}
			for (Map.Entry<?, ?> cell : ((Map<?, ?>) column).entrySet()) {
				T row = rows.get(cell.getKey());
				if (row == null) {
					row = newInfo();
					row.setInstance(cell.getKey() instanceof Comparable ? (Comparable<?>) cell.getKey() : String.valueOf(cell.getKey()));
					rows.put(cell.getKey(), row);
				}
				row.setProperty(entry.getKey(), cell.getValue() == null ? null : cell.getValue().toString());
			}
		}
		return new ArrayList<T>(rows.values());
	}

	/**
	 * Adds the values of a table column read by instance to those already put under its OID.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void put(String oid, Map<?, String> instanceValues) {
		Object existing = get(oid);
		if (existing instanceof Map) {
			((Map<Object, String>) existing).putAll(instanceValues);
		} else {
			super.put(oid, new LinkedHashMap<Object, String>(instanceValues));
		}
	}

}

package ae.galdetor.arena.networkManager.db;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values of one poll of a monitor: per instance (interface index, or the IP for an IP based
 * monitor) the value of each data source.
 */
public class ActiveMonitorValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, Map<String, Number>> value = new LinkedHashMap<String, Map<String, Number>>();
	private boolean ipBased = true;

	public Map<String, Map<String, Number>> getValue() {
		return value;
	}

	public boolean isIpBased() {
		return ipBased;
	}

	public void setIpBased(boolean ipBased) {
		this.ipBased = ipBased;
	}

	public synchronized void addInstanseValue(String instance, Map<String, Number> values) {
		if (values != null) {
			instanceValues(instance).putAll(values);
		}
	}

	public synchronized void addInstanseValue(String instance, String dataSource, Number dsValue) {
		instanceValues(instance).put(dataSource, dsValue);
	}

	private Map<String, Number> instanceValues(String instance) {
		Map<String, Number> values = value.get(instance);
		if (values == null) {
			values = new LinkedHashMap<String, Number>();
			value.put(instance, values);
		}
		return values;
	}

	/**
	 * @return whether some instance has a value of that data source
	 */
	public synchronized boolean hasValue(String dataSource) {
		for (Map<String, Number> values : value.values()) {
			if (values.containsKey(dataSource)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}

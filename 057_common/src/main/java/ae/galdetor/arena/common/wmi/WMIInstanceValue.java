package ae.galdetor.arena.common.wmi;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The property values of one WMI instance as a WQL query returned them. Property names are kept
 * in lower case and looked up in any case.
 */
public class WMIInstanceValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Object> instanceValues = new HashMap<String, Object>();

	public void setPropertyValue(String property, Object value) {
		instanceValues.put(property.toLowerCase(), value);
	}

	public Object getPropertyValue(String property) {
		return instanceValues.get(property.toLowerCase());
	}

	public Set<String> getProperties() {
		return instanceValues.keySet();
	}

	public Map<String, Object> getInstanceValues() {
		return instanceValues;
	}
}

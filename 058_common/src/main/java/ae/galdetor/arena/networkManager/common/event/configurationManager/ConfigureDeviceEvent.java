package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Map;

/**
 * Sets values on a device through the configuration manager (setting id to values); the result is true when applied.
 */
public class ConfigureDeviceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private Map<Integer, Object> values;

	public ConfigureDeviceEvent() {
	}

	public ConfigureDeviceEvent(String ipAddress, Map<Integer, Object> values) {
		this.ipAddress = ipAddress;
		this.values = values;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Map<Integer, Object> getValues() {
		return values;
	}

	public void setValues(Map<Integer, Object> values) {
		this.values = values;
	}

	/** The values by property key, as the handler reads them (the same map as getValues). */
	public Map<Integer, Object> getPropertyValueMap() {
		return values;
	}

	/** Whether a trap reports the configuration done (true unless switched off). */
	private boolean showTrap = true;

	public boolean isShowTrap() {
		return showTrap;
	}

	public void setShowTrap(boolean showTrap) {
		this.showTrap = showTrap;
	}

}

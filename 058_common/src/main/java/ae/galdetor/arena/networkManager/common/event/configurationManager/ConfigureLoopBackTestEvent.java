package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Map;

public class ConfigureLoopBackTestEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private Map<Integer, Object> propertyValueMap;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Map<Integer, Object> getPropertyValueMap() {
		return propertyValueMap;
	}

	public void setPropertyValueMap(Map<Integer, Object> propertyValueMap) {
		this.propertyValueMap = propertyValueMap;
	}
}

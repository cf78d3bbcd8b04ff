package ae.galdetor.arena.common.event.device;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.util.SPair;

/**
 * One field (queriedProperty) of the device found by another unique field (uniqueProperty: name, value).
 */
public class GetDevicePropertyByAnotherUniqueProperty extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private SPair<String,Object> uniqueProperty;

	private String queriedProperty;

	public GetDevicePropertyByAnotherUniqueProperty() {
	}

	public GetDevicePropertyByAnotherUniqueProperty(SPair<String,Object> uniqueProperty, String queriedProperty) {
		this.uniqueProperty = uniqueProperty;
		this.queriedProperty = queriedProperty;
	}

	public SPair<String,Object> getUniqueProperty() {
		return uniqueProperty;
	}

	public void setUniqueProperty(SPair<String,Object> uniqueProperty) {
		this.uniqueProperty = uniqueProperty;
	}

	public String getQueriedProperty() {
		return queriedProperty;
	}

	public void setQueriedProperty(String queriedProperty) {
		this.queriedProperty = queriedProperty;
	}
}

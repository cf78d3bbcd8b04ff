package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Map;

/**
 * Device count per type.
 */
public class GetAllDeviceTypeCountEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<String,Number> types;

	public Map<String,Number> getTypes() {
		return types;
	}

	public void setTypes(Map<String,Number> types) {
		this.types = types;
	}
}

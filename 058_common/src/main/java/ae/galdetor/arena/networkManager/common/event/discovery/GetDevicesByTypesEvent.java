package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * The devices of the required types.
 */
public class GetDevicesByTypesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<String> requiredTypes;

	public GetDevicesByTypesEvent() {
	}

	public GetDevicesByTypesEvent(List<String> requiredTypes) {
		this.requiredTypes = requiredTypes;
	}

	public List<String> getRequiredTypes() {
		return requiredTypes;
	}

	public void setRequiredTypes(List<String> requiredTypes) {
		this.requiredTypes = requiredTypes;
	}
}

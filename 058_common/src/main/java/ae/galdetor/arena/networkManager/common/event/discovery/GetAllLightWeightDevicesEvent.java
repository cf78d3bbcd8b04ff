package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Devices without relations, leaving out the excluded IPs, of the required types.
 */
public class GetAllLightWeightDevicesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<String> excludedIps;

	private List<String> requiredTypes;

	public GetAllLightWeightDevicesEvent() {
	}

	public GetAllLightWeightDevicesEvent(List<String> excludedIps, List<String> requiredTypes) {
		this.excludedIps = excludedIps;
		this.requiredTypes = requiredTypes;
	}

	public List<String> getExcludedIps() {
		return excludedIps;
	}

	public void setExcludedIps(List<String> excludedIps) {
		this.excludedIps = excludedIps;
	}

	public List<String> getRequiredTypes() {
		return requiredTypes;
	}

	public void setRequiredTypes(List<String> requiredTypes) {
		this.requiredTypes = requiredTypes;
	}
}

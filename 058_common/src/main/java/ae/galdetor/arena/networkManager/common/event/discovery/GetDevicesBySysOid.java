package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Devices with one of the sysObjectIDs, leaving out the excluded IPs.
 */
public class GetDevicesBySysOid extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<String> requiredSysOIDs;

	private List<String> excludedDevices;

	public GetDevicesBySysOid() {
	}

	public GetDevicesBySysOid(List<String> requiredSysOIDs, List<String> excludedDevices) {
		this.requiredSysOIDs = requiredSysOIDs;
		this.excludedDevices = excludedDevices;
	}

	public List<String> getRequiredSysOIDs() {
		return requiredSysOIDs;
	}

	public void setRequiredSysOIDs(List<String> requiredSysOIDs) {
		this.requiredSysOIDs = requiredSysOIDs;
	}

	public List<String> getExcludedDevices() {
		return excludedDevices;
	}

	public void setExcludedDevices(List<String> excludedDevices) {
		this.excludedDevices = excludedDevices;
	}
}

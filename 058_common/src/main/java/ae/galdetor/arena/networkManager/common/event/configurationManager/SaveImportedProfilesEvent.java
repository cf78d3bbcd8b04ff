package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;
import java.util.Map;

public class SaveImportedProfilesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<Integer, String> assignedPorts;
	private String deviceIp;
	private List<AbstractProfile> profiles;

	public Map<Integer, String> getAssignedPorts() {
		return assignedPorts;
	}

	public void setAssignedPorts(Map<Integer, String> assignedPorts) {
		this.assignedPorts = assignedPorts;
	}

	public String getDeviceIp() {
		return deviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}

	public List<AbstractProfile> getProfiles() {
		return profiles;
	}

	public void setProfiles(List<AbstractProfile> profiles) {
		this.profiles = profiles;
	}
}

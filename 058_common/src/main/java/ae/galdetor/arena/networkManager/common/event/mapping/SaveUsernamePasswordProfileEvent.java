package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;
import java.util.List;

/**
 * Stores a username/password profile and attaches/detaches the devices with these ids.
 */
public class SaveUsernamePasswordProfileEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private UsernamePasswordProfile usernamePasswordProfile;

	private List<Long> devicesToAttach;

	private List<Long> devicesToDetach;

	public SaveUsernamePasswordProfileEvent() {
	}

	public SaveUsernamePasswordProfileEvent(UsernamePasswordProfile usernamePasswordProfile, List<Long> devicesToAttach, List<Long> devicesToDetach) {
		this.usernamePasswordProfile = usernamePasswordProfile;
		this.devicesToAttach = devicesToAttach;
		this.devicesToDetach = devicesToDetach;
	}

	public UsernamePasswordProfile getUsernamePasswordProfile() {
		return usernamePasswordProfile;
	}

	public void setUsernamePasswordProfile(UsernamePasswordProfile usernamePasswordProfile) {
		this.usernamePasswordProfile = usernamePasswordProfile;
	}

	public List<Long> getDevicesToAttach() {
		return devicesToAttach;
	}

	public void setDevicesToAttach(List<Long> devicesToAttach) {
		this.devicesToAttach = devicesToAttach;
	}

	public List<Long> getDevicesToDetach() {
		return devicesToDetach;
	}

	public void setDevicesToDetach(List<Long> devicesToDetach) {
		this.devicesToDetach = devicesToDetach;
	}
}

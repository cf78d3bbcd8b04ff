package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;
import java.util.List;

/**
 * Username/password profiles to delete.
 */
public class DeleteUsernamePasswordProfileEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<UsernamePasswordProfile> usernamePasswordProfiles;

	public DeleteUsernamePasswordProfileEvent() {
	}

	public DeleteUsernamePasswordProfileEvent(List<UsernamePasswordProfile> usernamePasswordProfiles) {
		this.usernamePasswordProfiles = usernamePasswordProfiles;
	}

	public List<UsernamePasswordProfile> getUsernamePasswordProfiles() {
		return usernamePasswordProfiles;
	}

	public void setUsernamePasswordProfiles(List<UsernamePasswordProfile> usernamePasswordProfiles) {
		this.usernamePasswordProfiles = usernamePasswordProfiles;
	}
}

package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;

/**
 * The system username/password profile changed.
 */
public class SystemUsernamePasswordProfileHasChangedEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private UsernamePasswordProfile profile;

	public UsernamePasswordProfile getProfile() {
		return profile;
	}

	public void setProfile(UsernamePasswordProfile profile) {
		this.profile = profile;
	}
}

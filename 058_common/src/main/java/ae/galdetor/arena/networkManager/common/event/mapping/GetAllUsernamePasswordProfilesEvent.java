package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;
import java.util.List;

/**
 * All username/password profiles.
 */
public class GetAllUsernamePasswordProfilesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<UsernamePasswordProfile> allUsernamePasswordProfilesEvent;

	public List<UsernamePasswordProfile> getAllUsernamePasswordProfilesEvent() {
		return allUsernamePasswordProfilesEvent;
	}

	public void setAllUsernamePasswordProfilesEvent(List<UsernamePasswordProfile> allUsernamePasswordProfilesEvent) {
		this.allUsernamePasswordProfilesEvent = allUsernamePasswordProfilesEvent;
	}
}

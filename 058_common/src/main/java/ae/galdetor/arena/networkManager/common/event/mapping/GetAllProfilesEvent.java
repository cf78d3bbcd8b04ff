package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import java.util.List;

/**
 * All SNMP profiles.
 */
public class GetAllProfilesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<SnmpProfile> allProfiles;

	public List<SnmpProfile> getAllProfiles() {
		return allProfiles;
	}

	public void setAllProfiles(List<SnmpProfile> allProfiles) {
		this.allProfiles = allProfiles;
	}
}

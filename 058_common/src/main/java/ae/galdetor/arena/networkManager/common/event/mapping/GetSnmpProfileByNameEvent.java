package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;

/**
 * The SNMP profile with a name.
 */
public class GetSnmpProfileByNameEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String name;

	private SnmpProfile profile;

	public GetSnmpProfileByNameEvent() {
	}

	public GetSnmpProfileByNameEvent(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SnmpProfile getProfile() {
		return profile;
	}

	public void setProfile(SnmpProfile profile) {
		this.profile = profile;
	}
}

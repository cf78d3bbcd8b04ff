package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;

/**
 * Updates an SNMP profile.
 */
public class updateSnmpProfileEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private SnmpProfile snmpProfile;

	public updateSnmpProfileEvent() {
	}

	public updateSnmpProfileEvent(SnmpProfile snmpProfile) {
		this.snmpProfile = snmpProfile;
	}

	public SnmpProfile getSnmpProfile() {
		return snmpProfile;
	}

	public void setSnmpProfile(SnmpProfile snmpProfile) {
		this.snmpProfile = snmpProfile;
	}
}

package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;

/**
 * Stores an SNMP profile.
 */
public class SaveSnmpProfileEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private SnmpProfile snmpProfile;

	public SaveSnmpProfileEvent() {
	}

	public SaveSnmpProfileEvent(SnmpProfile snmpProfile) {
		this.snmpProfile = snmpProfile;
	}

	public SnmpProfile getSnmpProfile() {
		return snmpProfile;
	}

	public void setSnmpProfile(SnmpProfile snmpProfile) {
		this.snmpProfile = snmpProfile;
	}
}

package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import java.util.List;

/**
 * SNMP profiles to delete.
 */
public class SyncDeleteSnmpProfileEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<SnmpProfile> snmpProfiles;

	public SyncDeleteSnmpProfileEvent() {
	}

	public SyncDeleteSnmpProfileEvent(List<SnmpProfile> snmpProfiles) {
		this.snmpProfiles = snmpProfiles;
	}

	public List<SnmpProfile> getSnmpProfiles() {
		return snmpProfiles;
	}

	public void setSnmpProfiles(List<SnmpProfile> snmpProfiles) {
		this.snmpProfiles = snmpProfiles;
	}
}

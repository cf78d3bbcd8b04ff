package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import java.util.List;

/**
 * Stores an SNMP profile and attaches/detaches the devices with these IPs.
 */
public class SaveOrUpdateSnmpProfileEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private SnmpProfile snmpProfile;

	private List<String> devicesToAttach;

	private List<String> devicesToDetach;

	public SaveOrUpdateSnmpProfileEvent() {
	}

	public SaveOrUpdateSnmpProfileEvent(SnmpProfile snmpProfile, List<String> devicesToAttach, List<String> devicesToDetach) {
		this.snmpProfile = snmpProfile;
		this.devicesToAttach = devicesToAttach;
		this.devicesToDetach = devicesToDetach;
	}

	public SnmpProfile getSnmpProfile() {
		return snmpProfile;
	}

	public void setSnmpProfile(SnmpProfile snmpProfile) {
		this.snmpProfile = snmpProfile;
	}

	public List<String> getDevicesToAttach() {
		return devicesToAttach;
	}

	public void setDevicesToAttach(List<String> devicesToAttach) {
		this.devicesToAttach = devicesToAttach;
	}

	public List<String> getDevicesToDetach() {
		return devicesToDetach;
	}

	public void setDevicesToDetach(List<String> devicesToDetach) {
		this.devicesToDetach = devicesToDetach;
	}
}

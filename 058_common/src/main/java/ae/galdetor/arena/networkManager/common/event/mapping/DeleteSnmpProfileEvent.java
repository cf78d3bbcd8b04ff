package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import java.util.List;

/**
 * An SNMP profile to delete (REQUEST); the RESPONSE carries the IPs of the devices that used it.
 */
public class DeleteSnmpProfileEvent extends ArenaAsynchronousTwoDirectionsEvent {

	private static final long serialVersionUID = 1L;

	private SnmpProfile snmpProfile;

	private String senderModule;

	private List<String> deviceIpList;

	public DeleteSnmpProfileEvent() {
	}

	public DeleteSnmpProfileEvent(SnmpProfile snmpProfile, String senderModule) {
		this.snmpProfile = snmpProfile;
		this.senderModule = senderModule;
	}

	public SnmpProfile getSnmpProfile() {
		return snmpProfile;
	}

	public void setSnmpProfile(SnmpProfile snmpProfile) {
		this.snmpProfile = snmpProfile;
	}

	public String getSenderModule() {
		return senderModule;
	}

	public void setSenderModule(String senderModule) {
		this.senderModule = senderModule;
	}

	public List<String> getDeviceIpList() {
		return deviceIpList;
	}

	public void setDeviceIpList(List<String> deviceIpList) {
		this.deviceIpList = deviceIpList;
	}
}

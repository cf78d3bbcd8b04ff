package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;

/**
 * The SNMP settings used for a device.
 */
public class GetSNMPSettingsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;

	private SnmpProfile snmpProfile;

	public GetSNMPSettingsEvent() {
	}

	public GetSNMPSettingsEvent(Device device) {
		this.device = device;
	}

	public SnmpProfile getSnmpProfile() {
		return snmpProfile;
	}

	public void setSnmpProfile(SnmpProfile snmpProfile) {
		this.snmpProfile = snmpProfile;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}

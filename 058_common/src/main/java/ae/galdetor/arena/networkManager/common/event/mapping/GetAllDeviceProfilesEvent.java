package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceProfileType;

/**
 * The profiles of one type (SNMP, username/password, WMI).
 */
public class GetAllDeviceProfilesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DeviceProfileType profileType;

	public GetAllDeviceProfilesEvent() {
	}

	public GetAllDeviceProfilesEvent(DeviceProfileType profileType) {
		this.profileType = profileType;
	}

	public DeviceProfileType getProfileType() {
		return profileType;
	}

	public void setProfileType(DeviceProfileType profileType) {
		this.profileType = profileType;
	}
}

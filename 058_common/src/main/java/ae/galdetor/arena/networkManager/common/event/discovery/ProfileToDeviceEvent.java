package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.CRUD;
import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import java.util.List;

/**
 * A profile (SNMP, username/password or WMI) attached to the devices with these ids.
 */
public class ProfileToDeviceEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private CRUD mode;

	private Object profile;

	private List<Long> deviceIds;

	/** Whether the profile was attached (Create), changed (Update) or removed (Delete). */
	public CRUD getMode() {
		return mode;
	}

	public void setMode(CRUD mode) {
		this.mode = mode;
	}

	public Object getProfile() {
		return profile;
	}

	public void setProfile(Object profile) {
		this.profile = profile;
	}

	public List<Long> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<Long> deviceIds) {
		this.deviceIds = deviceIds;
	}
}

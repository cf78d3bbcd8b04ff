package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseUsernamePasswordProfile;

public class UsernamePasswordProfile extends BaseUsernamePasswordProfile implements IDeviceProfile {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public UsernamePasswordProfile() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public UsernamePasswordProfile(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/** Addresses of the devices that use this profile, filled for the client (not stored). */
	private java.util.List<String> devices;

	public java.util.List<String> getDevices() {
		return devices;
	}

	public void setDevices(java.util.List<String> devices) {
		this.devices = devices;
	}

	@Override
	public DeviceProfileType getProfileType() {
		return DeviceProfileType.USERNAME_PASS_PROFILE;
	}
}

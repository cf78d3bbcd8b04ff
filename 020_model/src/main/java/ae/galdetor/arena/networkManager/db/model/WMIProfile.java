package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWMIProfile;

public class WMIProfile extends BaseWMIProfile {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WMIProfile() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WMIProfile(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	@Override
	public DeviceProfileType getProfileType() {
		return DeviceProfileType.WMI_PROFILE;
	}
}

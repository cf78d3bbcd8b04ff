package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseDeviceIcon;

public class DeviceIcon extends BaseDeviceIcon {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DeviceIcon() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DeviceIcon(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

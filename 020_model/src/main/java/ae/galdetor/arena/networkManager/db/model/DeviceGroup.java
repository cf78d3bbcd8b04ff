package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseDeviceGroup;

public class DeviceGroup extends BaseDeviceGroup {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DeviceGroup() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DeviceGroup(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

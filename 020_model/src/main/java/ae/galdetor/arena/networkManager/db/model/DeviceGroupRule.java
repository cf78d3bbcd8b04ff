package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseDeviceGroupRule;

public class DeviceGroupRule extends BaseDeviceGroupRule {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DeviceGroupRule() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DeviceGroupRule(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

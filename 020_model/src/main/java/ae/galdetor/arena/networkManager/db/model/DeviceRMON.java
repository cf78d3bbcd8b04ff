package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseDeviceRMON;

public class DeviceRMON extends BaseDeviceRMON {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public DeviceRMON() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public DeviceRMON(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseHMDevice;

public class HMDevice extends BaseHMDevice {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public HMDevice() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public HMDevice(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinDevice;

public class WinDevice extends BaseWinDevice {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinDevice() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinDevice(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	public WinDevice(Device device) {
		super();
		setDevice(device);
	}

}

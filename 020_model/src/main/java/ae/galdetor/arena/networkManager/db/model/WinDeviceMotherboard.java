package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinDeviceMotherboard;

public class WinDeviceMotherboard extends BaseWinDeviceMotherboard {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinDeviceMotherboard() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinDeviceMotherboard(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

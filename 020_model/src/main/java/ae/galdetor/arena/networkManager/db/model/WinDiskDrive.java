package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinDiskDrive;

public class WinDiskDrive extends BaseWinDiskDrive {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinDiskDrive() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinDiskDrive(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

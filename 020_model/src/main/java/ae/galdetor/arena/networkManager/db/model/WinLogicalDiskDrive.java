package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinLogicalDiskDrive;

public class WinLogicalDiskDrive extends BaseWinLogicalDiskDrive {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinLogicalDiskDrive() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinLogicalDiskDrive(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

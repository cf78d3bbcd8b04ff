package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupCaptivePortal;

public class AcBackupCaptivePortal extends BaseAcBackupCaptivePortal {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupCaptivePortal() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupCaptivePortal(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

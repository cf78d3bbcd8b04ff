package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupCaptivePortalUser;

public class AcBackupCaptivePortalUser extends BaseAcBackupCaptivePortalUser {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupCaptivePortalUser() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupCaptivePortalUser(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

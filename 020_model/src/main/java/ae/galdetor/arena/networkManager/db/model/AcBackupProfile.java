package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupProfile;

public class AcBackupProfile extends BaseAcBackupProfile {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupProfile() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupProfile(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

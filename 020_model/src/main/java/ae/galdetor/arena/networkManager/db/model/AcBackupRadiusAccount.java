package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupRadiusAccount;

public class AcBackupRadiusAccount extends BaseAcBackupRadiusAccount {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupRadiusAccount() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupRadiusAccount(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

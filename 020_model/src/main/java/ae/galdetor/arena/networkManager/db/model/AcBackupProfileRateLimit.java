package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupProfileRateLimit;

public class AcBackupProfileRateLimit extends BaseAcBackupProfileRateLimit {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupProfileRateLimit() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupProfileRateLimit(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

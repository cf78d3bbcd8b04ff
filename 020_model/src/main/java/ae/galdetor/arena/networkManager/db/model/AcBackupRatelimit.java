package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupRatelimit;

public class AcBackupRatelimit extends BaseAcBackupRatelimit {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupRatelimit() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupRatelimit(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupGlobal;

public class AcBackupGlobal extends BaseAcBackupGlobal {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupGlobal() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupGlobal(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

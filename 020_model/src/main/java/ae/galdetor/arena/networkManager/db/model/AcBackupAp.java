package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupAp;

public class AcBackupAp extends BaseAcBackupAp {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupAp() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupAp(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

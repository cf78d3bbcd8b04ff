package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupAcl;

public class AcBackupAcl extends BaseAcBackupAcl {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupAcl() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupAcl(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupProfileACL;

public class AcBackupProfileACL extends BaseAcBackupProfileACL {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupProfileACL() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupProfileACL(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupClientGroup;

public class AcBackupClientGroup extends BaseAcBackupClientGroup {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupClientGroup() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupClientGroup(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

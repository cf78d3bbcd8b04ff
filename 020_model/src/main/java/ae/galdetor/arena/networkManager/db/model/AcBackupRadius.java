package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupRadius;

public class AcBackupRadius extends BaseAcBackupRadius {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupRadius() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupRadius(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

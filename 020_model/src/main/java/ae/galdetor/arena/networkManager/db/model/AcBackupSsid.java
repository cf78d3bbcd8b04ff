package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupSsid;

public class AcBackupSsid extends BaseAcBackupSsid {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupSsid() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupSsid(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

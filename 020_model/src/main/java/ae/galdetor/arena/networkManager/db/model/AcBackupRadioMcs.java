package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupRadioMcs;

public class AcBackupRadioMcs extends BaseAcBackupRadioMcs {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupRadioMcs() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupRadioMcs(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

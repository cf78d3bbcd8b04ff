package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupRadioVap;

public class AcBackupRadioVap extends BaseAcBackupRadioVap {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupRadioVap() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupRadioVap(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupProfileRadio;

public class AcBackupProfileRadio extends BaseAcBackupProfileRadio {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupProfileRadio() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupProfileRadio(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

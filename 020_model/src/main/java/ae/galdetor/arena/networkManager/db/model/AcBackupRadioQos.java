package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupRadioQos;

public class AcBackupRadioQos extends BaseAcBackupRadioQos {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupRadioQos() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupRadioQos(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupWifiSchedule;

public class AcBackupWifiSchedule extends BaseAcBackupWifiSchedule {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupWifiSchedule() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupWifiSchedule(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

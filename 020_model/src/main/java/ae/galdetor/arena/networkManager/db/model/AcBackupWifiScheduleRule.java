package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupWifiScheduleRule;

public class AcBackupWifiScheduleRule extends BaseAcBackupWifiScheduleRule {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupWifiScheduleRule() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupWifiScheduleRule(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

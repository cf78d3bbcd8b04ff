package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupHistory;

public class AcBackupHistory extends BaseAcBackupHistory {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupHistory() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupHistory(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupRatelimitRule;

public class AcBackupRatelimitRule extends BaseAcBackupRatelimitRule {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupRatelimitRule() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupRatelimitRule(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

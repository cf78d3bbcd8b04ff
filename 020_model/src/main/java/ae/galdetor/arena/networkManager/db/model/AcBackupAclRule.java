package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseAcBackupAclRule;

public class AcBackupAclRule extends BaseAcBackupAclRule {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public AcBackupAclRule() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public AcBackupAclRule(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

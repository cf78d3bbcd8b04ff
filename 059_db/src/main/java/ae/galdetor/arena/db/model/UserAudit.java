package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseUserAudit;

public class UserAudit extends BaseUserAudit {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public UserAudit() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public UserAudit(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

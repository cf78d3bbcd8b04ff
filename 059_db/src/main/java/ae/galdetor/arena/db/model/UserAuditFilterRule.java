package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.base.BaseUserAuditFilterRule;

public class UserAuditFilterRule extends BaseUserAuditFilterRule {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public UserAuditFilterRule() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public UserAuditFilterRule(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

}

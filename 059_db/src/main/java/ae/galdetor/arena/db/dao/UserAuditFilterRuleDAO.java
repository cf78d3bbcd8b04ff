package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.UserAuditFilterRule;

/**
 * The rules of the user audit filters.
 */
public class UserAuditFilterRuleDAO extends _RootDAO {

	private static UserAuditFilterRuleDAO instance;

	public static synchronized UserAuditFilterRuleDAO getInstance() {
		if (instance == null) {
			instance = new UserAuditFilterRuleDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return UserAuditFilterRule.class;
	}
}

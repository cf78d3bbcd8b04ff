package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.EventFilterRule;

/**
 * The rules of the users' event viewer filters.
 */
public class EventFilterRuleDAO extends _RootDAO {

	private static EventFilterRuleDAO instance;

	public static synchronized EventFilterRuleDAO getInstance() {
		if (instance == null) {
			instance = new EventFilterRuleDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return EventFilterRule.class;
	}

	/** Saves the new row; returns its id. */
	@Override
	public Long save(Object obj) {
		return (Long) super.save(obj);
	}
}

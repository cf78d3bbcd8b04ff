package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.EventFilter;

import org.hibernate.Session;

/**
 * The users' event viewer filters.
 */
public class EventFilterDAO extends _RootDAO {

	private static EventFilterDAO instance;

	public static synchronized EventFilterDAO getInstance() {
		if (instance == null) {
			instance = new EventFilterDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return EventFilter.class;
	}

	/** Deletes the user's filters with their rules. */
	public void deleteEventFilterByUser(final Long userId) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				s.createQuery("delete from EventFilterRule r where r.eventFilter.id in (select f.id from EventFilter f where f.user.id = :userId)")
						.setParameter("userId", userId).executeUpdate();
				s.createQuery("delete from EventFilter f where f.user.id = :userId").setParameter("userId", userId).executeUpdate();
				return null;
			}
		});
	}
}

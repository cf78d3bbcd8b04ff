package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.EventFilter;

import ae.galdetor.arena.db.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

	/** Saves the new row; returns its id. */
	@Override
	public Long save(Object obj) {
		return (Long) super.save(obj);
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

	/** Deletes the filter and its rules. */
	public void deleteFilterAndRules(final Long filterId) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				s.createQuery("delete from EventFilterRule r where r.eventFilter.id = :id").setParameter("id", filterId).executeUpdate();
				s.createQuery("delete from EventFilter f where f.id = :id").setParameter("id", filterId).executeUpdate();
				return null;
			}
		});
	}

	/** The user's filters with their rules. */
	@SuppressWarnings("unchecked")
	public List<EventFilter> getAllFilters(final User user) {
		return execute(new Work<List<EventFilter>>() {
			public List<EventFilter> run(Session s) {
				return s.createQuery("from EventFilter f where f.user.id = :userId order by f.id").setParameter("userId", user.getId()).list();
			}
		});
	}

	/** Every user's filters, under their names. */
	@SuppressWarnings("unchecked")
	public Map<String, EventFilter> getAllEventFilterMap() {
		Map<String, EventFilter> map = new HashMap<String, EventFilter>();
		for (EventFilter filter : (List<EventFilter>) findAll()) {
			map.put(filter.getName(), filter);
		}
		return map;
	}
}

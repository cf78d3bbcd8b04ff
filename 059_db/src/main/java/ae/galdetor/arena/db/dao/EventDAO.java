package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.Event;

import java.util.Date;
import java.util.List;

import org.hibernate.Session;

/**
 * The server's event log (Event rows of the alert table) and the purging of the event viewer's
 * history (every alert row, events and traps).
 */
public class EventDAO extends _RootDAO {

	private static EventDAO instance;

	public static synchronized EventDAO getInstance() {
		if (instance == null) {
			instance = new EventDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return Event.class;
	}

	/** Saves the events in one transaction; each gets its id. */
	public void insertBatch(final List<Event> events) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				for (Event e : events)
					s.save(e);
				return null;
			}
		});
	}

	/**
	 * The id of the oldest of the newest maxRecords alerts, or null when there are no more than
	 * maxRecords: the alerts below it are the ones to purge.
	 */
	public Long getLastEventId(final int maxRecords) {
		return execute(new Work<Long>() {
			public Long run(Session s) {
				List<?> l = s.createQuery("select a.alertId from ArenaAlert a order by a.alertId desc").setFirstResult(maxRecords - 1)
						.setMaxResults(2).list();
				return l.size() < 2 ? null : (Long) l.get(0);
			}
		});
	}

	/** Deletes the alerts with an id below lastId; returns how many. */
	public int purge(Long lastId) {
		return purge("id < ?", lastId);
	}

	/** Deletes the alerts received before the date; returns how many. */
	public int purge(Date before) {
		return purge("date_received < ?", before);
	}

	private int purge(final String condition, final Object value) {
		return execute(new Work<Integer>() {
			public Integer run(Session s) {
				String ids = "select id from arena_alert where " + condition;
				for (String child : new String[] { "arena_trap_varbinding", "arena_alert_audit_log", "arena_alert_event_description" }) {
					s.createSQLQuery("delete from " + child + " where alert_id in (" + ids + ")").setParameter(0, value).executeUpdate();
				}
				return s.createSQLQuery("delete from arena_alert where " + condition).setParameter(0, value).executeUpdate();
			}
		});
	}
}

package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.ArenaPreferenceKey;
import ae.galdetor.arena.db.model.Role;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * Root of the DAOs of the arena database (users, roles, preferences, events). The session
 * factory is built on first use from the mappings beside the models and conf/arena.db.properties:
 * every key is copied, and the URL is the "hibernate.connection.url.N" entry that "current.link"
 * names.
 */
public abstract class _RootDAO {

	public static final String PROPERTIES_FILE = "conf/arena.db.properties";

	private static SessionFactory sessionFactory;

	/** The mapped classes of the arena database; each has its X.hbm.xml beside it. */
	private static final String[] MAPPED = { "User", "Role", "ArenaPreferenceKey", "ArenaGlobalPreference",
			"ArenaUserPreference", "ActionDetail", "PerspectiveActionset", "UserAudit", "UserAuditFilter",
			"UserAuditFilterRule", "EventFilter", "EventFilterRule", "Note",
			"alerts/TrapVarbinding", "alerts/ArenaAlertAuditLog", "alerts/AlertEventDescription", "alerts/ArenaAlert", "Event",
			"alerts/TrapSeverity", "NotificationScheduler", "NotificationSchedulerRule", "TaskDescriptor" };

	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			Configuration conf = new Configuration();
			for (String name : MAPPED) {
				conf.addResource("ae/galdetor/arena/db/model/" + name + ".hbm.xml", _RootDAO.class.getClassLoader());
			}
			Properties file = new Properties();
			try (FileInputStream in = new FileInputStream(PROPERTIES_FILE)) {
				file.load(in);
			} catch (IOException e) {
				// no file: Hibernate reports the missing connection settings
			}
			Map<String, String> links = new HashMap<String, String>();
			for (String key : file.stringPropertyNames()) {
				if (key.startsWith("hibernate.connection.url")) {
					links.put(key.substring(key.lastIndexOf('.') + 1), file.getProperty(key));
				} else if (!"current.link".equals(key)) {
					conf.setProperty(key, file.getProperty(key));
				}
			}
			String url = links.get(file.getProperty("current.link", ""));
			if (url != null) {
				conf.setProperty("hibernate.connection.url", url);
			}
			sessionFactory = conf.buildSessionFactory();
			createRoles();
		}
		return sessionFactory;
	}

	/**
	 * Global keys (key, default) that the jobs parse without a fallback: the event-log purger's
	 * limits (EventViewerPurgerManager) and the port and community of the notification traps
	 * (SendTrapAction).
	 */
	private static final String[][] GLOBAL_KEYS = {
			{ "ae.galdetor.arena.platform.eventViewer.preferences.purgerHistoryOption", "2" },
			{ "ae.galdetor.arena.platform.eventViewer.preferences.maxHistoryRecords", "100000" },
			{ "ae.galdetor.arena.platform.eventViewer.preferences.maxNoOfDays", "30" },
			{ "ae.galdetor.arena.server.dde.preferences.snmpTrapPort", "162" },
			{ "ae.galdetor.arena.server.dde.preferences.snmpCommunity", "public" } };

	/**
	 * The roles the user manager counts sessions of (ids 1..3), made when missing; RADIUS users
	 * get role 1, the administrator. The GLOBAL_KEYS are made when missing too.
	 */
	private static void createRoles() {
		String[] names = { "Administrator", "Operator", "Guest" };
		Session session = sessionFactory.openSession();
		Transaction tx = session.beginTransaction();
		try {
			for (int id = 1; id <= names.length; id++) {
				if (session.get(Role.class, Long.valueOf(id)) == null) {
					session.createSQLQuery("insert into arena_role (id, name) values (?, ?)").setLong(0, id).setString(1, names[id - 1])
							.executeUpdate();
				}
			}
			// the id generator ("native": PostgreSQL's hibernate_sequence) must not give those ids again
			session.createSQLQuery("select setval('hibernate_sequence', ?) from hibernate_sequence where last_value < ?").setLong(0, names.length)
					.setLong(1, names.length).list();
			for (String[] key : GLOBAL_KEYS) {
				if (ArenaPreferenceKeyDAO.findKey(session, key[0]) == null) {
					ArenaPreferenceKey apk = new ArenaPreferenceKey();
					apk.setPreferenceKey(key[0]);
					apk.setPreferenceDefault(key[1]);
					apk.setType("string");
					apk.setPreferenceGlobal(1L);
					session.save(apk);
				}
			}
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	public static synchronized void closeSessionFactory() {
		if (sessionFactory != null) {
			sessionFactory.close();
			sessionFactory = null;
		}
	}

	/** A unit of work run in its own session and transaction. */
	protected interface Work<T> {
		T run(Session session);
	}

	protected <T> T execute(Work<T> work) {
		Session session = getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		try {
			T result = work.run(session);
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	protected abstract Class<?> getReferenceClass();

	public Object get(final Serializable id) {
		return execute(new Work<Object>() {
			public Object run(Session s) {
				return s.get(getReferenceClass(), id);
			}
		});
	}

	@SuppressWarnings("rawtypes")
	public List findAll() {
		return execute(new Work<List>() {
			public List run(Session s) {
				return s.createCriteria(getReferenceClass()).list();
			}
		});
	}

	public Serializable save(final Object obj) {
		return execute(new Work<Serializable>() {
			public Serializable run(Session s) {
				return s.save(obj);
			}
		});
	}

	public void update(final Object obj) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				s.update(obj);
				return null;
			}
		});
	}

	public void saveOrUpdate(final Object obj) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				s.saveOrUpdate(obj);
				return null;
			}
		});
	}

	public void delete(final Object obj) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				s.delete(obj);
				return null;
			}
		});
	}
}

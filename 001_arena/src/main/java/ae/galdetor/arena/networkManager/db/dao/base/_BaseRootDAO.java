package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.DbPlugin;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Interceptor;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Order;

/**
 * Base of the network-manager DAOs: keeps the session factories (the default one and one per
 * configuration file name), opens sessions and runs the typed CRUD operations of the Base*DAO
 * classes, each in its own session and transaction unless a session is given.
 */
public abstract class _BaseRootDAO {

	protected static SessionFactory sessionFactory;
	protected static Map<String, SessionFactory> sessionFactoryMap;

	/** The last session opened for each configuration file by the current thread. */
	private static final ThreadLocal<Map<String, Session>> threadSessions = new ThreadLocal<Map<String, Session>>();

	/**
	 * Builds the session factory of the given configuration, read first from the named
	 * configuration file, and keeps it as the default factory (a null configFileName) or under
	 * that name.
	 */
	public static void initialize(String configFileName, Configuration configuration) {
		if (configFileName == null && sessionFactory != null) {
			return;
		}
		if (configFileName != null && sessionFactoryMap != null && sessionFactoryMap.get(configFileName) != null) {
			return;
		}
		if (configFileName != null) {
			configuration.configure(configFileName);
		}
		SessionFactory sf = configuration.buildSessionFactory();
		// The server's lazy property manager loads through the network-manager database.
		com.galretra.ecview.core.hibernate.lazy.DirectLazyPropertyManager.setSessionFactory(sf);
		if (configFileName == null) {
			sessionFactory = sf;
		} else {
			if (sessionFactoryMap == null) {
				sessionFactoryMap = new HashMap<String, SessionFactory>();
			}
			sessionFactoryMap.put(configFileName, sf);
		}
	}

	/**
	 * The factory of the given configuration, falling back on the default one.
	 */
	public static SessionFactory getSessionFactory(String configFile) {
		if (configFile != null && sessionFactoryMap != null) {
			SessionFactory sf = sessionFactoryMap.get(configFile);
			if (sf != null) {
				return sf;
			}
		}
		if (sessionFactory == null) {
			throw new RuntimeException("The session factory for '" + configFile + "' has not been initialized");
		}
		return sessionFactory;
	}

	public SessionFactory getSessionFactory() {
		return getSessionFactory(getConfigurationFileName());
	}

	public Session getSession() {
		return getSession(getConfigurationFileName(), false);
	}

	/**
	 * Opens a session on the configuration's factory. Each call gives a new session that the
	 * caller closes; the thread's last one is remembered so closeCurrentThreadSessions can close it.
	 */
	protected Session getSession(String configFile, boolean createNew) {
		Session session = getSessionFactory(configFile).openSession();
		if (!createNew) {
			Map<String, Session> map = threadSessions.get();
			if (map == null) {
				map = new HashMap<String, Session>();
				threadSessions.set(map);
			}
			map.put(String.valueOf(configFile), session);
		}
		return session;
	}

	/**
	 * Opens a session whose events go through the given interceptor.
	 */
	public Session getSession(Interceptor interceptor) {
		return getSessionFactory().openSession(interceptor);
	}

	public void closeSession(Session session) {
		if (session != null && session.isOpen()) {
			session.close();
		}
	}

	/**
	 * Closes the sessions the current thread opened through getSession and left open.
	 */
	public static void closeCurrentThreadSessions() throws HibernateException {
		Map<String, Session> map = threadSessions.get();
		threadSessions.remove();
		if (map == null) {
			return;
		}
		HibernateException thrown = null;
		for (Session session : map.values()) {
			try {
				if (session.isOpen()) {
					session.close();
				}
			} catch (HibernateException e) {
				thrown = e;
			}
		}
		if (thrown != null) {
			throw thrown;
		}
	}

	/**
	 * The name of the configuration whose session factory this DAO uses; null for the default one.
	 */
	public String getConfigurationFileName() {
		return null;
	}

	protected abstract Class getReferenceClass();

	/**
	 * The order of findAll(); null for none.
	 */
	public Order getDefaultOrder() {
		return null;
	}

	public Object get(final Class refClass, final Serializable key) {
		return execute(new TransactionRunnable() {
			public Object run(Session s) {
				return s.get(refClass, key);
			}
		});
	}

	public Object get(Class refClass, Serializable key, Session s) {
		return s.get(refClass, key);
	}

	/**
	 * Loads and initializes the object in its own session, so that it may be read once the
	 * session is closed.
	 */
	public Object load(final Class refClass, final Serializable key) {
		return execute(new TransactionRunnable() {
			public Object run(Session s) {
				Object obj = s.load(refClass, key);
				org.hibernate.Hibernate.initialize(obj);
				return obj;
			}
		});
	}

	public Object load(Class refClass, Serializable key, Session s) {
		return s.load(refClass, key);
	}

	public List findAll() {
		return findAll(getDefaultOrder());
	}

	public List findAll(final Order defaultOrder) {
		return (List) execute(new TransactionRunnable() {
			public Object run(Session s) {
				return findAll(s, defaultOrder);
			}
		});
	}

	public List findAll(Session s, Order defaultOrder) {
		Criteria crit = s.createCriteria(getReferenceClass());
		if (defaultOrder != null) {
			crit.addOrder(defaultOrder);
		}
		return crit.list();
	}

	public Serializable save(final Object obj) {
		return (Serializable) execute(new TransactionRunnable() {
			public Object run(Session s) {
				return save(obj, s);
			}
		});
	}

	public Serializable save(Object obj, Session s) {
		return s.save(obj);
	}

	public void saveOrUpdate(final Object obj) {
		execute(new TransactionRunnable() {
			public Object run(Session s) {
				saveOrUpdate(obj, s);
				return null;
			}
		});
	}

	public void saveOrUpdate(Object obj, Session s) {
		s.saveOrUpdate(obj);
	}

	public void update(final Object obj) {
		execute(new TransactionRunnable() {
			public Object run(Session s) {
				update(obj, s);
				return null;
			}
		});
	}

	public void update(Object obj, Session s) {
		s.update(obj);
	}

	public void delete(final Object obj) {
		execute(new TransactionRunnable() {
			public Object run(Session s) {
				delete(obj, s);
				return null;
			}
		});
	}

	public void delete(Object obj, Session s) {
		s.delete(obj);
	}

	public void refresh(Object obj, Session s) {
		s.refresh(obj);
	}

	/**
	 * Runs the work in a new session and transaction: committed on success, rolled back on
	 * failure, the session closed in both cases.
	 */
	protected Object run(TransactionRunnable transactionRunnable) {
		return execute(transactionRunnable);
	}

	/**
	 * The CRUD operations' own run: a failure is always thrown to the caller.
	 */
	private Object execute(TransactionRunnable transactionRunnable) {
		Session s = null;
		org.hibernate.Transaction t = null;
		try {
			s = getSession(getConfigurationFileName(), true);
			t = s.beginTransaction();
			Object obj = transactionRunnable.run(s);
			t.commit();
			return obj;
		} catch (RuntimeException e) {
			rollback(t);
			throw e;
		} catch (Exception e) {
			rollback(t);
			throw new HibernateException(e);
		} finally {
			closeSession(s);
		}
	}

	private void rollback(org.hibernate.Transaction t) {
		if (t != null) {
			try {
				t.rollback();
			} catch (HibernateException e) {
				handleError(e);
			}
		}
	}

	/**
	 * Logs an error met while handling another one.
	 */
	protected void handleError(Throwable t) {
		DbPlugin.LOG.error("Error while handling a failed operation", t);
	}

	/**
	 * Rethrows an Error; an exception is left to the caller (the run wrappers turn the failure
	 * their handler kept into UnavailableDataException).
	 */
	protected void throwException(Throwable t) {
		if (t instanceof Error) {
			throw (Error) t;
		}
	}

	/**
	 * A unit of work run in a session.
	 */
	public abstract class TransactionRunnable {
		public abstract Object run(Session s) throws Exception;
	}
}

/*
 * Gives entity DAOs shared Hibernate plumbing: a static Configuration built once from a properties
 * file, session factories stored under a configuration file name, and transaction wrappers that
 * run a callback on a session. Each `run` variant either reuses a session bound to a
 * `TransactionRunnableFailHandler2` without a transaction, or opens a session, begins a
 * transaction, commits, and on failure rolls back and reports to the handler. The public `run`
 * overloads then turn a throwable recorded by the handler into an `UnavailableDataException`.
 * `shutdown` closes the sessions and factories and clears the configuration, so the next build
 * starts fresh.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.database.common.hibernate.BundleConfiguration;
import ae.galdetor.arena.db.exception.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base._BaseRootDAO;
import ae.galdetor.arena.networkManager.db.dao.interceptor.AssetManagerDeviceInterceptor;
import ae.galdetor.arena.networkManager.db.dao.interceptor.DeviceInterceptor;
import ae.galdetor.arena.networkManager.db.model.Device;

import com.galretra.ecview.core.hibernate.paging.HibernatePage;
import com.galretra.ecview.core.hibernate.paging.Page;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.Path;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * DAO to manage persistent objects.
 * Each persistent object manager extends this class and implements its implementation
 * 
 */
public abstract class _RootDAO extends _BaseRootDAO {
	/**
	 * Property key read from the shared configuration so that paging can be told which JDBC driver
	 * is in use.
	 */
	private static final String CONNECTION_DRIVER_CLASS = "hibernate.connection.driver_class";
	/**
	 * Built lazily by `getNewConfiguration` and shared by every DAO subclass; `shutdown` resets it
	 * to null.
	 */
	private static Configuration conf;

	
	/**
	 * Always resolves the session through the file name from `getConfigurationFileName`, so every
	 * DAO here uses the "hibernate.cfg.xml" factory.
	 */
	public Session getSession(boolean createNew) {
		return super.getSession(getConfigurationFileName(), createNew);
	}
	
	/**
	 * Passes the configured driver class when the configuration exists, letting the page pick
	 * driver-specific behaviour; before initialization or after shutdown it falls back to the
	 * driver-agnostic overload.
	 */
	public Page getPageInstance(Query query, int pageNumber, int pageSize){
		if (conf != null){
			return com.galretra.ecview.core.hibernate.paging.HibernatePage.getHibernatePageInstance(query, pageNumber, pageSize, conf.getProperty(CONNECTION_DRIVER_CLASS));
		}
		return com.galretra.ecview.core.hibernate.paging.HibernatePage.getHibernatePageInstance(query, pageNumber, pageSize);
	}
	
	/**
	 * Returns null both when the configuration has not been built and when the key is absent.
	 */
	public static Object getProperty(String key){
		return (conf == null)?null:conf.getProperties().get(key);
	}
	
	/**
	 * Builds the shared configuration once, filling it from the given properties file.
	 * The connection URL is the "hibernate.connection.url.*" entry selected by "current.link".
	 */
	public static Configuration getNewConfiguration(String configFileName, String arenaPropetiesFileName ){
		
		// Once built, later calls return the same instance and ignore both arguments, so a
		// different properties file only takes effect after `shutdown`.
		if (conf != null){
			return conf;
		}
		// The fixed username and password are set first; a properties file entry with the same key
		// reaches `conf.setProperty` later and replaces them.
		conf = new BundleConfiguration(DbPlugin.getDefault().getBundle(), new Path(".") , Device.class.getClassLoader()).
		setProperty("hibernate.connection.username", "arenaDbUser").
		setProperty("hibernate.connection.password", "DB_PASSWORD_PLACEHOLDER");
		
		Properties anmProperties = getProperties(arenaPropetiesFileName);
		String key;
		String value;
		// Collects every candidate connection URL by its suffix, because keys are visited in hash
		// order and "current.link" may arrive before or after the URLs.
		Map<String, String> linkMap = new HashMap<String, String>();
		String currentLinkIndex = "";
		for (Object obkey : anmProperties.keySet()){
			key = (String)obkey;
			value = anmProperties.getProperty(key);
			if (key.startsWith("hibernate.connection.url")){
				
				// The map key is the text after the last dot, e.g. "hibernate.connection.url.2" is
				// stored under "2"; a bare "hibernate.connection.url" is stored under "url".
				linkMap.put(key.substring(key.lastIndexOf(".") + 1), value);
				continue;
			}
			// "current.link" and the URL entries are consumed here and never copied into the
			// configuration as they are.
			if ("current.link".equals(key)){
				currentLinkIndex = value;
				continue;
			}
			// Every other entry is copied directly into the Hibernate configuration.
			conf.setProperty(key, value);
			
		}
		// With "current.link=2" and entries for ".1" and ".2", the ".2" URL becomes
		// "hibernate.connection.url".
		conf.setProperty("hibernate.connection.url", linkMap.get(currentLinkIndex));
		
		return conf;
		
	}
	
	private static Properties getProperties(String path){
		Properties properties = new Properties();
		FileInputStream in = null;
		try {
			// A missing or unreadable file is logged and gives empty properties.
			in = new FileInputStream(path);
			properties.load(in);
		} catch (FileNotFoundException e) {
			DbPlugin.LOG.error("Unable to find the properties file " + path, e);
		} catch (IOException e) {
			DbPlugin.LOG.error("Unable to read the properties file " + path, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					DbPlugin.LOG.error("Unable to close the properties file " + path, e);
				}
			}
		}
		return properties;
	}
	

	
	/**
	 * Names the session factory that `getSession(boolean)` resolves for all subclasses.
	 */
	@Override
	public String getConfigurationFileName() {
		return "hibernate.cfg.xml";
	}
	
	/**
	 * A null name sets the default factory; any other name is stored in a map created on first
	 * use, and a repeated name replaces the earlier factory.
	 */
	public static void setSessionFactory(String configFileName, SessionFactory sf){
		if (configFileName == null){
			sessionFactory = sf;
		}else{
			if (sessionFactoryMap == null){
				sessionFactoryMap = new HashMap<String, SessionFactory>();
			}
			sessionFactoryMap.put(configFileName, sf);
		}
	}
	
	/**
	 * Retrieve the number of entity saved in the persistent storage
	 * @return the number of entities.
	 */
	public synchronized long getCount(){
		
		// Counts rows of the entity named after the concrete DAO class, through the handler-based
		// `run` so a recorded failure surfaces as `UnavailableDataException`.
		TransactionRunnableFailHandler2 handler  = new TransactionRunnableFailHandler2(){

			@Override
			public Object run(Session session) throws Exception {
				String className = _RootDAO.this.getClass().getSimpleName();
				// Drops the last three characters of the class name, so `WinPrinterDAO` queries
				// "select count(entity.id) from WinPrinter entity".
				className = className.substring(0, className.length() - 3);
				Query query = session.createQuery("select count(entity.id) from "+className+" entity");
				return query.uniqueResult();
			}
		};
		// The HQL count comes back as a numeric object, so it is read through `Number`; an empty
		// table gives 0.
		return ((Number)run(handler)).longValue();
		
	}
	
	
	/**
	 * The checks run in order and stop at the first match, so each value is bound with the typed
	 * setter for its class.
	 */
	protected void assignFieldValue(Query query, String fieldName, Object value){

		// clasification of the value to allow the query to interpret it well
		if(value instanceof String){
			query.setString(fieldName, value.toString());
			return;
		}
		if(value instanceof Integer){
			query.setInteger(fieldName, (Integer)value);
			return;
		}
		if(value instanceof Short){
			query.setShort(fieldName, (Short)value);
			return;
		}
		if(value instanceof Boolean){
			query.setBoolean(fieldName, (Boolean)value);
			return;
		}
		if(value instanceof Double){
			query.setDouble(fieldName, (Double)value);
			return;
		}
		if(value instanceof Date){
			// `setDate` binds with Hibernate's date type, which carries no time of day.
			query.setDate(fieldName, (Date)value);
			return;
		}
		if(value instanceof Byte){
			query.setByte(fieldName, (Byte)value);
			return;
		}
		// Any other value, null included, is bound as an entity reference.
		query.setEntity(fieldName, value);

	}
	
	
	/**
	 * Close the Hibernate configuration which will automatically closed any associated connection 
	 * 
	 * @throws HibernateException
	 */
	public static final void shutdown() throws HibernateException {
		// Close caches and connection pools
	    HibernateException thrownException = null;
	    
		// A failure closing thread sessions is kept and rethrown only at the end, so the factories
		// and the configuration are still cleared.
		try{
			closeCurrentThreadSessions();
		} catch (HibernateException hEx){
			thrownException = hEx;
		}
		
		if (sessionFactory != null){
			sessionFactory.close();
		}
	    sessionFactory = null;
	 
	    if (sessionFactoryMap != null){
	    	Collection<SessionFactory> sf = sessionFactoryMap.values();
	    	for (SessionFactory factory : sf){
	    		factory.close();
	    	}
	    }
	    // Clearing the map and the configuration makes the next `getNewConfiguration` and
	    // `setSessionFactory` calls start from scratch.
	    sessionFactoryMap = null;
	    conf = null;
	    if (thrownException != null){
	    	throw thrownException;
	    }
	}

	/**
	 * Interface to be implemented to handle fails in the transaction process with an access to
	 * session
	 *
	 */
	public interface TransactionFailHandler2 {

		/**
		 * Process the failure of the transaction which may happen during a rollback process
		 * 
		 * @param session the session on which the transaction was processed.
		 */
		public void onFail(Session session);
		
		/**
		 * Process the throwable that was generated during the transaction  
		 */
		public void onFail(Throwable th);
		
	}
	
	/**
	 * Callback that can carry a session bound by the caller and that records the throwable passed
	 * to `onFail`. The `run` methods read that record afterwards. When no session is given, each
	 * run opens and closes its own session inside a transaction.
	 */
	public abstract class TransactionRunnableFailHandler2<T, E extends Exception> extends TransactionRunnable implements TransactionFailHandler2{

		/**
		 * When non-null, the `run` methods execute on this session directly, with no transaction
		 * of their own and without closing it.
		 */
		private Session session;
		/**
		 * Set by `onFail(Throwable)`; a non-null value makes the public `run` wrappers throw after
		 * the inner run returns.
		 */
		private Throwable th;
		
		public TransactionRunnableFailHandler2() {
			this.session = null;
		}
		
		
		public TransactionRunnableFailHandler2(Session session) {
			this.session = session;
			
		}

		/**
		 * Only records the throwable; a later failure replaces the earlier one.
		 */
		@Override
		public void onFail(Throwable th) {
			this.th = th;
			
		}
		
		
		public Session getSession() {
			return session;
		}
		
		/**
		 * Intentionally does nothing; subclasses may override it.
		 */
		@Override
		public void onFail(Session session) {			
		}
		
		public Throwable getThrowable() {
			return this.th;
		}
		
	}

	/**
	 * Delegates to the overridden `run(TransactionRunnable)`, then converts any throwable the
	 * handler recorded into an `UnavailableDataException`.
	 */
	public <T> T run(TransactionRunnableFailHandler2<T, ?> transactionRunnable)
			throws UnavailableDataException {
		Object result = run((TransactionRunnable) transactionRunnable);
		if (transactionRunnable.getThrowable() != null) {
			throw new UnavailableDataException(transactionRunnable.getThrowable());
		}
		return (T) result;
	}

	/**
	 * Same flow as `run` but throws the persistence-package `UnavailableDataException`, for
	 * callers that declare that type.
	 */
	public Object run2(TransactionRunnableFailHandler2 transactionRunnable)
			throws ae.galdetor.arena.common.exception.persistence.UnavailableDataException {
		Object result = run((TransactionRunnable) transactionRunnable);
		if (transactionRunnable.getThrowable() != null) {
			throw new ae.galdetor.arena.common.exception.persistence.UnavailableDataException(transactionRunnable.getThrowable());
		}
		return result;
	}

	/**
	 * Uses the interceptor-aware session path, then applies the same recorded-throwable check.
	 */
	public Object run(TransactionRunnableFailHandler2 transactionRunnable, AssetManagerDeviceInterceptor interceptor)
			throws UnavailableDataException {
		Object result = run((TransactionRunnable) transactionRunnable, interceptor);
		if (transactionRunnable.getThrowable() != null) {
			throw new UnavailableDataException(transactionRunnable.getThrowable());
		}
		return result;
	}
	
	public Object run(TransactionRunnableFailHandler2 transactionRunnable, DeviceInterceptor interceptor)
			throws UnavailableDataException {
		Object result = run((TransactionRunnable) transactionRunnable, interceptor);
		if (transactionRunnable.getThrowable() != null) {
			throw new UnavailableDataException(transactionRunnable.getThrowable());
		}
		return result;
	}
	
	/**
	 * Variant for a `DeviceInterceptor`: the session is opened with the interceptor, and the
	 * interceptor is given that session before the transaction begins. Unlike
	 * `run(TransactionRunnable)`, it does not log the failure before rolling back.
	 */
	private Object run(TransactionRunnable transactionRunnable, DeviceInterceptor interceptor) {
		Session session = null;
		if (transactionRunnable instanceof _RootDAO.TransactionRunnableFailHandler2) {
			session = ((_RootDAO.TransactionRunnableFailHandler2)transactionRunnable)
					.getSession();
			// A caller-bound session is used without a transaction and lies outside the
			// try/finally below, so it is left open for its owner.
			if (session != null) {
				try {
					return transactionRunnable.run(session);
				} catch (Exception e) {
					try {
						((_RootDAO.TransactionRunnableFailHandler2)transactionRunnable).onFail(e);
					} catch (Throwable e1) {
						handleError(e1);
					}
					throwException(e);
				}
			}
		}
		Transaction tx = null;
		try {
			session = getSession(interceptor);
			// The interceptor receives the session before `beginTransaction`, so it has it during
			// the callback and the commit.
			interceptor.setSession(session);
			tx = session.beginTransaction();
			Object obj = (transactionRunnable.run(session));
			tx.commit();
			return obj;
		} catch (Throwable th) {
			try {
				// rollback needed to revert the transaction
				if (tx != null) {
					tx.rollback();
				}
			} catch (HibernateException e) {
				handleError(e);

			}

			// raise the fail event on the runnable
			if (transactionRunnable instanceof _RootDAO.TransactionFailHandler2) {
				try {
					((_RootDAO.TransactionFailHandler2)transactionRunnable).onFail(th);
				} catch (Throwable e) {
					handleError(e);
				}
			}

			// throw the exception to be able to throw UnavailableDataException and
			// Fault at the Data but do not catch the Throwable as we don't want to catch
			// error
			throwException(th);

		} finally {
			// Only a session that is still open is closed; if `getSession` itself failed,
			// `session` is null and `tx` is null, so neither rollback nor close runs.
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return null;
	}

	/**
	 * Default path used by `getCount` and the handler wrappers: logs a failure, rolls back,
	 * notifies the handler, then passes the throwable to `throwException`.
	 */
	@Override
	protected Object run(TransactionRunnable transactionRunnable) {
		Session session = null;
		if (transactionRunnable instanceof TransactionRunnableFailHandler2){
			session = ((TransactionRunnableFailHandler2)transactionRunnable).getSession();
			if (session != null){
				try {
					return transactionRunnable.run(session);
				} catch (Exception e) {
					try{
						((TransactionRunnableFailHandler2)transactionRunnable).onFail(e);						
					}catch (Throwable e1){
						handleError(e1);
					}
					throwException(e);
				}
			}
		}
		Transaction tx = null;
		try {
			session = getSession(true);
			tx = session.beginTransaction();
			Object obj = transactionRunnable.run(session);
			tx.commit();
			return obj;
		} catch (Throwable th) {
			// The log calls sit inside this check, so with error logging off nothing is logged,
			// not even the chained SQL cause.
			if (DbPlugin.LOG.isErrorEnabled()){
				DbPlugin.LOG.error("Unable to process the operation", th);
				if (th instanceof HibernateException){
					HibernateException ex = (HibernateException)th;
					
					// Also logs the chained next exception of a wrapped `SQLException`, which can
					// hold the database's underlying message.
					if (ex.getCause() instanceof SQLException){
						SQLException e = (SQLException)ex.getCause();
						if (e != null && e.getNextException() != null){
							DbPlugin.LOG.error("reason ", e.getNextException());
						}
					}
				}
			}
			// Rollback failures go to `handleError`, so the throwable passed to `throwException`
			// is still the one the callback raised.
			try {
				// rollback needed to revert the transaction
				if (tx != null){
					tx.rollback();	
				}				
			} catch (HibernateException e) {
				handleError(e);

			}
			
			// raise the fail event on the runnable
			if (transactionRunnable instanceof TransactionFailHandler2){
				try{
					((TransactionFailHandler2)transactionRunnable).onFail(th);
				}catch (Throwable e){
					handleError(e);
				}
			}

			// throw the exception to be able to throw UnavailableDataException and
			// Fault at the Data but do not catch the Throwable as we don't want to catch
			// error
			throwException(th);
			
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return null;
	}

	/**
	 * Same flow as the `DeviceInterceptor` variant, but for an `AssetManagerDeviceInterceptor`;
	 * this one is protected, so subclasses can call it with a plain `TransactionRunnable`.
	 */
	protected Object run(TransactionRunnable transactionRunnable, AssetManagerDeviceInterceptor interceptor) {
		Session session = null;
		if (transactionRunnable instanceof TransactionRunnableFailHandler2){
			session = ((TransactionRunnableFailHandler2)transactionRunnable).getSession();
			if (session != null){
				try {
					return transactionRunnable.run(session);
				} catch (Exception e) {
					try{
						((TransactionRunnableFailHandler2)transactionRunnable).onFail(e);						
					}catch (Throwable e1){
						handleError(e1);
					}
					throwException(e);
				}
			}
		}
		Transaction tx = null;
		try {
			session = getSession(interceptor);
			interceptor.setSession(session);
			tx = session.beginTransaction();
			Object obj = (transactionRunnable.run(session));
			tx.commit();
			return obj;
		} catch (Throwable th) {
			try {
				// rollback needed to revert the transaction
				if (tx != null){
					tx.rollback();	
				}				
			} catch (HibernateException e) {
				handleError(e);

			}
			
			// raise the fail event on the runnable
			if (transactionRunnable instanceof TransactionFailHandler2){
				try{
					((TransactionFailHandler2)transactionRunnable).onFail(th);
				}catch (Throwable e){
					handleError(e);
				}
			}

			// throw the exception to be able to throw UnavailableDataException and
			// Fault at the Data but do not catch the Throwable as we don't want to catch
			// error
			throwException(th);
			
		} finally {
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
		return null;
	}
	
	/**
	 * Builds the shared configuration from the properties file, returning the existing one if
	 * already built, and hands it to the Configuration-based `initialize` overload together with
	 * the given file name.
	 */
	public static void initialize(String configFileName, String propertiesFile) {
		initialize(configFileName, getNewConfiguration(null, propertiesFile));
	}

}

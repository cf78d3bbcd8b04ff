package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupHistoryDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupHistory;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupHistory objects.
 */
public abstract class BaseAcBackupHistoryDAO extends _RootDAO {

	/**
	 * Method 'getInstance'
	 * 
	 * @return AcBackupHistoryDAO
	 */
	public static AcBackupHistoryDAO instance;
	/**
	 * Created on the first call and reused afterwards. The field is public, so a value assigned to
	 * it directly replaces the one handed out here.
	 */
	public static AcBackupHistoryDAO getInstance() {
		if(instance==null)
			instance=new AcBackupHistoryDAO();
		return instance;
	}
	
	/**
	 * Method 'getReferenceClass'
	 * 
	 * @return Class
	 */
	public Class getReferenceClass() {
		// Every get and load below passes this class; the casts on their results rely on it naming
		// AcBackupHistory.
		return AcBackupHistory.class;
	}
	
	/**
	 * Cast the object as an AcBackupHistory
	 */
	public AcBackupHistory cast(Object object) {
		// Null passes through as null; an object of another type throws ClassCastException.
		return (AcBackupHistory) object;
	}
	
	/**
	 * Return a persistent instance of the AcBackupHistory class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupHistory
	 */
	public AcBackupHistory get(Long key) {
		return (AcBackupHistory) get(getReferenceClass(),key);
	}

	/**
	 * Return a persistent instance of the AcBackupHistory class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupHistory
	 */
	public AcBackupHistory get(Long key, Session s) {
		return (AcBackupHistory) get(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupHistory class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupHistory
	 */
	public AcBackupHistory load(Long key) {
		return (AcBackupHistory) load(getReferenceClass(),key);
	}

	/**
	 * Load the persistent instance of the AcBackupHistory class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupHistory
	 */
	public AcBackupHistory load(Long key, Session s) {
		return (AcBackupHistory) load(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupHistory class with the given identifier,
	 * using the given session, and initialize it with Hibernate.initialize(...) if needed
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupHistory
	 */
	public AcBackupHistory loadInitialize(Long key, Session s) {
		AcBackupHistory obj = load(key, s);
		// isInitialized is true for anything that is not a proxy, so only an unfetched proxy
		// returned by load is fetched here. Session s must still be open for that.
		if (!Hibernate.isInitialized(obj)) { 
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all instances of persistent class AcBackupHistory
	 *
	 * @return List of AcBackupHistory
	 */
	public List<AcBackupHistory> findAll() {
		return super.findAll();
	}
	
	/**
	 * Return all instances of persistent class AcBackupHistory
	 * using the given Order
	 *
	 * @param defaultOrder Order
	 * @return List of AcBackupHistory
	 */
	public List<AcBackupHistory> findAll(Order defaultOrder) {
		return super.findAll(defaultOrder);
	}
	
	/**
	 * Return all instances of persistent class AcBackupHistory
	 * using the given session and Order
	 *
	 * @param s Session
	 * @param defaultOrder Order
	 * @return List of AcBackupHistory
	 */
	public List<AcBackupHistory> findAll(Session s, Order defaultOrder) {
		// Unchecked cast: the elements are not checked here, only when a caller reads them as
		// AcBackupHistory.
		return (List<AcBackupHistory>) super.findAll(s, defaultOrder);
	}
	
	/**
	 * Method 'getDefaultOrder'
	 * 
	 * @return Order. null to not use default order
	 */
	public Order getDefaultOrder() {
		return null;
	}
	
	/* CRUD staff "Create, Read, Update, Delete" */
	
	/**
	 * Add a new instance of AcBackupHistory in database using current session
	 *
	 * @param acBackupHistory AcBackupHistory
	 * @return Long
	 */
	public Long save(AcBackupHistory acBackupHistory) {
		// The id returned by the base save is cast to Long, so the entity's identifier must be
		// mapped as Long or this throws ClassCastException.
		return (Long) super.save(acBackupHistory);
	}

	/**
	 * Add a new instance of AcBackupHistory in database using given session
	 *
	 * @param acBackupHistory AcBackupHistory
	 * @param s Session
	 * @return Long
	 */
	public Long save(AcBackupHistory acBackupHistory, Session s) {
		// The (Object) cast routes to the base-class save; dropping it would make this method call
		// itself until StackOverflowError.
		return (Long) save((Object)acBackupHistory, s);
	}

	/**
	 * Save or update the given instance of AcBackupHistory in database using current session
	 *
	 * @param acBackupHistory AcBackupHistory
	 */
	public void saveOrUpdate(AcBackupHistory acBackupHistory) {
		// Cast chooses the base saveOrUpdate(Object) rather than recursing into this overload.
		saveOrUpdate((Object)acBackupHistory);
	}

	/**
	 * Save or update the given instance of AcBackupHistory in database using given session
	 *
	 * @param acBackupHistory AcBackupHistory
	 * @param s Session
	 */
	public void saveOrUpdate(AcBackupHistory acBackupHistory, Session s) {
		saveOrUpdate((Object)acBackupHistory, s);
	}

	/**
	 * Update the given instance of AcBackupHistory in database using current session
	 *
	 * @param acBackupHistory AcBackupHistory
	 */
	public void update(AcBackupHistory acBackupHistory) {
		update((Object)acBackupHistory);
	}

	/**
	 * Update the given instance of AcBackupHistory in database using given session
	 *
	 * @param acBackupHistory AcBackupHistory
	 * @param s Session
	 */
	public void update(AcBackupHistory acBackupHistory, Session s) {
		update((Object)acBackupHistory, s);
	}
	
	/**
	 * Delete the given instance of AcBackupHistory in database using current session
	 *
	 * @param id Long
	 */
	public void delete(Long id) {
		// Loads the instance before deleting because the base delete works on an entity.
		// delete(null) is a compile error here: null fits both delete(Long) and
		// delete(AcBackupHistory).
		delete((Object) load(id));
	}

	/**
	 * Delete the given instance of AcBackupHistory in database using given session
	 *
	 * @param id Long
	 * @param s Session
	 */
	public void delete(Long id, Session s) {
		// Load and delete share s, so the deleted instance is the one bound to that session.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete the given instance of AcBackupHistory in database using current session
	 *
	 * @param acBackupHistory AcBackupHistory
	 */
	public void delete(AcBackupHistory acBackupHistory) {
		delete((Object) acBackupHistory);
	}

	/**
	 * Delete the given instance of AcBackupHistory in database using given session
	 *
	 * @param acBackupHistory AcBackupHistory
	 * @param s Session
	 */
	public void delete(AcBackupHistory acBackupHistory, Session s) {
		delete((Object) acBackupHistory, s);
	}

	public void refresh(AcBackupHistory acBackupHistory, Session s) {
		// Without the cast this would call itself; with it the base refresh(Object, Session) runs.
		refresh((Object) acBackupHistory, s);
	}
}

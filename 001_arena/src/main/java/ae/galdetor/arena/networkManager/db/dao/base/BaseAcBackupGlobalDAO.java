package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupGlobalDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupGlobal;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupGlobal objects.
 */
public abstract class BaseAcBackupGlobalDAO extends _RootDAO {

	/**
	 * Method 'getInstance'
	 * 
	 * @return AcBackupGlobalDAO
	 */
	public static AcBackupGlobalDAO instance;
	/**
	 * Created on the first call and reused afterwards. The field is public, so whatever is
	 * assigned to it directly is what later calls return.
	 */
	public static AcBackupGlobalDAO getInstance() {
		if(instance==null)
			instance=new AcBackupGlobalDAO();
		return instance;
	}
	
	/**
	 * Method 'getReferenceClass'
	 * 
	 * @return Class
	 */
	public Class getReferenceClass() {
		// Every get and load below passes this class, so the entity looked up and the casts
		// applied must agree with it.
		return AcBackupGlobal.class;
	}
	
	/**
	 * Cast the object as an AcBackupGlobal
	 */
	public AcBackupGlobal cast(Object object) {
		// A null argument comes back as null; an object of any other type throws
		// ClassCastException.
		return (AcBackupGlobal) object;
	}
	
	/**
	 * Return a persistent instance of the AcBackupGlobal class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupGlobal
	 */
	public AcBackupGlobal get(Long key) {
		return (AcBackupGlobal) get(getReferenceClass(),key);
	}

	/**
	 * Return a persistent instance of the AcBackupGlobal class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupGlobal
	 */
	public AcBackupGlobal get(Long key, Session s) {
		return (AcBackupGlobal) get(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupGlobal class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupGlobal
	 */
	public AcBackupGlobal load(Long key) {
		return (AcBackupGlobal) load(getReferenceClass(),key);
	}

	/**
	 * Load the persistent instance of the AcBackupGlobal class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupGlobal
	 */
	public AcBackupGlobal load(Long key, Session s) {
		return (AcBackupGlobal) load(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupGlobal class with the given identifier,
	 * using the given session, and initialize it with Hibernate.initialize(...) if needed
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupGlobal
	 */
	public AcBackupGlobal loadInitialize(Long key, Session s) {
		AcBackupGlobal obj = load(key, s);
		// isInitialized is true for objects that are not proxies, so only an unfetched proxy from
		// load triggers the extra fetch. Initializing needs session s still open.
		if (!Hibernate.isInitialized(obj)) { 
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all instances of persistent class AcBackupGlobal
	 *
	 * @return List of AcBackupGlobal
	 */
	public List<AcBackupGlobal> findAll() {
		return super.findAll();
	}
	
	/**
	 * Return all instances of persistent class AcBackupGlobal
	 * using the given Order
	 *
	 * @param defaultOrder Order
	 * @return List of AcBackupGlobal
	 */
	public List<AcBackupGlobal> findAll(Order defaultOrder) {
		return super.findAll(defaultOrder);
	}
	
	/**
	 * Return all instances of persistent class AcBackupGlobal
	 * using the given session and Order
	 *
	 * @param s Session
	 * @param defaultOrder Order
	 * @return List of AcBackupGlobal
	 */
	public List<AcBackupGlobal> findAll(Session s, Order defaultOrder) {
		// Unchecked cast: elements are not checked here, only when a caller reads them as
		// AcBackupGlobal.
		return (List<AcBackupGlobal>) super.findAll(s, defaultOrder);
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
	 * Add a new instance of AcBackupGlobal in database using current session
	 *
	 * @param acBackupGlobal AcBackupGlobal
	 * @return Long
	 */
	public Long save(AcBackupGlobal acBackupGlobal) {
		// The identifier from the base save is cast to Long, so the entity's id must be mapped as
		// Long or this throws ClassCastException.
		return (Long) super.save(acBackupGlobal);
	}

	/**
	 * Add a new instance of AcBackupGlobal in database using given session
	 *
	 * @param acBackupGlobal AcBackupGlobal
	 * @param s Session
	 * @return Long
	 */
	public Long save(AcBackupGlobal acBackupGlobal, Session s) {
		// The (Object) cast selects the base-class overload; without it this call resolves to this
		// same method and recurses until StackOverflowError.
		return (Long) save((Object)acBackupGlobal, s);
	}

	/**
	 * Save or update the given instance of AcBackupGlobal in database using current session
	 *
	 * @param acBackupGlobal AcBackupGlobal
	 */
	public void saveOrUpdate(AcBackupGlobal acBackupGlobal) {
		// Same cast as in save: it picks the base saveOrUpdate(Object) instead of calling itself.
		saveOrUpdate((Object)acBackupGlobal);
	}

	/**
	 * Save or update the given instance of AcBackupGlobal in database using given session
	 *
	 * @param acBackupGlobal AcBackupGlobal
	 * @param s Session
	 */
	public void saveOrUpdate(AcBackupGlobal acBackupGlobal, Session s) {
		saveOrUpdate((Object)acBackupGlobal, s);
	}

	/**
	 * Update the given instance of AcBackupGlobal in database using current session
	 *
	 * @param acBackupGlobal AcBackupGlobal
	 */
	public void update(AcBackupGlobal acBackupGlobal) {
		update((Object)acBackupGlobal);
	}

	/**
	 * Update the given instance of AcBackupGlobal in database using given session
	 *
	 * @param acBackupGlobal AcBackupGlobal
	 * @param s Session
	 */
	public void update(AcBackupGlobal acBackupGlobal, Session s) {
		update((Object)acBackupGlobal, s);
	}
	
	/**
	 * Delete the given instance of AcBackupGlobal in database using current session
	 *
	 * @param id Long
	 */
	public void delete(Long id) {
		// The instance is obtained through load(id) first because the base delete takes an entity,
		// not an id. A literal delete(null) does not compile, since null matches both delete(Long)
		// and delete(AcBackupGlobal).
		delete((Object) load(id));
	}

	/**
	 * Delete the given instance of AcBackupGlobal in database using given session
	 *
	 * @param id Long
	 * @param s Session
	 */
	public void delete(Long id, Session s) {
		// Both load and delete use s, so the instance deleted is the one attached to that session.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete the given instance of AcBackupGlobal in database using current session
	 *
	 * @param acBackupGlobal AcBackupGlobal
	 */
	public void delete(AcBackupGlobal acBackupGlobal) {
		delete((Object) acBackupGlobal);
	}

	/**
	 * Delete the given instance of AcBackupGlobal in database using given session
	 *
	 * @param acBackupGlobal AcBackupGlobal
	 * @param s Session
	 */
	public void delete(AcBackupGlobal acBackupGlobal, Session s) {
		delete((Object) acBackupGlobal, s);
	}

	public void refresh(AcBackupGlobal acBackupGlobal, Session s) {
		// The cast keeps this from calling itself; the base refresh(Object, Session) does the
		// work.
		refresh((Object) acBackupGlobal, s);
	}
}

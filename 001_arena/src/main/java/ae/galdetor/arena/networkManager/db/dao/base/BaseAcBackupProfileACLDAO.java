package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupProfileACLDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupProfileACL objects.
 */
public abstract class BaseAcBackupProfileACLDAO extends _RootDAO {

	/**
	 * Method 'getInstance'
	 * 
	 * @return AcBackupProfileACLDAO
	 */
	public static AcBackupProfileACLDAO instance;
	/**
	 * Created on the first call and reused afterwards. Because the field is public, a value
	 * assigned to it directly is what later calls get.
	 */
	public static AcBackupProfileACLDAO getInstance() {
		if(instance==null)
			instance=new AcBackupProfileACLDAO();
		return instance;
	}
	
	/**
	 * Method 'getReferenceClass'
	 * 
	 * @return Class
	 */
	public Class getReferenceClass() {
		// Every get and load below passes this class, so the casts on their results hold only
		// while it names AcBackupProfileACL.
		return AcBackupProfileACL.class;
	}
	
	/**
	 * Cast the object as an AcBackupProfileACL
	 */
	public AcBackupProfileACL cast(Object object) {
		// A null argument is returned as null; an object of another type throws
		// ClassCastException.
		return (AcBackupProfileACL) object;
	}
	
	/**
	 * Return a persistent instance of the AcBackupProfileACL class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupProfileACL
	 */
	public AcBackupProfileACL get(Long key) {
		return (AcBackupProfileACL) get(getReferenceClass(),key);
	}

	/**
	 * Return a persistent instance of the AcBackupProfileACL class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupProfileACL
	 */
	public AcBackupProfileACL get(Long key, Session s) {
		return (AcBackupProfileACL) get(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupProfileACL class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupProfileACL
	 */
	public AcBackupProfileACL load(Long key) {
		return (AcBackupProfileACL) load(getReferenceClass(),key);
	}

	/**
	 * Load the persistent instance of the AcBackupProfileACL class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupProfileACL
	 */
	public AcBackupProfileACL load(Long key, Session s) {
		return (AcBackupProfileACL) load(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupProfileACL class with the given identifier,
	 * using the given session, and initialize it with Hibernate.initialize(...) if needed
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupProfileACL
	 */
	public AcBackupProfileACL loadInitialize(Long key, Session s) {
		AcBackupProfileACL obj = load(key, s);
		// isInitialized is true for objects that are not proxies, so only an unfetched proxy from
		// load is fetched here. Session s must still be open when this runs.
		if (!Hibernate.isInitialized(obj)) { 
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all instances of persistent class AcBackupProfileACL
	 *
	 * @return List of AcBackupProfileACL
	 */
	public List<AcBackupProfileACL> findAll() {
		return super.findAll();
	}
	
	/**
	 * Return all instances of persistent class AcBackupProfileACL
	 * using the given Order
	 *
	 * @param defaultOrder Order
	 * @return List of AcBackupProfileACL
	 */
	public List<AcBackupProfileACL> findAll(Order defaultOrder) {
		return super.findAll(defaultOrder);
	}
	
	/**
	 * Return all instances of persistent class AcBackupProfileACL
	 * using the given session and Order
	 *
	 * @param s Session
	 * @param defaultOrder Order
	 * @return List of AcBackupProfileACL
	 */
	public List<AcBackupProfileACL> findAll(Session s, Order defaultOrder) {
		// Unchecked cast: elements are not checked now, only when a caller reads them as
		// AcBackupProfileACL.
		return (List<AcBackupProfileACL>) super.findAll(s, defaultOrder);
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
	 * Add a new instance of AcBackupProfileACL in database using current session
	 *
	 * @param acBackupProfileACL AcBackupProfileACL
	 * @return Long
	 */
	public Long save(AcBackupProfileACL acBackupProfileACL) {
		// The identifier from the base save is cast to Long, so the entity's id must be mapped as
		// Long or this throws ClassCastException.
		return (Long) super.save(acBackupProfileACL);
	}

	/**
	 * Add a new instance of AcBackupProfileACL in database using given session
	 *
	 * @param acBackupProfileACL AcBackupProfileACL
	 * @param s Session
	 * @return Long
	 */
	public Long save(AcBackupProfileACL acBackupProfileACL, Session s) {
		// The (Object) cast makes this call the base-class save; without it the call resolves to
		// this method and recurses until StackOverflowError.
		return (Long) save((Object)acBackupProfileACL, s);
	}

	/**
	 * Save or update the given instance of AcBackupProfileACL in database using current session
	 *
	 * @param acBackupProfileACL AcBackupProfileACL
	 */
	public void saveOrUpdate(AcBackupProfileACL acBackupProfileACL) {
		// Cast selects the base saveOrUpdate(Object) rather than recursing.
		saveOrUpdate((Object)acBackupProfileACL);
	}

	/**
	 * Save or update the given instance of AcBackupProfileACL in database using given session
	 *
	 * @param acBackupProfileACL AcBackupProfileACL
	 * @param s Session
	 */
	public void saveOrUpdate(AcBackupProfileACL acBackupProfileACL, Session s) {
		saveOrUpdate((Object)acBackupProfileACL, s);
	}

	/**
	 * Update the given instance of AcBackupProfileACL in database using current session
	 *
	 * @param acBackupProfileACL AcBackupProfileACL
	 */
	public void update(AcBackupProfileACL acBackupProfileACL) {
		update((Object)acBackupProfileACL);
	}

	/**
	 * Update the given instance of AcBackupProfileACL in database using given session
	 *
	 * @param acBackupProfileACL AcBackupProfileACL
	 * @param s Session
	 */
	public void update(AcBackupProfileACL acBackupProfileACL, Session s) {
		update((Object)acBackupProfileACL, s);
	}
	
	/**
	 * Delete the given instance of AcBackupProfileACL in database using current session
	 *
	 * @param id Long
	 */
	public void delete(Long id) {
		// The base delete takes an entity, so the id is turned into an instance via load first.
		// delete(null) does not compile: null matches both delete(Long) and
		// delete(AcBackupProfileACL).
		delete((Object) load(id));
	}

	/**
	 * Delete the given instance of AcBackupProfileACL in database using given session
	 *
	 * @param id Long
	 * @param s Session
	 */
	public void delete(Long id, Session s) {
		// The same session s is used to load and to delete, so the instance removed is the one
		// bound to it.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete the given instance of AcBackupProfileACL in database using current session
	 *
	 * @param acBackupProfileACL AcBackupProfileACL
	 */
	public void delete(AcBackupProfileACL acBackupProfileACL) {
		delete((Object) acBackupProfileACL);
	}

	/**
	 * Delete the given instance of AcBackupProfileACL in database using given session
	 *
	 * @param acBackupProfileACL AcBackupProfileACL
	 * @param s Session
	 */
	public void delete(AcBackupProfileACL acBackupProfileACL, Session s) {
		delete((Object) acBackupProfileACL, s);
	}

	public void refresh(AcBackupProfileACL acBackupProfileACL, Session s) {
		// The cast sends this to the base refresh(Object, Session); without it the method would
		// call itself.
		refresh((Object) acBackupProfileACL, s);
	}
}

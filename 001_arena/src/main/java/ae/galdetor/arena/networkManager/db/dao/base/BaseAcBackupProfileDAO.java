package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupProfileDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfile;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupProfile objects.
 */
public abstract class BaseAcBackupProfileDAO extends _RootDAO {

	/**
	 * Method 'getInstance'
	 * 
	 * @return AcBackupProfileDAO
	 */
	public static AcBackupProfileDAO instance;
	/**
	 * Created on the first call and reused afterwards. The field is public, so a value assigned to
	 * it directly is returned from then on.
	 */
	public static AcBackupProfileDAO getInstance() {
		if(instance==null)
			instance=new AcBackupProfileDAO();
		return instance;
	}
	
	/**
	 * Method 'getReferenceClass'
	 * 
	 * @return Class
	 */
	public Class getReferenceClass() {
		// Every get and load below passes this class; the casts on their results depend on it
		// naming AcBackupProfile.
		return AcBackupProfile.class;
	}
	
	/**
	 * Cast the object as an AcBackupProfile
	 */
	public AcBackupProfile cast(Object object) {
		// Null is returned as null; any other type throws ClassCastException.
		return (AcBackupProfile) object;
	}
	
	/**
	 * Return a persistent instance of the AcBackupProfile class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupProfile
	 */
	public AcBackupProfile get(Long key) {
		return (AcBackupProfile) get(getReferenceClass(),key);
	}

	/**
	 * Return a persistent instance of the AcBackupProfile class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupProfile
	 */
	public AcBackupProfile get(Long key, Session s) {
		return (AcBackupProfile) get(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupProfile class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupProfile
	 */
	public AcBackupProfile load(Long key) {
		return (AcBackupProfile) load(getReferenceClass(),key);
	}

	/**
	 * Load the persistent instance of the AcBackupProfile class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupProfile
	 */
	public AcBackupProfile load(Long key, Session s) {
		return (AcBackupProfile) load(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupProfile class with the given identifier,
	 * using the given session, and initialize it with Hibernate.initialize(...) if needed
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupProfile
	 */
	public AcBackupProfile loadInitialize(Long key, Session s) {
		AcBackupProfile obj = load(key, s);
		// isInitialized is true for non-proxy objects, so only an unfetched proxy from load is
		// fetched here. That fetch requires session s to be open.
		if (!Hibernate.isInitialized(obj)) { 
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all instances of persistent class AcBackupProfile
	 *
	 * @return List of AcBackupProfile
	 */
	public List<AcBackupProfile> findAll() {
		return super.findAll();
	}
	
	/**
	 * Return all instances of persistent class AcBackupProfile
	 * using the given Order
	 *
	 * @param defaultOrder Order
	 * @return List of AcBackupProfile
	 */
	public List<AcBackupProfile> findAll(Order defaultOrder) {
		return super.findAll(defaultOrder);
	}
	
	/**
	 * Return all instances of persistent class AcBackupProfile
	 * using the given session and Order
	 *
	 * @param s Session
	 * @param defaultOrder Order
	 * @return List of AcBackupProfile
	 */
	public List<AcBackupProfile> findAll(Session s, Order defaultOrder) {
		// Unchecked cast: elements are checked only when a caller reads them as AcBackupProfile.
		return (List<AcBackupProfile>) super.findAll(s, defaultOrder);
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
	 * Add a new instance of AcBackupProfile in database using current session
	 *
	 * @param acBackupProfile AcBackupProfile
	 * @return Long
	 */
	public Long save(AcBackupProfile acBackupProfile) {
		// The id returned by the base save is cast to Long, so the entity's identifier must be
		// mapped as Long or this throws ClassCastException.
		return (Long) super.save(acBackupProfile);
	}

	/**
	 * Add a new instance of AcBackupProfile in database using given session
	 *
	 * @param acBackupProfile AcBackupProfile
	 * @param s Session
	 * @return Long
	 */
	public Long save(AcBackupProfile acBackupProfile, Session s) {
		// The (Object) cast picks the base-class save; removing it makes this line call this same
		// method until StackOverflowError.
		return (Long) save((Object)acBackupProfile, s);
	}

	/**
	 * Save or update the given instance of AcBackupProfile in database using current session
	 *
	 * @param acBackupProfile AcBackupProfile
	 */
	public void saveOrUpdate(AcBackupProfile acBackupProfile) {
		// Same cast: routes to the base saveOrUpdate(Object) instead of this overload.
		saveOrUpdate((Object)acBackupProfile);
	}

	/**
	 * Save or update the given instance of AcBackupProfile in database using given session
	 *
	 * @param acBackupProfile AcBackupProfile
	 * @param s Session
	 */
	public void saveOrUpdate(AcBackupProfile acBackupProfile, Session s) {
		saveOrUpdate((Object)acBackupProfile, s);
	}

	/**
	 * Update the given instance of AcBackupProfile in database using current session
	 *
	 * @param acBackupProfile AcBackupProfile
	 */
	public void update(AcBackupProfile acBackupProfile) {
		update((Object)acBackupProfile);
	}

	/**
	 * Update the given instance of AcBackupProfile in database using given session
	 *
	 * @param acBackupProfile AcBackupProfile
	 * @param s Session
	 */
	public void update(AcBackupProfile acBackupProfile, Session s) {
		update((Object)acBackupProfile, s);
	}
	
	/**
	 * Delete the given instance of AcBackupProfile in database using current session
	 *
	 * @param id Long
	 */
	public void delete(Long id) {
		// The id becomes an instance through load because the base delete works on an entity.
		// delete(null) is a compile error, since null fits both delete(Long) and
		// delete(AcBackupProfile).
		delete((Object) load(id));
	}

	/**
	 * Delete the given instance of AcBackupProfile in database using given session
	 *
	 * @param id Long
	 * @param s Session
	 */
	public void delete(Long id, Session s) {
		// Loading and deleting both go through s, so the instance deleted is the one attached to
		// that session.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete the given instance of AcBackupProfile in database using current session
	 *
	 * @param acBackupProfile AcBackupProfile
	 */
	public void delete(AcBackupProfile acBackupProfile) {
		delete((Object) acBackupProfile);
	}

	/**
	 * Delete the given instance of AcBackupProfile in database using given session
	 *
	 * @param acBackupProfile AcBackupProfile
	 * @param s Session
	 */
	public void delete(AcBackupProfile acBackupProfile, Session s) {
		delete((Object) acBackupProfile, s);
	}

	public void refresh(AcBackupProfile acBackupProfile, Session s) {
		// The cast prevents self-recursion; the base refresh(Object, Session) does the work.
		refresh((Object) acBackupProfile, s);
	}
}

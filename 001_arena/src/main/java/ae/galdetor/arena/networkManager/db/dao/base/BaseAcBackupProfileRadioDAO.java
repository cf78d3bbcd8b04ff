package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupProfileRadioDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupProfileRadio objects.
 */
public abstract class BaseAcBackupProfileRadioDAO extends _RootDAO {

	/**
	 * Method 'getInstance'
	 * 
	 * @return AcBackupProfileRadioDAO
	 */
	public static AcBackupProfileRadioDAO instance;
	/**
	 * Created on the first call and reused afterwards. As the field is public, a value assigned to
	 * it directly is what subsequent calls return.
	 */
	public static AcBackupProfileRadioDAO getInstance() {
		if(instance==null)
			instance=new AcBackupProfileRadioDAO();
		return instance;
	}
	
	/**
	 * Method 'getReferenceClass'
	 * 
	 * @return Class
	 */
	public Class getReferenceClass() {
		// Every get and load below passes this class, and the casts on their results assume it
		// names AcBackupProfileRadio.
		return AcBackupProfileRadio.class;
	}
	
	/**
	 * Cast the object as an AcBackupProfileRadio
	 */
	public AcBackupProfileRadio cast(Object object) {
		// A null argument comes back as null; an object of another type throws ClassCastException.
		return (AcBackupProfileRadio) object;
	}
	
	/**
	 * Return a persistent instance of the AcBackupProfileRadio class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupProfileRadio
	 */
	public AcBackupProfileRadio get(Long key) {
		return (AcBackupProfileRadio) get(getReferenceClass(),key);
	}

	/**
	 * Return a persistent instance of the AcBackupProfileRadio class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupProfileRadio
	 */
	public AcBackupProfileRadio get(Long key, Session s) {
		return (AcBackupProfileRadio) get(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupProfileRadio class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupProfileRadio
	 */
	public AcBackupProfileRadio load(Long key) {
		return (AcBackupProfileRadio) load(getReferenceClass(),key);
	}

	/**
	 * Load the persistent instance of the AcBackupProfileRadio class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupProfileRadio
	 */
	public AcBackupProfileRadio load(Long key, Session s) {
		return (AcBackupProfileRadio) load(getReferenceClass(),key,s);
	}

	/**
	 * Load the persistent instance of the AcBackupProfileRadio class with the given identifier,
	 * using the given session, and initialize it with Hibernate.initialize(...) if needed
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupProfileRadio
	 */
	public AcBackupProfileRadio loadInitialize(Long key, Session s) {
		AcBackupProfileRadio obj = load(key, s);
		// isInitialized is true for anything that is not a proxy, so only an unfetched proxy from
		// load triggers a fetch. Session s must still be open at that point.
		if (!Hibernate.isInitialized(obj)) { 
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all instances of persistent class AcBackupProfileRadio
	 *
	 * @return List of AcBackupProfileRadio
	 */
	public List<AcBackupProfileRadio> findAll() {
		return super.findAll();
	}
	
	/**
	 * Return all instances of persistent class AcBackupProfileRadio
	 * using the given Order
	 *
	 * @param defaultOrder Order
	 * @return List of AcBackupProfileRadio
	 */
	public List<AcBackupProfileRadio> findAll(Order defaultOrder) {
		return super.findAll(defaultOrder);
	}
	
	/**
	 * Return all instances of persistent class AcBackupProfileRadio
	 * using the given session and Order
	 *
	 * @param s Session
	 * @param defaultOrder Order
	 * @return List of AcBackupProfileRadio
	 */
	public List<AcBackupProfileRadio> findAll(Session s, Order defaultOrder) {
		// Unchecked cast: the elements are not checked here, only when a caller reads them as
		// AcBackupProfileRadio.
		return (List<AcBackupProfileRadio>) super.findAll(s, defaultOrder);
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
	 * Add a new instance of AcBackupProfileRadio in database using current session
	 *
	 * @param acBackupProfileRadio AcBackupProfileRadio
	 * @return Long
	 */
	public Long save(AcBackupProfileRadio acBackupProfileRadio) {
		// The identifier from the base save is cast to Long, so the entity's id must be mapped as
		// Long or this throws ClassCastException.
		return (Long) super.save(acBackupProfileRadio);
	}

	/**
	 * Add a new instance of AcBackupProfileRadio in database using given session
	 *
	 * @param acBackupProfileRadio AcBackupProfileRadio
	 * @param s Session
	 * @return Long
	 */
	public Long save(AcBackupProfileRadio acBackupProfileRadio, Session s) {
		// The (Object) cast selects the base-class save; without it the call resolves to this
		// method and recurses until StackOverflowError.
		return (Long) save((Object)acBackupProfileRadio, s);
	}

	/**
	 * Save or update the given instance of AcBackupProfileRadio in database using current session
	 *
	 * @param acBackupProfileRadio AcBackupProfileRadio
	 */
	public void saveOrUpdate(AcBackupProfileRadio acBackupProfileRadio) {
		// Cast routes to the base saveOrUpdate(Object) rather than this overload.
		saveOrUpdate((Object)acBackupProfileRadio);
	}

	/**
	 * Save or update the given instance of AcBackupProfileRadio in database using given session
	 *
	 * @param acBackupProfileRadio AcBackupProfileRadio
	 * @param s Session
	 */
	public void saveOrUpdate(AcBackupProfileRadio acBackupProfileRadio, Session s) {
		// Same cast with an explicit session: the base saveOrUpdate(Object, Session) runs, not
		// this method.
		saveOrUpdate((Object)acBackupProfileRadio, s);
	}

	/**
	 * Update the given instance of AcBackupProfileRadio in database using current session
	 *
	 * @param acBackupProfileRadio AcBackupProfileRadio
	 */
	public void update(AcBackupProfileRadio acBackupProfileRadio) {
		update((Object)acBackupProfileRadio);
	}

	/**
	 * Update the given instance of AcBackupProfileRadio in database using given session
	 *
	 * @param acBackupProfileRadio AcBackupProfileRadio
	 * @param s Session
	 */
	public void update(AcBackupProfileRadio acBackupProfileRadio, Session s) {
		update((Object)acBackupProfileRadio, s);
	}
	
	/**
	 * Delete the given instance of AcBackupProfileRadio in database using current session
	 *
	 * @param id Long
	 */
	public void delete(Long id) {
		// The base delete takes an entity, so the instance is obtained through load(id) first.
		// delete(null) does not compile: null matches both delete(Long) and
		// delete(AcBackupProfileRadio).
		delete((Object) load(id));
	}

	/**
	 * Delete the given instance of AcBackupProfileRadio in database using given session
	 *
	 * @param id Long
	 * @param s Session
	 */
	public void delete(Long id, Session s) {
		// load and delete share s, so the instance removed is the one bound to that session.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete the given instance of AcBackupProfileRadio in database using current session
	 *
	 * @param acBackupProfileRadio AcBackupProfileRadio
	 */
	public void delete(AcBackupProfileRadio acBackupProfileRadio) {
		delete((Object) acBackupProfileRadio);
	}

	/**
	 * Delete the given instance of AcBackupProfileRadio in database using given session
	 *
	 * @param acBackupProfileRadio AcBackupProfileRadio
	 * @param s Session
	 */
	public void delete(AcBackupProfileRadio acBackupProfileRadio, Session s) {
		delete((Object) acBackupProfileRadio, s);
	}

	public void refresh(AcBackupProfileRadio acBackupProfileRadio, Session s) {
		// Without the cast this would call itself; with it the base refresh(Object, Session) runs.
		refresh((Object) acBackupProfileRadio, s);
	}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupKnownClientDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupKnownClient;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupKnownClient objects.
 */
public abstract class BaseAcBackupKnownClientDAO extends _RootDAO {

	/**
	 * Method 'getInstance'
	 * 
	 * @return AcBackupKnownClientDAO
	 */
	public static AcBackupKnownClientDAO instance;
	/**
	 * Created on the first call and reused afterwards. The public field can also be assigned
	 * directly, and later calls return that value.
	 */
	public static AcBackupKnownClientDAO getInstance() {
		if(instance==null)
			instance=new AcBackupKnownClientDAO();
		return instance;
	}
	
	/**
	 * Method 'getReferenceClass'
	 * 
	 * @return Class
	 */
	public Class getReferenceClass() {
		// Every get and load below passes this class, and the casts on their results assume it is
		// AcBackupKnownClient.
		return AcBackupKnownClient.class;
	}
	
	/**
	 * Cast the object as an AcBackupKnownClient
	 */
	public AcBackupKnownClient cast(Object object) {
		// Null comes back as null; any other type throws ClassCastException.
		return (AcBackupKnownClient) object;
	}
	
	/**
	 * Return a persistent instance of the AcBackupKnownClient class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupKnownClient
	 */
	public AcBackupKnownClient get(long key) {
		// The key is a primitive long, so it can never be null. It is boxed into a Long because
		// the base lookup takes an object id.
		return (AcBackupKnownClient) get(getReferenceClass(),new Long(key));
	}

	/**
	 * Return a persistent instance of the AcBackupKnownClient class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupKnownClient
	 */
	public AcBackupKnownClient get(long key, Session s) {
		return (AcBackupKnownClient) get(getReferenceClass(),new Long(key),s);
	}

	/**
	 * Load the persistent instance of the AcBackupKnownClient class with the given identifier
	 *
	 * @param key The instance ID
	 * @return AcBackupKnownClient
	 */
	public AcBackupKnownClient load(long key) {
		return (AcBackupKnownClient) load(getReferenceClass(),new Long(key));
	}

	/**
	 * Load the persistent instance of the AcBackupKnownClient class with the given identifier,
	 * using the given session
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupKnownClient
	 */
	public AcBackupKnownClient load(long key, Session s) {
		// Same boxing as get; each call allocates a new Long wrapper for the key.
		return (AcBackupKnownClient) load(getReferenceClass(),new Long(key),s);
	}

	/**
	 * Load the persistent instance of the AcBackupKnownClient class with the given identifier,
	 * using the given session, and initialize it with Hibernate.initialize(...) if needed
	 *
	 * @param key The instance ID
	 * @param s Session
	 * @return AcBackupKnownClient
	 */
	public AcBackupKnownClient loadInitialize(long key, Session s) {
		AcBackupKnownClient obj = load(key, s);
		// isInitialized is true for non-proxy objects, so only an unfetched proxy from load costs
		// an extra fetch. The fetch needs session s still open.
		if (!Hibernate.isInitialized(obj)) { 
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all instances of persistent class AcBackupKnownClient
	 *
	 * @return List of AcBackupKnownClient
	 */
	public List<AcBackupKnownClient> findAll() {
		return super.findAll();
	}
	
	/**
	 * Return all instances of persistent class AcBackupKnownClient
	 * using the given Order
	 *
	 * @param defaultOrder Order
	 * @return List of AcBackupKnownClient
	 */
	public List<AcBackupKnownClient> findAll(Order defaultOrder) {
		return super.findAll(defaultOrder);
	}
	
	/**
	 * Return all instances of persistent class AcBackupKnownClient
	 * using the given session and Order
	 *
	 * @param s Session
	 * @param defaultOrder Order
	 * @return List of AcBackupKnownClient
	 */
	public List<AcBackupKnownClient> findAll(Session s, Order defaultOrder) {
		// Unchecked cast: elements are only type-checked when a caller reads them as
		// AcBackupKnownClient.
		return (List<AcBackupKnownClient>) super.findAll(s, defaultOrder);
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
	 * Add a new instance of AcBackupKnownClient in database using current session
	 *
	 * @param acBackupKnownClient AcBackupKnownClient
	 * @return Long
	 */
	public Long save(AcBackupKnownClient acBackupKnownClient) {
		// The base save's identifier is cast to Long, so the entity's id must be mapped as Long or
		// this throws ClassCastException.
		return (Long) super.save(acBackupKnownClient);
	}

	/**
	 * Add a new instance of AcBackupKnownClient in database using given session
	 *
	 * @param acBackupKnownClient AcBackupKnownClient
	 * @param s Session
	 * @return Long
	 */
	public Long save(AcBackupKnownClient acBackupKnownClient, Session s) {
		// The (Object) cast selects the base-class save; without it this line resolves to this
		// method and recurses until StackOverflowError.
		return (Long) save((Object)acBackupKnownClient, s);
	}

	/**
	 * Save or update the given instance of AcBackupKnownClient in database using current session
	 *
	 * @param acBackupKnownClient AcBackupKnownClient
	 */
	public void saveOrUpdate(AcBackupKnownClient acBackupKnownClient) {
		// Same cast: picks the base saveOrUpdate(Object) instead of this overload.
		saveOrUpdate((Object)acBackupKnownClient);
	}

	/**
	 * Save or update the given instance of AcBackupKnownClient in database using given session
	 *
	 * @param acBackupKnownClient AcBackupKnownClient
	 * @param s Session
	 */
	public void saveOrUpdate(AcBackupKnownClient acBackupKnownClient, Session s) {
		saveOrUpdate((Object)acBackupKnownClient, s);
	}

	/**
	 * Update the given instance of AcBackupKnownClient in database using current session
	 *
	 * @param acBackupKnownClient AcBackupKnownClient
	 */
	public void update(AcBackupKnownClient acBackupKnownClient) {
		update((Object)acBackupKnownClient);
	}

	/**
	 * Update the given instance of AcBackupKnownClient in database using given session
	 *
	 * @param acBackupKnownClient AcBackupKnownClient
	 * @param s Session
	 */
	public void update(AcBackupKnownClient acBackupKnownClient, Session s) {
		update((Object)acBackupKnownClient, s);
	}
	
	/**
	 * Delete the given instance of AcBackupKnownClient in database using current session
	 *
	 * @param id long
	 */
	public void delete(long id) {
		// With a primitive id, delete(null) resolves to delete(AcBackupKnownClient), since null
		// cannot be a long. The instance is loaded first because the base delete takes an entity.
		delete((Object) load(id));
	}

	/**
	 * Delete the given instance of AcBackupKnownClient in database using given session
	 *
	 * @param id long
	 * @param s Session
	 */
	public void delete(long id, Session s) {
		// load and delete both use s, so the instance deleted is the one attached to that session.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete the given instance of AcBackupKnownClient in database using current session
	 *
	 * @param acBackupKnownClient AcBackupKnownClient
	 */
	public void delete(AcBackupKnownClient acBackupKnownClient) {
		delete((Object) acBackupKnownClient);
	}

	/**
	 * Delete the given instance of AcBackupKnownClient in database using given session
	 *
	 * @param acBackupKnownClient AcBackupKnownClient
	 * @param s Session
	 */
	public void delete(AcBackupKnownClient acBackupKnownClient, Session s) {
		delete((Object) acBackupKnownClient, s);
	}

	public void refresh(AcBackupKnownClient acBackupKnownClient, Session s) {
		// The cast routes to the base refresh(Object, Session); without it this method would call
		// itself.
		refresh((Object) acBackupKnownClient, s);
	}
}

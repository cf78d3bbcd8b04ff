package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.UsernamePasswordProfileDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * The DAO base class for UsernamePasswordProfile.  This class
 * holds the methods that are not exposed for UsernamePasswordProfile.  The current subclass
 * of this class is: UsernamePasswordProfileDAO
 *
 * @see ae.galdetor.arena.networkManager.db.dao.UsernamePasswordProfileDAO
 */
public abstract class BaseUsernamePasswordProfileDAO extends _RootDAO {

	/**
	 * Method getInstance.
	 * @return UsernamePasswordProfileDAO
	 */
	public static UsernamePasswordProfileDAO getInstance () 
	{
		// Creates the shared UsernamePasswordProfileDAO on the first call and hands back that same
		// object afterwards. The check reads the public instance field, so anything assigned to it
		// directly is what later calls return.
		if ( instance == null ) 
		{
			instance = new UsernamePasswordProfileDAO();
		}
		return instance;
	}
	public static UsernamePasswordProfileDAO instance;

	/**
	 * Method getReferenceClass.
	 * @return Class
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getReferenceClass()
	 */
	public Class getReferenceClass () 
	{
		// Every typed get and load below passes this class to the inherited lookup, so it must
		// match the type their casts expect.
		return UsernamePasswordProfile.class;
	}

	/**
	 * Method getDefaultOrder.
	 * @return Order
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getDefaultOrder()
	 */
	public Order getDefaultOrder() 
	{
		// No default sort is supplied for this entity; anything reading this value must accept
		// null.
		return null;
	}

	/**
	 * Cast the object as a UsernamePasswordProfile
	 * @param object
	 * @return UsernamePasswordProfile
	 */
	public UsernamePasswordProfile cast(Object object) 
	{
		// A null argument comes back as null; any object that is not a UsernamePasswordProfile
		// throws ClassCastException.
		return (UsernamePasswordProfile) object;
	}

	/**
	 * Return a persistent instance of UsernamePasswordProfile
	 * @param key
	 * @return UsernamePasswordProfile
	 */
	public UsernamePasswordProfile get(Long key) {
		return (UsernamePasswordProfile) get(getReferenceClass(), key);
	}

	/**
	 * Return a persistent instance of UsernamePasswordProfile
	 * @param key
	 * @param s
	 * @return UsernamePasswordProfile
	 */
	public UsernamePasswordProfile get(Long key, Session s) {
		return (UsernamePasswordProfile) get(getReferenceClass(), key, s);
	}

	/**
	 * Load an instance of UsernamePasswordProfile
	 * @param key
	 * @return UsernamePasswordProfile
	 */
	public UsernamePasswordProfile load(Long key) {
		return (UsernamePasswordProfile) load(getReferenceClass(), key);
	}

	/**
	 * Load an instance of UsernamePasswordProfile
	 * @param key
	 * @param s
	 * @return UsernamePasswordProfile
	 */
	public UsernamePasswordProfile load(Long key, Session s) {
		return (UsernamePasswordProfile) load(getReferenceClass(), key, s);
	}

	/**
	 * Return a persistent instance of UsernamePasswordProfile, initializing it if necessary
	 * @param key
	 * @param s
	 * @return UsernamePasswordProfile
	 */
	public UsernamePasswordProfile loadInitialize(Long key, Session s) {
		UsernamePasswordProfile obj = load(key, s); 
		// Hibernate.isInitialized is true for objects that are not proxies, so only an unloaded
		// proxy triggers the extra fetch. Initializing while s is still open lets the caller read
		// the fields after the session closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all persistent instances of UsernamePasswordProfile
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile>
	 */
	@SuppressWarnings("unchecked")
	public List<UsernamePasswordProfile> findAll() {
		// The cast is unchecked: element types are not verified here, so a wrong element only
		// fails when it is read as UsernamePasswordProfile.
		return (List<UsernamePasswordProfile>) super.findAll();
	}

	/**
	 * Return all persistent instances of UsernamePasswordProfile which satisfy
	 * the Order definition given.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile>
	 */
	@SuppressWarnings("unchecked")
	public List<UsernamePasswordProfile> findAll(Order defaultOrder) {
		return (List<UsernamePasswordProfile>) super.findAll(defaultOrder);
	}

	/**
	 * Return all persistent instances of UsernamePasswordProfile, within the given Session.
	 * @param s The Session.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile>
	 */
	@SuppressWarnings("unchecked")
	public List<UsernamePasswordProfile> findAll(Session s, Order defaultOrder) {
		return (List<UsernamePasswordProfile>) super.findAll(s, defaultOrder);
	}

	/**
	 * Save an instance of UsernamePasswordProfile
	 * @param usernamePasswordProfile
	 * @return Long
	 */
	public Long save(UsernamePasswordProfile usernamePasswordProfile) {
		// The identifier returned by save is cast to Long, so the entity's id must be mapped as a
		// Long.
		return (Long) super.save(usernamePasswordProfile);
	}

	/**
	 * Save an instance of UsernamePasswordProfile
	 * @param usernamePasswordProfile
	 * @param s
	 * @return Long
	 */
	public Long save(UsernamePasswordProfile usernamePasswordProfile, Session s) {
		// The (Object) cast selects the inherited overload; without it this call would resolve to
		// this same method and recurse without end.
		return (Long) save((Object) usernamePasswordProfile, s);
	}

	/**
	 * Save or update an instance of UsernamePasswordProfile
	 * @param usernamePasswordProfile
	 */
	public void saveOrUpdate(UsernamePasswordProfile usernamePasswordProfile) {
		saveOrUpdate((Object) usernamePasswordProfile);
	}

	/**
	 * Save or update an instance of UsernamePasswordProfile
	 * @param usernamePasswordProfile
	 * @param s
	 */
	public void saveOrUpdate(UsernamePasswordProfile usernamePasswordProfile, Session s) {
		saveOrUpdate((Object) usernamePasswordProfile, s);
	}

	/**
	 * Update an instance of UsernamePasswordProfile
	 * @param usernamePasswordProfile
	 */
	public void update(UsernamePasswordProfile usernamePasswordProfile) {
		update((Object) usernamePasswordProfile);
	}

	/**
	 * Update an instance of UsernamePasswordProfile
	 * @param usernamePasswordProfile
	 * @param s
	 */
	public void update(UsernamePasswordProfile usernamePasswordProfile, Session s) {
		update((Object) usernamePasswordProfile, s);
	}

	/**
	 * Delete the instance of UsernamePasswordProfile
	 * with the given id
	 * @param id
	 */
	public void delete(Long id) {
		// The object is looked up by id through load before being passed on to delete.
		delete((Object) load(id));
	}

	/**
	 * Delete the instance of UsernamePasswordProfile
	 * with the given id
	 * @param id
	 * @param s
	 */
	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete an instance of UsernamePasswordProfile
	 * @param usernamePasswordProfile
	 */
	public void delete(UsernamePasswordProfile usernamePasswordProfile) {
		delete((Object) usernamePasswordProfile);
	}

	/**
	 * Delete an instance of UsernamePasswordProfile
	 * @param usernamePasswordProfile
	 * @param s
	 */
	public void delete(UsernamePasswordProfile usernamePasswordProfile, Session s) {
		delete((Object) usernamePasswordProfile, s);
	}

	/**
	 * Refresh an instance of UsernamePasswordProfile
	 * @param usernamePasswordProfile
	 * @param s
	 */
	public void refresh(UsernamePasswordProfile usernamePasswordProfile, Session s) {
		refresh((Object) usernamePasswordProfile, s);
	}
}

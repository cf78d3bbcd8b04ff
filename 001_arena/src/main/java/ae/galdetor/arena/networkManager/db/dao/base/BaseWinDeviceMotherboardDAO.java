package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.WinDeviceMotherboardDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * The DAO base class for WinDeviceMotherboard.  This class
 * holds the methods that are not exposed for WinDeviceMotherboard.  The current subclass
 * of this class is: WinDeviceMotherboardDAO
 *
 * @see ae.galdetor.arena.networkManager.db.dao.WinDeviceMotherboardDAO
 */
public abstract class BaseWinDeviceMotherboardDAO extends _RootDAO {

	/**
	 * Method getInstance.
	 * @return WinDeviceMotherboardDAO
	 */
	public static WinDeviceMotherboardDAO getInstance () 
	{
		// Creates the WinDeviceMotherboardDAO on the first call and returns that object
		// afterwards; the public field can be set from outside, and the null check uses whatever
		// it holds.
		if ( instance == null ) 
		{
			instance = new WinDeviceMotherboardDAO();
		}
		return instance;
	}
	public static WinDeviceMotherboardDAO instance;

	/**
	 * Method getReferenceClass.
	 * @return Class
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getReferenceClass()
	 */
	public Class getReferenceClass () 
	{
		// This class is passed to the inherited get and load; their results are cast to
		// WinDeviceMotherboard, so the two must stay in step.
		return WinDeviceMotherboard.class;
	}

	/**
	 * Method getDefaultOrder.
	 * @return Order
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getDefaultOrder()
	 */
	public Order getDefaultOrder() 
	{
		// Ascending order on the mapped property "name"; that property must exist on
		// WinDeviceMotherboard, or queries using this order fail.
		return Order.asc("name");
	}

	/**
	 * Cast the object as a WinDeviceMotherboard
	 * @param object
	 * @return WinDeviceMotherboard
	 */
	public WinDeviceMotherboard cast(Object object) 
	{
		// Null comes back as null; an object of another type throws ClassCastException.
		return (WinDeviceMotherboard) object;
	}

	/**
	 * Return a persistent instance of WinDeviceMotherboard
	 * @param key
	 * @return WinDeviceMotherboard
	 */
	public WinDeviceMotherboard get(Long key) {
		return (WinDeviceMotherboard) get(getReferenceClass(), key);
	}

	/**
	 * Return a persistent instance of WinDeviceMotherboard
	 * @param key
	 * @param s
	 * @return WinDeviceMotherboard
	 */
	public WinDeviceMotherboard get(Long key, Session s) {
		return (WinDeviceMotherboard) get(getReferenceClass(), key, s);
	}

	/**
	 * Load an instance of WinDeviceMotherboard
	 * @param key
	 * @return WinDeviceMotherboard
	 */
	public WinDeviceMotherboard load(Long key) {
		return (WinDeviceMotherboard) load(getReferenceClass(), key);
	}

	/**
	 * Load an instance of WinDeviceMotherboard
	 * @param key
	 * @param s
	 * @return WinDeviceMotherboard
	 */
	public WinDeviceMotherboard load(Long key, Session s) {
		return (WinDeviceMotherboard) load(getReferenceClass(), key, s);
	}

	/**
	 * Return a persistent instance of WinDeviceMotherboard, initializing it if necessary
	 * @param key
	 * @param s
	 * @return WinDeviceMotherboard
	 */
	public WinDeviceMotherboard loadInitialize(Long key, Session s) {
		WinDeviceMotherboard obj = load(key, s); 
		// isInitialized is true for non-proxies, so only an unloaded proxy is fetched. It must be
		// fetched before s closes for the object to be usable afterwards.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all persistent instances of WinDeviceMotherboard
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard>
	 */
	@SuppressWarnings("unchecked")
	public List<WinDeviceMotherboard> findAll() {
		// Unchecked cast; the elements are not tested, so a wrong type fails only when an element
		// is read.
		return (List<WinDeviceMotherboard>) super.findAll();
	}

	/**
	 * Return all persistent instances of WinDeviceMotherboard which satisfy
	 * the Order definition given.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard>
	 */
	@SuppressWarnings("unchecked")
	public List<WinDeviceMotherboard> findAll(Order defaultOrder) {
		return (List<WinDeviceMotherboard>) super.findAll(defaultOrder);
	}

	/**
	 * Return all persistent instances of WinDeviceMotherboard, within the given Session.
	 * @param s The Session.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard>
	 */
	@SuppressWarnings("unchecked")
	public List<WinDeviceMotherboard> findAll(Session s, Order defaultOrder) {
		return (List<WinDeviceMotherboard>) super.findAll(s, defaultOrder);
	}

	/**
	 * Save an instance of WinDeviceMotherboard
	 * @param winDeviceMotherboard
	 * @return Long
	 */
	public Long save(WinDeviceMotherboard winDeviceMotherboard) {
		// The explicit super keeps this call from resolving to itself; the cast requires a Long
		// identifier.
		return (Long) super.save(winDeviceMotherboard);
	}

	/**
	 * Save an instance of WinDeviceMotherboard
	 * @param winDeviceMotherboard
	 * @param s
	 * @return Long
	 */
	public Long save(WinDeviceMotherboard winDeviceMotherboard, Session s) {
		// Without (Object) the call would pick this overload again and recurse endlessly.
		return (Long) save((Object) winDeviceMotherboard, s);
	}

	/**
	 * Save or update an instance of WinDeviceMotherboard
	 * @param winDeviceMotherboard
	 */
	public void saveOrUpdate(WinDeviceMotherboard winDeviceMotherboard) {
		saveOrUpdate((Object) winDeviceMotherboard);
	}

	/**
	 * Save or update an instance of WinDeviceMotherboard
	 * @param winDeviceMotherboard
	 * @param s
	 */
	public void saveOrUpdate(WinDeviceMotherboard winDeviceMotherboard, Session s) {
		saveOrUpdate((Object) winDeviceMotherboard, s);
	}

	/**
	 * Update an instance of WinDeviceMotherboard
	 * @param winDeviceMotherboard
	 */
	public void update(WinDeviceMotherboard winDeviceMotherboard) {
		update((Object) winDeviceMotherboard);
	}

	/**
	 * Update an instance of WinDeviceMotherboard
	 * @param winDeviceMotherboard
	 * @param s
	 */
	public void update(WinDeviceMotherboard winDeviceMotherboard, Session s) {
		update((Object) winDeviceMotherboard, s);
	}

	/**
	 * Delete the instance of WinDeviceMotherboard
	 * with the given id
	 * @param id
	 */
	public void delete(Long id) {
		delete((Object) load(id));
	}

	/**
	 * Delete the instance of WinDeviceMotherboard
	 * with the given id
	 * @param id
	 * @param s
	 */
	public void delete(Long id, Session s) {
		// load and delete run in the same session s, so the object deleted is the one loaded
		// there.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete an instance of WinDeviceMotherboard
	 * @param winDeviceMotherboard
	 */
	public void delete(WinDeviceMotherboard winDeviceMotherboard) {
		// The (Object) cast sends the call to the inherited delete rather than back into this
		// method.
		delete((Object) winDeviceMotherboard);
	}

	/**
	 * Delete an instance of WinDeviceMotherboard
	 * @param winDeviceMotherboard
	 * @param s
	 */
	public void delete(WinDeviceMotherboard winDeviceMotherboard, Session s) {
		delete((Object) winDeviceMotherboard, s);
	}

	/**
	 * Refresh an instance of WinDeviceMotherboard
	 * @param winDeviceMotherboard
	 * @param s
	 */
	public void refresh(WinDeviceMotherboard winDeviceMotherboard, Session s) {
		refresh((Object) winDeviceMotherboard, s);
	}
}

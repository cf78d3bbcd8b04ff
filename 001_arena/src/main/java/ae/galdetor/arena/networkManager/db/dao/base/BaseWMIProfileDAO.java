package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.WMIProfileDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * The DAO base class for WMIProfile.  This class
 * holds the methods that are not exposed for WMIProfile.  The current subclass
 * of this class is: WMIProfileDAO
 *
 * @see ae.galdetor.arena.networkManager.db.dao.WMIProfileDAO
 */
public abstract class BaseWMIProfileDAO extends _RootDAO {

	/**
	 * Method getInstance.
	 * @return WMIProfileDAO
	 */
	public static WMIProfileDAO getInstance () 
	{
		// Creates the WMIProfileDAO once, on the first call, and keeps returning it; a value
		// written straight to the public field takes its place.
		if ( instance == null ) 
		{
			instance = new WMIProfileDAO();
		}
		return instance;
	}
	public static WMIProfileDAO instance;

	/**
	 * Method getReferenceClass.
	 * @return Class
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getReferenceClass()
	 */
	public Class getReferenceClass () 
	{
		// Passed to the inherited get and load, whose results are cast to WMIProfile, so the class
		// here must match.
		return WMIProfile.class;
	}

	/**
	 * Method getDefaultOrder.
	 * @return Order
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getDefaultOrder()
	 */
	public Order getDefaultOrder() 
	{
		// No default ordering for WMIProfile; null is what readers of this method receive.
		return null;
	}

	/**
	 * Cast the object as a WMIProfile
	 * @param object
	 * @return WMIProfile
	 */
	public WMIProfile cast(Object object) 
	{
		// Returns null for null and throws ClassCastException for any object that is not a
		// WMIProfile.
		return (WMIProfile) object;
	}

	/**
	 * Return a persistent instance of WMIProfile
	 * @param key
	 * @return WMIProfile
	 */
	public WMIProfile get(Long key) {
		return (WMIProfile) get(getReferenceClass(), key);
	}

	/**
	 * Return a persistent instance of WMIProfile
	 * @param key
	 * @param s
	 * @return WMIProfile
	 */
	public WMIProfile get(Long key, Session s) {
		return (WMIProfile) get(getReferenceClass(), key, s);
	}

	/**
	 * Load an instance of WMIProfile
	 * @param key
	 * @return WMIProfile
	 */
	public WMIProfile load(Long key) {
		return (WMIProfile) load(getReferenceClass(), key);
	}

	/**
	 * Load an instance of WMIProfile
	 * @param key
	 * @param s
	 * @return WMIProfile
	 */
	public WMIProfile load(Long key, Session s) {
		return (WMIProfile) load(getReferenceClass(), key, s);
	}

	/**
	 * Return a persistent instance of WMIProfile, initializing it if necessary
	 * @param key
	 * @param s
	 * @return WMIProfile
	 */
	public WMIProfile loadInitialize(Long key, Session s) {
		WMIProfile obj = load(key, s); 
		// For objects that are not proxies, isInitialized is already true, so nothing extra is
		// fetched; a proxy is loaded while s is still open.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all persistent instances of WMIProfile
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.WMIProfile>
	 */
	@SuppressWarnings("unchecked")
	public List<WMIProfile> findAll() {
		// Unchecked cast: elements are not verified, so a wrong type fails later, where an element
		// is read as WMIProfile.
		return (List<WMIProfile>) super.findAll();
	}

	/**
	 * Return all persistent instances of WMIProfile which satisfy
	 * the Order definition given.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.WMIProfile>
	 */
	@SuppressWarnings("unchecked")
	public List<WMIProfile> findAll(Order defaultOrder) {
		return (List<WMIProfile>) super.findAll(defaultOrder);
	}

	/**
	 * Return all persistent instances of WMIProfile, within the given Session.
	 * @param s The Session.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.WMIProfile>
	 */
	@SuppressWarnings("unchecked")
	public List<WMIProfile> findAll(Session s, Order defaultOrder) {
		return (List<WMIProfile>) super.findAll(s, defaultOrder);
	}

	/**
	 * Save an instance of WMIProfile
	 * @param wMIProfile
	 * @return Long
	 */
	public Long save(WMIProfile wMIProfile) {
		// super avoids resolving to this same method; the cast means the identifier must be a
		// Long.
		return (Long) super.save(wMIProfile);
	}

	/**
	 * Save an instance of WMIProfile
	 * @param wMIProfile
	 * @param s
	 * @return Long
	 */
	public Long save(WMIProfile wMIProfile, Session s) {
		// The (Object) cast sends the call to the inherited save instead of back into this one.
		return (Long) save((Object) wMIProfile, s);
	}

	/**
	 * Save or update an instance of WMIProfile
	 * @param wMIProfile
	 */
	public void saveOrUpdate(WMIProfile wMIProfile) {
		saveOrUpdate((Object) wMIProfile);
	}

	/**
	 * Save or update an instance of WMIProfile
	 * @param wMIProfile
	 * @param s
	 */
	public void saveOrUpdate(WMIProfile wMIProfile, Session s) {
		saveOrUpdate((Object) wMIProfile, s);
	}

	/**
	 * Update an instance of WMIProfile
	 * @param wMIProfile
	 */
	public void update(WMIProfile wMIProfile) {
		update((Object) wMIProfile);
	}

	/**
	 * Update an instance of WMIProfile
	 * @param wMIProfile
	 * @param s
	 */
	public void update(WMIProfile wMIProfile, Session s) {
		update((Object) wMIProfile, s);
	}

	/**
	 * Delete the instance of WMIProfile
	 * with the given id
	 * @param id
	 */
	public void delete(Long id) {
		delete((Object) load(id));
	}

	/**
	 * Delete the instance of WMIProfile
	 * with the given id
	 * @param id
	 * @param s
	 */
	public void delete(Long id, Session s) {
		// The lookup and the delete both use the caller's session s.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete an instance of WMIProfile
	 * @param wMIProfile
	 */
	public void delete(WMIProfile wMIProfile) {
		delete((Object) wMIProfile);
	}

	/**
	 * Delete an instance of WMIProfile
	 * @param wMIProfile
	 * @param s
	 */
	public void delete(WMIProfile wMIProfile, Session s) {
		delete((Object) wMIProfile, s);
	}

	/**
	 * Refresh an instance of WMIProfile
	 * @param wMIProfile
	 * @param s
	 */
	public void refresh(WMIProfile wMIProfile, Session s) {
		refresh((Object) wMIProfile, s);
	}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.VtpSettingDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.VtpSetting;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * The DAO base class for VtpSetting.  This class
 * holds the methods that are not exposed for VtpSetting.  The current subclass
 * of this class is: VtpSettingDAO
 *
 * @see ae.galdetor.arena.networkManager.db.dao.VtpSettingDAO
 */
public abstract class BaseVtpSettingDAO extends _RootDAO {

	/**
	 * Method getInstance.
	 * @return VtpSettingDAO
	 */
	public static VtpSettingDAO getInstance () 
	{
		// The first call builds the VtpSettingDAO; every later call returns that same object
		// unless the public field is reassigned.
		if ( instance == null ) 
		{
			instance = new VtpSettingDAO();
		}
		return instance;
	}
	public static VtpSettingDAO instance;

	/**
	 * Method getReferenceClass.
	 * @return Class
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getReferenceClass()
	 */
	public Class getReferenceClass () 
	{
		// Every typed get, load and loadInitialize relies on this class matching the VtpSetting
		// casts.
		return VtpSetting.class;
	}

	/**
	 * Method getDefaultOrder.
	 * @return Order
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getDefaultOrder()
	 */
	public Order getDefaultOrder() 
	{
		// VtpSetting gets no default sort; code reading this must cope with null.
		return null;
	}

	/**
	 * Cast the object as a VtpSetting
	 * @param object
	 * @return VtpSetting
	 */
	public VtpSetting cast(Object object) 
	{
		// Null passes through unchanged; other types throw ClassCastException.
		return (VtpSetting) object;
	}

	/**
	 * Return a persistent instance of VtpSetting
	 * @param key
	 * @return VtpSetting
	 */
	public VtpSetting get(Long key) {
		return (VtpSetting) get(getReferenceClass(), key);
	}

	/**
	 * Return a persistent instance of VtpSetting
	 * @param key
	 * @param s
	 * @return VtpSetting
	 */
	public VtpSetting get(Long key, Session s) {
		return (VtpSetting) get(getReferenceClass(), key, s);
	}

	/**
	 * Load an instance of VtpSetting
	 * @param key
	 * @return VtpSetting
	 */
	public VtpSetting load(Long key) {
		return (VtpSetting) load(getReferenceClass(), key);
	}

	/**
	 * Load an instance of VtpSetting
	 * @param key
	 * @param s
	 * @return VtpSetting
	 */
	public VtpSetting load(Long key, Session s) {
		return (VtpSetting) load(getReferenceClass(), key, s);
	}

	/**
	 * Return a persistent instance of VtpSetting, initializing it if necessary
	 * @param key
	 * @param s
	 * @return VtpSetting
	 */
	public VtpSetting loadInitialize(Long key, Session s) {
		VtpSetting obj = load(key, s); 
		// The fetch happens only for an unloaded proxy and must run while s is open, so the
		// returned object can be read after the session is closed.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all persistent instances of VtpSetting
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.VtpSetting>
	 */
	@SuppressWarnings("unchecked")
	public List<VtpSetting> findAll() {
		// The list is cast without checking its elements; a wrong type shows up only when an
		// element is used as a VtpSetting.
		return (List<VtpSetting>) super.findAll();
	}

	/**
	 * Return all persistent instances of VtpSetting which satisfy
	 * the Order definition given.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.VtpSetting>
	 */
	@SuppressWarnings("unchecked")
	public List<VtpSetting> findAll(Order defaultOrder) {
		return (List<VtpSetting>) super.findAll(defaultOrder);
	}

	/**
	 * Return all persistent instances of VtpSetting, within the given Session.
	 * @param s The Session.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.VtpSetting>
	 */
	@SuppressWarnings("unchecked")
	public List<VtpSetting> findAll(Session s, Order defaultOrder) {
		return (List<VtpSetting>) super.findAll(s, defaultOrder);
	}

	/**
	 * Save an instance of VtpSetting
	 * @param vtpSetting
	 * @return Long
	 */
	public Long save(VtpSetting vtpSetting) {
		// The id returned by the inherited save is cast to Long; super keeps the call from
		// resolving back to this method.
		return (Long) super.save(vtpSetting);
	}

	/**
	 * Save an instance of VtpSetting
	 * @param vtpSetting
	 * @param s
	 * @return Long
	 */
	public Long save(VtpSetting vtpSetting, Session s) {
		// Without the (Object) cast, overload resolution picks this method again and the recursion
		// never ends.
		return (Long) save((Object) vtpSetting, s);
	}

	/**
	 * Save or update an instance of VtpSetting
	 * @param vtpSetting
	 */
	public void saveOrUpdate(VtpSetting vtpSetting) {
		saveOrUpdate((Object) vtpSetting);
	}

	/**
	 * Save or update an instance of VtpSetting
	 * @param vtpSetting
	 * @param s
	 */
	public void saveOrUpdate(VtpSetting vtpSetting, Session s) {
		saveOrUpdate((Object) vtpSetting, s);
	}

	/**
	 * Update an instance of VtpSetting
	 * @param vtpSetting
	 */
	public void update(VtpSetting vtpSetting) {
		update((Object) vtpSetting);
	}

	/**
	 * Update an instance of VtpSetting
	 * @param vtpSetting
	 * @param s
	 */
	public void update(VtpSetting vtpSetting, Session s) {
		update((Object) vtpSetting, s);
	}

	/**
	 * Delete the instance of VtpSetting
	 * with the given id
	 * @param id
	 */
	public void delete(Long id) {
		delete((Object) load(id));
	}

	/**
	 * Delete the instance of VtpSetting
	 * with the given id
	 * @param id
	 * @param s
	 */
	public void delete(Long id, Session s) {
		// The object is loaded and deleted in the same session s.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete an instance of VtpSetting
	 * @param vtpSetting
	 */
	public void delete(VtpSetting vtpSetting) {
		delete((Object) vtpSetting);
	}

	/**
	 * Delete an instance of VtpSetting
	 * @param vtpSetting
	 * @param s
	 */
	public void delete(VtpSetting vtpSetting, Session s) {
		delete((Object) vtpSetting, s);
	}

	/**
	 * Refresh an instance of VtpSetting
	 * @param vtpSetting
	 * @param s
	 */
	public void refresh(VtpSetting vtpSetting, Session s) {
		refresh((Object) vtpSetting, s);
	}
}

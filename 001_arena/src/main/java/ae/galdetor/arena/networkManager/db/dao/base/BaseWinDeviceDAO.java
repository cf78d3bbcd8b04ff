package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.WinDeviceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.WinDevice;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * The DAO base class for WinDevice.  This class
 * holds the methods that are not exposed for WinDevice.  The current subclass
 * of this class is: WinDeviceDAO
 *
 * @see ae.galdetor.arena.networkManager.db.dao.WinDeviceDAO
 */
public abstract class BaseWinDeviceDAO extends _RootDAO {

	/**
	 * Method getInstance.
	 * @return WinDeviceDAO
	 */
	public static WinDeviceDAO getInstance () 
	{
		// On first use this builds the WinDeviceDAO, then returns the same object each time;
		// assigning the public field directly changes what is returned.
		if ( instance == null ) 
		{
			instance = new WinDeviceDAO();
		}
		return instance;
	}
	public static WinDeviceDAO instance;

	/**
	 * Method getReferenceClass.
	 * @return Class
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getReferenceClass()
	 */
	public Class getReferenceClass () 
	{
		// Every typed lookup hands this class to the inherited get or load, so it has to match the
		// WinDevice casts.
		return WinDevice.class;
	}

	/**
	 * Method getDefaultOrder.
	 * @return Order
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getDefaultOrder()
	 */
	public Order getDefaultOrder() 
	{
		// WinDevice has no default order; readers of this value must handle null.
		return null;
	}

	/**
	 * Cast the object as a WinDevice
	 * @param object
	 * @return WinDevice
	 */
	public WinDevice cast(Object object) 
	{
		return (WinDevice) object;
	}

	/**
	 * Return a persistent instance of WinDevice
	 * @param key
	 * @return WinDevice
	 */
	public WinDevice get(Long key) {
		return (WinDevice) get(getReferenceClass(), key);
	}

	/**
	 * Return a persistent instance of WinDevice
	 * @param key
	 * @param s
	 * @return WinDevice
	 */
	public WinDevice get(Long key, Session s) {
		return (WinDevice) get(getReferenceClass(), key, s);
	}

	/**
	 * Load an instance of WinDevice
	 * @param key
	 * @return WinDevice
	 */
	public WinDevice load(Long key) {
		return (WinDevice) load(getReferenceClass(), key);
	}

	/**
	 * Load an instance of WinDevice
	 * @param key
	 * @param s
	 * @return WinDevice
	 */
	public WinDevice load(Long key, Session s) {
		return (WinDevice) load(getReferenceClass(), key, s);
	}

	/**
	 * Return a persistent instance of WinDevice, initializing it if necessary
	 * @param key
	 * @param s
	 * @return WinDevice
	 */
	public WinDevice loadInitialize(Long key, Session s) {
		WinDevice obj = load(key, s); 
		// Only an unloaded proxy is fetched; doing this while s is open keeps the object readable
		// after the session ends.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all persistent instances of WinDevice
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.WinDevice>
	 */
	@SuppressWarnings("unchecked")
	public List<WinDevice> findAll() {
		// The cast does not check the elements; a wrong element type appears only when one is used
		// as a WinDevice.
		return (List<WinDevice>) super.findAll();
	}

	/**
	 * Return all persistent instances of WinDevice which satisfy
	 * the Order definition given.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.WinDevice>
	 */
	@SuppressWarnings("unchecked")
	public List<WinDevice> findAll(Order defaultOrder) {
		return (List<WinDevice>) super.findAll(defaultOrder);
	}

	/**
	 * Return all persistent instances of WinDevice, within the given Session.
	 * @param s The Session.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.WinDevice>
	 */
	@SuppressWarnings("unchecked")
	public List<WinDevice> findAll(Session s, Order defaultOrder) {
		return (List<WinDevice>) super.findAll(s, defaultOrder);
	}

	/**
	 * Save an instance of WinDevice
	 * @param winDevice
	 * @return Long
	 */
	public Long save(WinDevice winDevice) {
		// super is required here, or the call would resolve back to this method; the returned id
		// must be a Long for the cast.
		return (Long) super.save(winDevice);
	}

	/**
	 * Save an instance of WinDevice
	 * @param winDevice
	 * @param s
	 * @return Long
	 */
	public Long save(WinDevice winDevice, Session s) {
		// Casting to Object reaches the inherited save; passing the typed argument would make this
		// method call itself.
		return (Long) save((Object) winDevice, s);
	}

	/**
	 * Save or update an instance of WinDevice
	 * @param winDevice
	 */
	public void saveOrUpdate(WinDevice winDevice) {
		saveOrUpdate((Object) winDevice);
	}

	/**
	 * Save or update an instance of WinDevice
	 * @param winDevice
	 * @param s
	 */
	public void saveOrUpdate(WinDevice winDevice, Session s) {
		saveOrUpdate((Object) winDevice, s);
	}

	/**
	 * Update an instance of WinDevice
	 * @param winDevice
	 */
	public void update(WinDevice winDevice) {
		update((Object) winDevice);
	}

	/**
	 * Update an instance of WinDevice
	 * @param winDevice
	 * @param s
	 */
	public void update(WinDevice winDevice, Session s) {
		update((Object) winDevice, s);
	}

	/**
	 * Delete the instance of WinDevice
	 * with the given id
	 * @param id
	 */
	public void delete(Long id) {
		// The object is first found by id through load and then handed to the inherited delete.
		delete((Object) load(id));
	}

	/**
	 * Delete the instance of WinDevice
	 * with the given id
	 * @param id
	 * @param s
	 */
	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete an instance of WinDevice
	 * @param winDevice
	 */
	public void delete(WinDevice winDevice) {
		delete((Object) winDevice);
	}

	/**
	 * Delete an instance of WinDevice
	 * @param winDevice
	 * @param s
	 */
	public void delete(WinDevice winDevice, Session s) {
		delete((Object) winDevice, s);
	}

	/**
	 * Refresh an instance of WinDevice
	 * @param winDevice
	 * @param s
	 */
	public void refresh(WinDevice winDevice, Session s) {
		refresh((Object) winDevice, s);
	}
}

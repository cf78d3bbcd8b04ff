package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.VendorDetailDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.VendorDetail;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * The DAO base class for VendorDetail.  This class
 * holds the methods that are not exposed for VendorDetail.  The current subclass
 * of this class is: VendorDetailDAO
 *
 * @see ae.galdetor.arena.networkManager.db.dao.VendorDetailDAO
 */
public abstract class BaseVendorDetailDAO extends _RootDAO {

	/**
	 * Method getInstance.
	 * @return VendorDetailDAO
	 */
	public static VendorDetailDAO getInstance () 
	{
		// Builds the VendorDetailDAO lazily on first use and returns the same object afterwards; a
		// value assigned directly to the public field replaces it.
		if ( instance == null ) 
		{
			instance = new VendorDetailDAO();
		}
		return instance;
	}
	public static VendorDetailDAO instance;

	/**
	 * Method getReferenceClass.
	 * @return Class
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getReferenceClass()
	 */
	public Class getReferenceClass () 
	{
		// Used as the entity type for every get and load in this class; it must stay VendorDetail
		// for their casts to hold.
		return VendorDetail.class;
	}

	/**
	 * Method getDefaultOrder.
	 * @return Order
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getDefaultOrder()
	 */
	public Order getDefaultOrder() 
	{
		return null;
	}

	/**
	 * Cast the object as a VendorDetail
	 * @param object
	 * @return VendorDetail
	 */
	public VendorDetail cast(Object object) 
	{
		return (VendorDetail) object;
	}

	/**
	 * Return a persistent instance of VendorDetail
	 * @param key
	 * @return VendorDetail
	 */
	public VendorDetail get(Long key) {
		return (VendorDetail) get(getReferenceClass(), key);
	}

	/**
	 * Return a persistent instance of VendorDetail
	 * @param key
	 * @param s
	 * @return VendorDetail
	 */
	public VendorDetail get(Long key, Session s) {
		return (VendorDetail) get(getReferenceClass(), key, s);
	}

	/**
	 * Load an instance of VendorDetail
	 * @param key
	 * @return VendorDetail
	 */
	public VendorDetail load(Long key) {
		return (VendorDetail) load(getReferenceClass(), key);
	}

	/**
	 * Load an instance of VendorDetail
	 * @param key
	 * @param s
	 * @return VendorDetail
	 */
	public VendorDetail load(Long key, Session s) {
		return (VendorDetail) load(getReferenceClass(), key, s);
	}

	/**
	 * Return a persistent instance of VendorDetail, initializing it if necessary
	 * @param key
	 * @param s
	 * @return VendorDetail
	 */
	public VendorDetail loadInitialize(Long key, Session s) {
		VendorDetail obj = load(key, s); 
		// Only an unloaded proxy is fetched; doing it while s is open keeps the result usable
		// after that session ends.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Save an instance of VendorDetail
	 * @param vendorDetail
	 * @return Long
	 */
	public Long save(VendorDetail vendorDetail) {
		// super is needed because this method has the same signature as the call and would
		// otherwise call itself; the returned id is cast, so it must be mapped as a Long.
		return (Long) super.save(vendorDetail);
	}

	/**
	 * Save an instance of VendorDetail
	 * @param vendorDetail
	 * @param s
	 * @return Long
	 */
	public Long save(VendorDetail vendorDetail, Session s) {
		// Casting to Object picks the inherited save; calling with the typed argument would land
		// back in this method.
		return (Long) save((Object) vendorDetail, s);
	}

	/**
	 * Save or update an instance of VendorDetail
	 * @param vendorDetail
	 */
	public void saveOrUpdate(VendorDetail vendorDetail) {
		saveOrUpdate((Object) vendorDetail);
	}

	/**
	 * Save or update an instance of VendorDetail
	 * @param vendorDetail
	 * @param s
	 */
	public void saveOrUpdate(VendorDetail vendorDetail, Session s) {
		saveOrUpdate((Object) vendorDetail, s);
	}

	/**
	 * Update an instance of VendorDetail
	 * @param vendorDetail
	 */
	public void update(VendorDetail vendorDetail) {
		update((Object) vendorDetail);
	}

	/**
	 * Update an instance of VendorDetail
	 * @param vendorDetail
	 * @param s
	 */
	public void update(VendorDetail vendorDetail, Session s) {
		update((Object) vendorDetail, s);
	}

	/**
	 * Delete the instance of VendorDetail
	 * with the given id
	 * @param id
	 */
	public void delete(Long id) {
		delete((Object) load(id));
	}

	/**
	 * Delete the instance of VendorDetail
	 * with the given id
	 * @param id
	 * @param s
	 */
	public void delete(Long id, Session s) {
		// Both the lookup and the delete run in the caller's session s.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete an instance of VendorDetail
	 * @param vendorDetail
	 */
	public void delete(VendorDetail vendorDetail) {
		delete((Object) vendorDetail);
	}

	/**
	 * Delete an instance of VendorDetail
	 * @param vendorDetail
	 * @param s
	 */
	public void delete(VendorDetail vendorDetail, Session s) {
		delete((Object) vendorDetail, s);
	}

	/**
	 * Refresh an instance of VendorDetail
	 * @param vendorDetail
	 * @param s
	 */
	public void refresh(VendorDetail vendorDetail, Session s) {
		refresh((Object) vendorDetail, s);
	}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.VlanDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * The DAO base class for Vlan.  This class
 * holds the methods that are not exposed for Vlan.  The current subclass
 * of this class is: VlanDAO
 *
 * @see ae.galdetor.arena.networkManager.db.dao.VlanDAO
 */
public abstract class BaseVlanDAO extends _RootDAO {

	/**
	 * Method getInstance.
	 * @return VlanDAO
	 */
	public static VlanDAO getInstance () 
	{
		// Lazily creates the one VlanDAO returned by every later call; the public field can be
		// overwritten from outside, and the check honours whatever it holds.
		if ( instance == null ) 
		{
			instance = new VlanDAO();
		}
		return instance;
	}
	public static VlanDAO instance;

	/**
	 * Method getReferenceClass.
	 * @return Class
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getReferenceClass()
	 */
	public Class getReferenceClass () 
	{
		// Supplies Vlan to the inherited get and load; their results are cast to Vlan, so the two
		// must agree.
		return Vlan.class;
	}

	/**
	 * Method getDefaultOrder.
	 * @return Order
	 * @see ae.galdetor.arena.networkManager.db.dao._RootDAO#getDefaultOrder()
	 */
	public Order getDefaultOrder() 
	{
		// Sorts ascending by the mapped property "name"; renaming that property in the Vlan
		// mapping breaks any query using this order.
		return Order.asc("name");
	}

	/**
	 * Cast the object as a Vlan
	 * @param object
	 * @return Vlan
	 */
	public Vlan cast(Object object) 
	{
		return (Vlan) object;
	}

	/**
	 * Return a persistent instance of Vlan
	 * @param key
	 * @return Vlan
	 */
	public Vlan get(Long key) {
		return (Vlan) get(getReferenceClass(), key);
	}

	/**
	 * Return a persistent instance of Vlan
	 * @param key
	 * @param s
	 * @return Vlan
	 */
	public Vlan get(Long key, Session s) {
		return (Vlan) get(getReferenceClass(), key, s);
	}

	/**
	 * Load an instance of Vlan
	 * @param key
	 * @return Vlan
	 */
	public Vlan load(Long key) {
		return (Vlan) load(getReferenceClass(), key);
	}

	/**
	 * Load an instance of Vlan
	 * @param key
	 * @param s
	 * @return Vlan
	 */
	public Vlan load(Long key, Session s) {
		return (Vlan) load(getReferenceClass(), key, s);
	}

	/**
	 * Return a persistent instance of Vlan, initializing it if necessary
	 * @param key
	 * @param s
	 * @return Vlan
	 */
	public Vlan loadInitialize(Long key, Session s) {
		Vlan obj = load(key, s); 
		// isInitialized is already true for a non-proxy object, so only proxies are loaded; this
		// must happen before s closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * Return all persistent instances of Vlan
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.Vlan>
	 */
	@SuppressWarnings("unchecked")
	public List<Vlan> findAll() {
		// Unchecked cast; the list contents are not checked against Vlan here.
		return (List<Vlan>) super.findAll();
	}

	/**
	 * Return all persistent instances of Vlan which satisfy
	 * the Order definition given.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.Vlan>
	 */
	@SuppressWarnings("unchecked")
	public List<Vlan> findAll(Order defaultOrder) {
		return (List<Vlan>) super.findAll(defaultOrder);
	}

	/**
	 * Return all persistent instances of Vlan, within the given Session.
	 * @param s The Session.
	 * @param defaultOrder The ordering for the returned list.
	 * @return java.util.List<ae.galdetor.arena.networkManager.db.model.Vlan>
	 */
	@SuppressWarnings("unchecked")
	public List<Vlan> findAll(Session s, Order defaultOrder) {
		return (List<Vlan>) super.findAll(s, defaultOrder);
	}

	/**
	 * Save an instance of Vlan
	 * @param vlan
	 * @return Long
	 */
	public Long save(Vlan vlan) {
		// Calls super explicitly, since an unqualified save(vlan) would resolve to this method
		// again. The returned id must be a Long for the cast.
		return (Long) super.save(vlan);
	}

	/**
	 * Save an instance of Vlan
	 * @param vlan
	 * @param s
	 * @return Long
	 */
	public Long save(Vlan vlan, Session s) {
		// The (Object) cast routes to the inherited save; removing it makes this method call
		// itself.
		return (Long) save((Object) vlan, s);
	}

	/**
	 * Save or update an instance of Vlan
	 * @param vlan
	 */
	public void saveOrUpdate(Vlan vlan) {
		saveOrUpdate((Object) vlan);
	}

	/**
	 * Save or update an instance of Vlan
	 * @param vlan
	 * @param s
	 */
	public void saveOrUpdate(Vlan vlan, Session s) {
		saveOrUpdate((Object) vlan, s);
	}

	/**
	 * Update an instance of Vlan
	 * @param vlan
	 */
	public void update(Vlan vlan) {
		update((Object) vlan);
	}

	/**
	 * Update an instance of Vlan
	 * @param vlan
	 * @param s
	 */
	public void update(Vlan vlan, Session s) {
		update((Object) vlan, s);
	}

	/**
	 * Delete the instance of Vlan
	 * with the given id
	 * @param id
	 */
	public void delete(Long id) {
		delete((Object) load(id));
	}

	/**
	 * Delete the instance of Vlan
	 * with the given id
	 * @param id
	 * @param s
	 */
	public void delete(Long id, Session s) {
		// load and delete share session s, so the deleted object belongs to that session.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete an instance of Vlan
	 * @param vlan
	 */
	public void delete(Vlan vlan) {
		delete((Object) vlan);
	}

	/**
	 * Delete an instance of Vlan
	 * @param vlan
	 * @param s
	 */
	public void delete(Vlan vlan, Session s) {
		delete((Object) vlan, s);
	}

	/**
	 * Refresh an instance of Vlan
	 * @param vlan
	 * @param s
	 */
	public void refresh(Vlan vlan, Session s) {
		refresh((Object) vlan, s);
	}
}

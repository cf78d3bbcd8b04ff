package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.HMCategoryDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for the HMCategory model.
 */
public abstract class BaseHMCategoryDAO extends _RootDAO {

	/**
	 * Holds the object getInstance returns. It is public and non-final, so assigning it replaces
	 * it for every later caller.
	 */
	public static HMCategoryDAO instance;

	/**
	 * Return a singleton instance of HMCategoryDAO
	 */
	public static HMCategoryDAO getInstance () {
		// Created on the first call; later calls return the same object.
		if (null == instance) instance = new HMCategoryDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed to every typed get and load, so it must agree with the HMCategory casts.
		return ae.galdetor.arena.networkManager.db.model.HMCategory.class;
	}

	public Order getDefaultOrder () {
		// Sorts ascending by the name property, which must exist on the mapped class for a
		// criteria query using this order to succeed.
		return Order.asc("name");
	}

	/* Generic methods */

	public ae.galdetor.arena.networkManager.db.model.HMCategory cast (Object object) {
		// Throws ClassCastException for other types; null passes through.
		return (ae.galdetor.arena.networkManager.db.model.HMCategory) object;
	}

	public ae.galdetor.arena.networkManager.db.model.HMCategory get (long key) 
	{
		// The key is a primitive long boxed here, so a null id cannot be supplied. new Long
		// creates a fresh wrapper each time.
		return (ae.galdetor.arena.networkManager.db.model.HMCategory) get(getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.networkManager.db.model.HMCategory get (long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.HMCategory) get(getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.networkManager.db.model.HMCategory load (long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.HMCategory) load(getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.networkManager.db.model.HMCategory load (long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.HMCategory) load(getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.networkManager.db.model.HMCategory loadInitialize (long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.HMCategory obj = load(key, s);
		// load(key, s) is the long overload and may yield an uninitialized proxy. Initializing it
		// inside s allows reading after the session closes.
		if (! Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.networkManager.db.model.HMCategory> findAll () 
	{
		// super avoids calling this same method again. The list cast is unchecked, so a wrong
		// element type shows up only on read.
		return (List<ae.galdetor.arena.networkManager.db.model.HMCategory>) super.findAll();
	}

	public List<ae.galdetor.arena.networkManager.db.model.HMCategory> findAll (Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.HMCategory>) super.findAll(defaultOrder);
	}

	/**
	 * This method requires an active database session and will not actually close the session.
	 */
	public List<ae.galdetor.arena.networkManager.db.model.HMCategory> findAll (Session s, Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.HMCategory>) super.findAll(s, defaultOrder);
	}

	/**
	 * Persist the given instance and return its generated identifier.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.HMCategory hMCategory) 
	{
		// The identifier must be mapped as Long, or this cast throws ClassCastException.
		return (Long) super.save(hMCategory);
	}

	/**
	 * Persist the given instance and return its generated identifier, using the given session.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.HMCategory hMCategory, Session s) 
	{
		// The (Object) cast selects the inherited overload; without it this call would recurse.
		return (Long) save((Object) hMCategory, s);
	}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. 
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.HMCategory hMCategory) 
	{
		// The (Object) cast prevents resolution back to this typed method.
		saveOrUpdate((Object) hMCategory);
	}

	/**
	 * Either insert() or update() the given instances, depending upon the value of its identifier property. 
	 * By default the instances are always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping. This method requires an active database session and will not actually close the session.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.HMCategory hMCategory, Session s) 
	{
		saveOrUpdate((Object) hMCategory, s);
	}
	
	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.HMCategory hMCategory) 
	{
		update((Object) hMCategory);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.HMCategory hMCategory, Session s) 
	{
		update((Object) hMCategory, s);
	}

	public void delete (long id) 
	{
		delete((Object) load(id));
	}

	public void delete (long id, Session s) 
	{
		// Loads through the long overload and deletes in the same session s that holds the
		// instance.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete a persistent object. 
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.HMCategory persistentInstance) 
	{
		delete((Object) persistentInstance);
	}

	/**
	 * Delete a persistent object from the data store. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.HMCategory persistentInstance, Session s) 
	{
		delete((Object) persistentInstance, s);
	}

	/**
	 * Update the in-memory state of the instance to reflect the state of the database.
	 * If the instance passed in as an argument is not in a persistent state then no action is taken. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void refresh (ae.galdetor.arena.networkManager.db.model.HMCategory persistentInstance, Session s) 
	{
		refresh((Object) persistentInstance, s);
	}

}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.FragmentActionDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for the FragmentAction model.
 */
public abstract class BaseFragmentActionDAO extends _RootDAO {

	/**
	 * Holds the object getInstance returns. It is public and non-final, so assigning it replaces
	 * it for every later caller.
	 */
	public static FragmentActionDAO instance;

	/**
	 * Return a singleton instance of FragmentActionDAO
	 */
	public static FragmentActionDAO getInstance () {
		// Created on the first call; every later call reuses it.
		if (null == instance) instance = new FragmentActionDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed to every typed get and load, so it must agree with the FragmentAction casts.
		return ae.galdetor.arena.networkManager.db.model.FragmentAction.class;
	}

	public Order getDefaultOrder () {
		// Sorts ascending by the name property. The mapped class must have that property, or a
		// criteria query applying this order fails.
		return Order.asc("name");
	}

	/* Generic methods */

	public ae.galdetor.arena.networkManager.db.model.FragmentAction cast (Object object) {
		// Throws ClassCastException for other types; null passes through.
		return (ae.galdetor.arena.networkManager.db.model.FragmentAction) object;
	}

	public ae.galdetor.arena.networkManager.db.model.FragmentAction get (long key) 
	{
		// The key is a primitive long boxed here, so a null id can never reach the lookup. new
		// Long allocates a fresh wrapper on each call.
		return (ae.galdetor.arena.networkManager.db.model.FragmentAction) get(getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.networkManager.db.model.FragmentAction get (long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FragmentAction) get(getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.networkManager.db.model.FragmentAction load (long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FragmentAction) load(getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.networkManager.db.model.FragmentAction load (long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FragmentAction) load(getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.networkManager.db.model.FragmentAction loadInitialize (long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.FragmentAction obj = load(key, s);
		// load(key, s) resolves to the long overload above. Its result may be a lazy proxy, so it
		// is initialized while s is open to stay readable after s closes.
		if (! Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.networkManager.db.model.FragmentAction> findAll () 
	{
		// super is needed because an unqualified findAll() here would recurse. The element type is
		// unchecked, so a mismatch surfaces only on read.
		return (List<ae.galdetor.arena.networkManager.db.model.FragmentAction>) super.findAll();
	}

	public List<ae.galdetor.arena.networkManager.db.model.FragmentAction> findAll (Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.FragmentAction>) super.findAll(defaultOrder);
	}

	/**
	 * This method requires an active database session and will not actually close the session.
	 */
	public List<ae.galdetor.arena.networkManager.db.model.FragmentAction> findAll (Session s, Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.FragmentAction>) super.findAll(s, defaultOrder);
	}

	/**
	 * Persist the given instance and return its generated identifier.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.FragmentAction fragmentAction) 
	{
		// The identifier must be mapped as Long, or this cast throws ClassCastException.
		return (Long) super.save(fragmentAction);
	}

	/**
	 * Persist the given instance and return its generated identifier, using the given session.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.FragmentAction fragmentAction, Session s) 
	{
		// The (Object) cast reaches the inherited overload; without it this call would resolve to
		// this method.
		return (Long) save((Object) fragmentAction, s);
	}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. 
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.FragmentAction fragmentAction) 
	{
		// The (Object) cast keeps this call from recursing.
		saveOrUpdate((Object) fragmentAction);
	}

	/**
	 * Either insert() or update() the given instances, depending upon the value of its identifier property. 
	 * By default the instances are always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping. This method requires an active database session and will not actually close the session.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.FragmentAction fragmentAction, Session s) 
	{
		saveOrUpdate((Object) fragmentAction, s);
	}
	
	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.FragmentAction fragmentAction) 
	{
		update((Object) fragmentAction);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.FragmentAction fragmentAction, Session s) 
	{
		update((Object) fragmentAction, s);
	}

	public void delete (long id) 
	{
		delete((Object) load(id));
	}

	public void delete (long id, Session s) 
	{
		// Loads through the long overload and deletes in the same session s.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete a persistent object. 
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.FragmentAction persistentInstance) 
	{
		delete((Object) persistentInstance);
	}

	/**
	 * Delete a persistent object from the data store. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.FragmentAction persistentInstance, Session s) 
	{
		delete((Object) persistentInstance, s);
	}

	/**
	 * Update the in-memory state of the instance to reflect the state of the database.
	 * If the instance passed in as an argument is not in a persistent state then no action is taken. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void refresh (ae.galdetor.arena.networkManager.db.model.FragmentAction persistentInstance, Session s) 
	{
		refresh((Object) persistentInstance, s);
	}

}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.FragmentDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for the Fragment model.
 */
public abstract class BaseFragmentDAO extends _RootDAO {

	/**
	 * Holds the object getInstance returns. It is public and non-final, so external assignment
	 * replaces it for all callers.
	 */
	public static FragmentDAO instance;

	/**
	 * Return a singleton instance of FragmentDAO
	 */
	public static FragmentDAO getInstance () {
		// Created on the first call only; later calls return the same object.
		if (null == instance) instance = new FragmentDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Every typed get and load passes this class; it must match the Fragment casts.
		return ae.galdetor.arena.networkManager.db.model.Fragment.class;
	}

	public Order getDefaultOrder () {
		// Ascending order on the name property. The Fragment mapping must keep that property for a
		// criteria query with this order to work.
		return Order.asc("name");
	}

	/* Generic methods */

	public ae.galdetor.arena.networkManager.db.model.Fragment cast (Object object) {
		// Throws ClassCastException for non-Fragment objects; null is returned as null.
		return (ae.galdetor.arena.networkManager.db.model.Fragment) object;
	}

	public ae.galdetor.arena.networkManager.db.model.Fragment get (long key) 
	{
		// The primitive key is boxed here, so no null id can be passed. Each call allocates a new
		// Long.
		return (ae.galdetor.arena.networkManager.db.model.Fragment) get(getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.networkManager.db.model.Fragment get (long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Fragment) get(getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.networkManager.db.model.Fragment load (long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Fragment) load(getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.networkManager.db.model.Fragment load (long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Fragment) load(getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.networkManager.db.model.Fragment loadInitialize (long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.Fragment obj = load(key, s);
		// Calls the long load overload, which may return a proxy. Initializing it inside s keeps
		// it readable after the session ends.
		if (! Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.networkManager.db.model.Fragment> findAll () 
	{
		// Calls super because an unqualified findAll() would recurse. The cast is unchecked, so a
		// wrong element type fails only when accessed.
		return (List<ae.galdetor.arena.networkManager.db.model.Fragment>) super.findAll();
	}

	public List<ae.galdetor.arena.networkManager.db.model.Fragment> findAll (Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.Fragment>) super.findAll(defaultOrder);
	}

	/**
	 * This method requires an active database session and will not actually close the session.
	 */
	public List<ae.galdetor.arena.networkManager.db.model.Fragment> findAll (Session s, Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.Fragment>) super.findAll(s, defaultOrder);
	}

	/**
	 * Persist the given instance and return its generated identifier.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.Fragment fragment) 
	{
		// Requires a Long identifier mapping; otherwise this cast throws ClassCastException.
		return (Long) super.save(fragment);
	}

	/**
	 * Persist the given instance and return its generated identifier, using the given session.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.Fragment fragment, Session s) 
	{
		// The (Object) cast targets the inherited overload instead of this method.
		return (Long) save((Object) fragment, s);
	}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. 
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.Fragment fragment) 
	{
		// Casting to Object keeps this call from resolving to itself.
		saveOrUpdate((Object) fragment);
	}

	/**
	 * Either insert() or update() the given instances, depending upon the value of its identifier property. 
	 * By default the instances are always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping. This method requires an active database session and will not actually close the session.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.Fragment fragment, Session s) 
	{
		saveOrUpdate((Object) fragment, s);
	}
	
	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.Fragment fragment) 
	{
		update((Object) fragment);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.Fragment fragment, Session s) 
	{
		update((Object) fragment, s);
	}

	public void delete (long id) 
	{
		delete((Object) load(id));
	}

	public void delete (long id, Session s) 
	{
		// Both load and delete use s, so the instance is removed by the session that loaded it.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete a persistent object. 
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.Fragment persistentInstance) 
	{
		delete((Object) persistentInstance);
	}

	/**
	 * Delete a persistent object from the data store. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.Fragment persistentInstance, Session s) 
	{
		delete((Object) persistentInstance, s);
	}

	/**
	 * Update the in-memory state of the instance to reflect the state of the database.
	 * If the instance passed in as an argument is not in a persistent state then no action is taken. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void refresh (ae.galdetor.arena.networkManager.db.model.Fragment persistentInstance, Session s) 
	{
		refresh((Object) persistentInstance, s);
	}

}

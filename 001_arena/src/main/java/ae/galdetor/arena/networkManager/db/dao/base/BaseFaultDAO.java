package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.FaultDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for the Fault model.
 */
public abstract class BaseFaultDAO extends _RootDAO {

	/**
	 * Holds the object getInstance returns. Because it is public and non-final, external
	 * assignment replaces it for every caller.
	 */
	public static FaultDAO instance;

	/**
	 * Return a singleton instance of FaultDAO
	 */
	public static FaultDAO getInstance () {
		// Created lazily on first use and then reused.
		if (null == instance) instance = new FaultDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Passed to every inherited get and load below; it must match the Fault casts.
		return ae.galdetor.arena.networkManager.db.model.Fault.class;
	}

	public Order getDefaultOrder () {
		// Null, so this DAO defines no default ordering.
		return null;
	}

	/* Generic methods */

	public ae.galdetor.arena.networkManager.db.model.Fault cast (Object object) {
		// Throws ClassCastException for non-Fault objects; null is passed through.
		return (ae.galdetor.arena.networkManager.db.model.Fault) object;
	}

	public ae.galdetor.arena.networkManager.db.model.Fault get (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Fault) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.Fault get (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Fault) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.Fault load (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Fault) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.Fault load (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Fault) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.Fault loadInitialize (Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.Fault obj = load(key, s);
		// load may return an uninitialized proxy. Initializing here, inside s, lets callers use
		// the object after the session ends.
		if (! Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.networkManager.db.model.Fault> findAll () 
	{
		// super is required: an unqualified findAll() would call this method. The generic cast is
		// unchecked, so a mismatch shows only when an element is read.
		return (List<ae.galdetor.arena.networkManager.db.model.Fault>) super.findAll();
	}

	public List<ae.galdetor.arena.networkManager.db.model.Fault> findAll (Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.Fault>) super.findAll(defaultOrder);
	}

	/**
	 * This method requires an active database session and will not actually close the session.
	 */
	public List<ae.galdetor.arena.networkManager.db.model.Fault> findAll (Session s, Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.Fault>) super.findAll(s, defaultOrder);
	}

	/**
	 * Persist the given instance and return its generated identifier.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.Fault fault) 
	{
		// Requires a Long identifier in the mapping; another identifier type makes this cast
		// throw.
		return (Long) super.save(fault);
	}

	/**
	 * Persist the given instance and return its generated identifier, using the given session.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.Fault fault, Session s) 
	{
		// The (Object) cast routes to the inherited overload instead of recursing into this one.
		return (Long) save((Object) fault, s);
	}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. 
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.Fault fault) 
	{
		// The cast to Object keeps this call from resolving to this method.
		saveOrUpdate((Object) fault);
	}

	/**
	 * Either insert() or update() the given instances, depending upon the value of its identifier property. 
	 * By default the instances are always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping. This method requires an active database session and will not actually close the session.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.Fault fault, Session s) 
	{
		saveOrUpdate((Object) fault, s);
	}
	
	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.Fault fault) 
	{
		update((Object) fault);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.Fault fault, Session s) 
	{
		update((Object) fault, s);
	}

	public void delete (Long id) 
	{
		delete((Object) load(id));
	}

	public void delete (Long id, Session s) 
	{
		// Load and delete share the session s, so the deleted instance belongs to that session.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete a persistent object. 
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.Fault persistentInstance) 
	{
		delete((Object) persistentInstance);
	}

	/**
	 * Delete a persistent object from the data store. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.Fault persistentInstance, Session s) 
	{
		delete((Object) persistentInstance, s);
	}

	/**
	 * Update the in-memory state of the instance to reflect the state of the database.
	 * If the instance passed in as an argument is not in a persistent state then no action is taken. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void refresh (ae.galdetor.arena.networkManager.db.model.Fault persistentInstance, Session s) 
	{
		refresh((Object) persistentInstance, s);
	}

}

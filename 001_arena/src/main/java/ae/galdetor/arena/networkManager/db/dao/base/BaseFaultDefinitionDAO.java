package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.FaultDefinitionDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for the FaultDefinition model.
 */
public abstract class BaseFaultDefinitionDAO extends _RootDAO {

	/**
	 * Holds the object getInstance returns. It is public and non-final, so any assignment replaces
	 * it for later callers.
	 */
	public static FaultDefinitionDAO instance;

	/**
	 * Return a singleton instance of FaultDefinitionDAO
	 */
	public static FaultDefinitionDAO getInstance () {
		// Created on the first call; every later call returns the same object.
		if (null == instance) instance = new FaultDefinitionDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Used by every typed get and load, and must agree with the FaultDefinition casts they
		// apply.
		return ae.galdetor.arena.networkManager.db.model.FaultDefinition.class;
	}

	public Order getDefaultOrder () {
		// Sorts ascending by the name property. The mapped class must keep a property of that
		// name, or a criteria query using this order fails.
		return Order.asc("name");
	}

	/* Generic methods */

	public ae.galdetor.arena.networkManager.db.model.FaultDefinition cast (Object object) {
		// Throws ClassCastException for anything other than a FaultDefinition; null stays null.
		return (ae.galdetor.arena.networkManager.db.model.FaultDefinition) object;
	}

	public ae.galdetor.arena.networkManager.db.model.FaultDefinition get (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FaultDefinition) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.FaultDefinition get (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FaultDefinition) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.FaultDefinition load (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FaultDefinition) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.FaultDefinition load (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FaultDefinition) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.FaultDefinition loadInitialize (Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.FaultDefinition obj = load(key, s);
		// load may hand back an uninitialized proxy. Initializing it while s is open lets its
		// fields be read after the session closes.
		if (! Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.networkManager.db.model.FaultDefinition> findAll () 
	{
		// Calls super because an unqualified findAll() here would recurse. The list cast is
		// unchecked, so a wrong element fails only when read.
		return (List<ae.galdetor.arena.networkManager.db.model.FaultDefinition>) super.findAll();
	}

	public List<ae.galdetor.arena.networkManager.db.model.FaultDefinition> findAll (Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.FaultDefinition>) super.findAll(defaultOrder);
	}

	/**
	 * This method requires an active database session and will not actually close the session.
	 */
	public List<ae.galdetor.arena.networkManager.db.model.FaultDefinition> findAll (Session s, Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.FaultDefinition>) super.findAll(s, defaultOrder);
	}

	/**
	 * Persist the given instance and return its generated identifier.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.FaultDefinition faultDefinition) 
	{
		// The mapped identifier must be a Long, or this cast throws ClassCastException.
		return (Long) super.save(faultDefinition);
	}

	/**
	 * Persist the given instance and return its generated identifier, using the given session.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.FaultDefinition faultDefinition, Session s) 
	{
		// The (Object) cast selects the inherited overload; without it this call would resolve to
		// itself.
		return (Long) save((Object) faultDefinition, s);
	}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. 
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.FaultDefinition faultDefinition) 
	{
		// The (Object) cast avoids recursion into this typed method.
		saveOrUpdate((Object) faultDefinition);
	}

	/**
	 * Either insert() or update() the given instances, depending upon the value of its identifier property. 
	 * By default the instances are always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping. This method requires an active database session and will not actually close the session.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.FaultDefinition faultDefinition, Session s) 
	{
		saveOrUpdate((Object) faultDefinition, s);
	}
	
	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.FaultDefinition faultDefinition) 
	{
		update((Object) faultDefinition);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.FaultDefinition faultDefinition, Session s) 
	{
		update((Object) faultDefinition, s);
	}

	public void delete (Long id) 
	{
		delete((Object) load(id));
	}

	public void delete (Long id, Session s) 
	{
		// Both steps use s, so the instance is deleted by the session that loaded it.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete a persistent object. 
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.FaultDefinition persistentInstance) 
	{
		delete((Object) persistentInstance);
	}

	/**
	 * Delete a persistent object from the data store. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.FaultDefinition persistentInstance, Session s) 
	{
		delete((Object) persistentInstance, s);
	}

	/**
	 * Update the in-memory state of the instance to reflect the state of the database.
	 * If the instance passed in as an argument is not in a persistent state then no action is taken. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void refresh (ae.galdetor.arena.networkManager.db.model.FaultDefinition persistentInstance, Session s) 
	{
		refresh((Object) persistentInstance, s);
	}

}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.FaultStatusDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for the FaultStatus model.
 */
public abstract class BaseFaultStatusDAO extends _RootDAO {

	/**
	 * Holds the object getInstance returns. It is public and non-final, so external assignment
	 * replaces it for all callers.
	 */
	public static FaultStatusDAO instance;

	/**
	 * Return a singleton instance of FaultStatusDAO
	 */
	public static FaultStatusDAO getInstance () {
		// Created on the first call only; afterwards the same object is returned.
		if (null == instance) instance = new FaultStatusDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Every typed get and load passes this class; it must match the FaultStatus casts.
		return ae.galdetor.arena.networkManager.db.model.FaultStatus.class;
	}

	public Order getDefaultOrder () {
		// Null, so no default sort order is defined for fault statuses.
		return null;
	}

	/* Generic methods */

	public ae.galdetor.arena.networkManager.db.model.FaultStatus cast (Object object) {
		// Throws ClassCastException for other types; null is passed through.
		return (ae.galdetor.arena.networkManager.db.model.FaultStatus) object;
	}

	public ae.galdetor.arena.networkManager.db.model.FaultStatus get (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FaultStatus) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.FaultStatus get (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FaultStatus) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.FaultStatus load (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FaultStatus) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.FaultStatus load (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.FaultStatus) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.FaultStatus loadInitialize (Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.FaultStatus obj = load(key, s);
		// The object returned by load may be an uninitialized proxy. Initializing it inside s lets
		// callers read it after the session is closed.
		if (! Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.networkManager.db.model.FaultStatus> findAll () 
	{
		// Uses super because an unqualified findAll() would call this method again. The cast is
		// unchecked at runtime, so a wrong element type fails only on access.
		return (List<ae.galdetor.arena.networkManager.db.model.FaultStatus>) super.findAll();
	}

	public List<ae.galdetor.arena.networkManager.db.model.FaultStatus> findAll (Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.FaultStatus>) super.findAll(defaultOrder);
	}

	/**
	 * This method requires an active database session and will not actually close the session.
	 */
	public List<ae.galdetor.arena.networkManager.db.model.FaultStatus> findAll (Session s, Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.FaultStatus>) super.findAll(s, defaultOrder);
	}

	/**
	 * Persist the given instance and return its generated identifier.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.FaultStatus faultStatus) 
	{
		// The cast assumes the identifier is mapped as Long; any other type throws
		// ClassCastException.
		return (Long) super.save(faultStatus);
	}

	/**
	 * Persist the given instance and return its generated identifier, using the given session.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.FaultStatus faultStatus, Session s) 
	{
		// The (Object) cast sends this call to the inherited overload rather than back into this
		// method.
		return (Long) save((Object) faultStatus, s);
	}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. 
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.FaultStatus faultStatus) 
	{
		// Casting to Object keeps this call from resolving to itself.
		saveOrUpdate((Object) faultStatus);
	}

	/**
	 * Either insert() or update() the given instances, depending upon the value of its identifier property. 
	 * By default the instances are always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping. This method requires an active database session and will not actually close the session.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.FaultStatus faultStatus, Session s) 
	{
		saveOrUpdate((Object) faultStatus, s);
	}
	
	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.FaultStatus faultStatus) 
	{
		update((Object) faultStatus);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.FaultStatus faultStatus, Session s) 
	{
		update((Object) faultStatus, s);
	}

	public void delete (Long id) 
	{
		delete((Object) load(id));
	}

	public void delete (Long id, Session s) 
	{
		// The instance is loaded and deleted in the same session s, so it is attached where it is
		// removed.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete a persistent object. 
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.FaultStatus persistentInstance) 
	{
		delete((Object) persistentInstance);
	}

	/**
	 * Delete a persistent object from the data store. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.FaultStatus persistentInstance, Session s) 
	{
		delete((Object) persistentInstance, s);
	}

	/**
	 * Update the in-memory state of the instance to reflect the state of the database.
	 * If the instance passed in as an argument is not in a persistent state then no action is taken. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void refresh (ae.galdetor.arena.networkManager.db.model.FaultStatus persistentInstance, Session s) 
	{
		refresh((Object) persistentInstance, s);
	}

}

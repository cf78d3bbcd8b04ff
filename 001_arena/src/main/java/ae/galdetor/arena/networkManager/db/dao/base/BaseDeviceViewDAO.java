package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceViewDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for the DeviceView model.
 */
public abstract class BaseDeviceViewDAO extends _RootDAO {

	/**
	 * Holds the object getInstance returns. It is public and non-final, so assigning it replaces
	 * the instance for every later caller.
	 */
	public static DeviceViewDAO instance;

	/**
	 * Return a singleton instance of DeviceViewDAO
	 */
	public static DeviceViewDAO getInstance () {
		// Created on the first call only; every later call returns that same object.
		if (null == instance) instance = new DeviceViewDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// Every typed get and load below passes this class, so it must agree with the casts those
		// methods apply.
		return ae.galdetor.arena.networkManager.db.model.DeviceView.class;
	}

	public Order getDefaultOrder () {
		// Null, so this DAO supplies no default sort order.
		return null;
	}

	/* Generic methods */

	public ae.galdetor.arena.networkManager.db.model.DeviceView cast (Object object) {
		// Throws ClassCastException for any other type; null passes through as null.
		return (ae.galdetor.arena.networkManager.db.model.DeviceView) object;
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceView get (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.DeviceView) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceView get (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.DeviceView) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceView load (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.DeviceView) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceView load (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.DeviceView) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceView loadInitialize (Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.DeviceView obj = load(key, s);
		// The loaded object may be an uninitialized proxy. Initializing it while s is open lets
		// callers read its fields after the session is closed.
		if (! Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.networkManager.db.model.DeviceView> findAll () 
	{
		// Goes through super because an unqualified findAll() here would call this method again.
		// The element type is not checked at runtime, so a wrong element fails only when it is
		// read.
		return (List<ae.galdetor.arena.networkManager.db.model.DeviceView>) super.findAll();
	}

	public List<ae.galdetor.arena.networkManager.db.model.DeviceView> findAll (Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.DeviceView>) super.findAll(defaultOrder);
	}

	/**
	 * This method requires an active database session and will not actually close the session.
	 */
	public List<ae.galdetor.arena.networkManager.db.model.DeviceView> findAll (Session s, Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.DeviceView>) super.findAll(s, defaultOrder);
	}

	/**
	 * Persist the given instance and return its generated identifier.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.DeviceView deviceView) 
	{
		// The cast requires the mapped identifier to be a Long; any other identifier type throws
		// ClassCastException here.
		return (Long) super.save(deviceView);
	}

	/**
	 * Persist the given instance and return its generated identifier, using the given session.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.DeviceView deviceView, Session s) 
	{
		// The (Object) cast selects the inherited overload. Without it the call resolves to this
		// method and recurses.
		return (Long) save((Object) deviceView, s);
	}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. 
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.DeviceView deviceView) 
	{
		// Same (Object) cast as in save: it keeps the call from resolving back to this typed
		// overload.
		saveOrUpdate((Object) deviceView);
	}

	/**
	 * Either insert() or update() the given instances, depending upon the value of its identifier property. 
	 * By default the instances are always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping. This method requires an active database session and will not actually close the session.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.DeviceView deviceView, Session s) 
	{
		saveOrUpdate((Object) deviceView, s);
	}
	
	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.DeviceView deviceView) 
	{
		update((Object) deviceView);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.DeviceView deviceView, Session s) 
	{
		update((Object) deviceView, s);
	}

	public void delete (Long id) 
	{
		delete((Object) load(id));
	}

	public void delete (Long id, Session s) 
	{
		// Loading and deleting in the same session keeps the instance attached to the session that
		// removes it.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete a persistent object. 
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.DeviceView persistentInstance) 
	{
		delete((Object) persistentInstance);
	}

	/**
	 * Delete a persistent object from the data store. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.DeviceView persistentInstance, Session s) 
	{
		delete((Object) persistentInstance, s);
	}

	/**
	 * Update the in-memory state of the instance to reflect the state of the database.
	 * If the instance passed in as an argument is not in a persistent state then no action is taken. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void refresh (ae.galdetor.arena.networkManager.db.model.DeviceView persistentInstance, Session s) 
	{
		refresh((Object) persistentInstance, s);
	}

}

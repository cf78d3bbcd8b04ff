package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for the Edge model.
 */
public abstract class BaseEdgeDAO extends _RootDAO {

	/**
	 * Holds the object getInstance returns. It is public and non-final, so assigning it replaces
	 * the instance for all later callers.
	 */
	public static EdgeDAO instance;

	/**
	 * Return a singleton instance of EdgeDAO
	 */
	public static EdgeDAO getInstance () {
		// Created on the first call only; later calls return the same object.
		if (null == instance) instance = new EdgeDAO();
		return instance;
	}

	public Class getReferenceClass () {
		// The typed get and load methods pass this class, so it must match the type they cast to.
		return ae.galdetor.arena.networkManager.db.model.Edge.class;
	}

	public Order getDefaultOrder () {
		// Null, so no default sort order is supplied for edges.
		return null;
	}

	/* Generic methods */

	public ae.galdetor.arena.networkManager.db.model.Edge cast (Object object) {
		// Any other type throws ClassCastException; null is returned as null.
		return (ae.galdetor.arena.networkManager.db.model.Edge) object;
	}

	public ae.galdetor.arena.networkManager.db.model.Edge get (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Edge) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.Edge get (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Edge) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.Edge load (Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Edge) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.Edge load (Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Edge) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.Edge loadInitialize (Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.Edge obj = load(key, s);
		// The load result may be a lazy proxy. Initializing it while s is still open means its
		// state can be read after s is closed.
		if (! Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.networkManager.db.model.Edge> findAll () 
	{
		// Calls super because an unqualified findAll() here would recurse. The cast is unchecked,
		// so a wrong element type fails only on access.
		return (List<ae.galdetor.arena.networkManager.db.model.Edge>) super.findAll();
	}

	public List<ae.galdetor.arena.networkManager.db.model.Edge> findAll (Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.Edge>) super.findAll(defaultOrder);
	}

	/**
	 * This method requires an active database session and will not actually close the session.
	 */
	public List<ae.galdetor.arena.networkManager.db.model.Edge> findAll (Session s, Order defaultOrder) 
	{
		return (List<ae.galdetor.arena.networkManager.db.model.Edge>) super.findAll(s, defaultOrder);
	}

	/**
	 * Persist the given instance and return its generated identifier.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.Edge edge) 
	{
		// The identifier must be mapped as Long, or this cast throws ClassCastException.
		return (Long) super.save(edge);
	}

	/**
	 * Persist the given instance and return its generated identifier, using the given session.
	 */
	public Long save (ae.galdetor.arena.networkManager.db.model.Edge edge, Session s) 
	{
		// The (Object) cast picks the inherited overload. Without it this call would select this
		// method again and recurse.
		return (Long) save((Object) edge, s);
	}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. 
	 * By default the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.Edge edge) 
	{
		// The (Object) cast prevents this call from resolving to itself.
		saveOrUpdate((Object) edge);
	}

	/**
	 * Either insert() or update() the given instances, depending upon the value of its identifier property. 
	 * By default the instances are always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the identifier property mapping. This method requires an active database session and will not actually close the session.
	 */
	public void saveOrUpdate (ae.galdetor.arena.networkManager.db.model.Edge edge, Session s) 
	{
		saveOrUpdate((Object) edge, s);
	}
	
	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.Edge edge) 
	{
		update((Object) edge);
	}

	/**
	 * Update the persistent state associated with the given identifier. 
	 * An exception is thrown if there is a persistent instance with the same identifier in the current session. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void update (ae.galdetor.arena.networkManager.db.model.Edge edge, Session s) 
	{
		update((Object) edge, s);
	}

	public void delete (Long id) 
	{
		delete((Object) load(id));
	}

	public void delete (Long id, Session s) 
	{
		// The instance is loaded in s and deleted in s, so it is attached to the session that
		// removes it.
		delete((Object) load(id, s), s);
	}

	/**
	 * Delete a persistent object. 
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.Edge persistentInstance) 
	{
		delete((Object) persistentInstance);
	}

	/**
	 * Delete a persistent object from the data store. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void delete (ae.galdetor.arena.networkManager.db.model.Edge persistentInstance, Session s) 
	{
		delete((Object) persistentInstance, s);
	}

	/**
	 * Update the in-memory state of the instance to reflect the state of the database.
	 * If the instance passed in as an argument is not in a persistent state then no action is taken. 
	 * This method requires an active database session and will not actually close the session.
	 */
	public void refresh (ae.galdetor.arena.networkManager.db.model.Edge persistentInstance, Session s) 
	{
		refresh((Object) persistentInstance, s);
	}

}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ApRadioDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ApRadio;

import org.hibernate.Hibernate;
import org.hibernate.Session;

/**
 * Typed layer over _RootDAO for ApRadio. Each method narrows an inherited Object-based call to
 * ApRadio or Long, so a type mismatch shows up as a ClassCastException at these casts.
 */
public abstract class BaseApRadioDAO extends _RootDAO {
	public static ApRadioDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static ApRadioDAO getInstance() {
		// Created on the first call and reused after that. The field is public, so an assignment
		// from outside replaces what every later call returns.
		if (instance == null) {
			instance = new ApRadioDAO();
		}
					
		return instance;
	}

	/**
	 * The inherited get, load and findAll choose the entity from this class, so it must stay the
	 * type that the casts in this class expect.
	 */
	public Class getReferenceClass () {
		return ae.galdetor.arena.networkManager.db.model.ApRadio.class;
	}


	public org.hibernate.criterion.Order getDefaultOrder() {
		// Returning null means this DAO supplies no default sort order.
		return null;
	}


	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.ApRadio
	 */
	public ApRadio cast(Object object) {
		// A null argument passes the cast and comes back as null. An object of any other type
		// throws ClassCastException.
		return (ApRadio) object;
	}
	
	public ApRadio get(java.lang.Long key)
		{
		return (ApRadio) get(getReferenceClass(), key);
		}

	/**
	 * Load an object copy from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * It will return null if there is no matching database row.
	 * 
	 * @param key the key of the object
	 */
	public ApRadio get(java.lang.Long key, Session s)
		{
		return (ApRadio) get(getReferenceClass(), key, s);
		}

	public ApRadio load(java.lang.Long key)
		{
		return (ApRadio) load(getReferenceClass(), key);
		}

	/**
	 * Load the object from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * 
	 * @param key the key of the object
	 */
	public ApRadio load(java.lang.Long key, Session s)
		{
		return (ApRadio) load(getReferenceClass(), key, s);
		}

	/**
	 * Load an object from the datatabase and make sure it's initialized
	 * 
	 * @param key
	 *			   primary key of enjtity to looad
	 * @param s
	 *				the current database session
	 * @return the loaded object
	 */
	public ApRadio loadInitialize(java.lang.Long key, Session s)
		{
		ApRadio obj = load(key, s);
		// load may return an uninitialized Hibernate proxy. Initializing it while s is open lets
		// the caller read its fields after the session is closed.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
		}

	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.ApRadio.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<ApRadio> findAll() {
		// This cast is unchecked. The elements are not verified here, so a wrong element fails
		// only where it is read as ApRadio.
		return (java.util.List<ApRadio>) super.findAll();
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.ApRadio in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<ApRadio> findAll(org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<ApRadio> ) super.findAll(defaultOrder);
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.ApRadio in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<ApRadio> findAll(org.hibernate.Session s, org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<ApRadio> ) super.findAll(s, defaultOrder);
	}


	public java.lang.Long save(ApRadio apRadio)
		{
		// super keeps the call on the inherited save. The generated identifier must be a Long, or
		// the cast throws.
		return (java.lang.Long) super.save(apRadio);
		}

	/**
	 * Persist the given instance and return its generated identifier.
	 * Make sure you are connected to the database before using this.
	 */
	public java.lang.Long save(ApRadio apRadio, 
								org.hibernate.Session s)
		{
		// The (Object) cast selects the inherited save(Object, Session). Without it, the call
		// would resolve to this same method and recurse until the stack overflows.
		return (java.lang.Long) save((Object) apRadio, s);
		}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(ApRadio apRadio)
		{
		saveOrUpdate((Object) apRadio);
		}
	
	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default 
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(ApRadio apRadio, 
							  org.hibernate.Session s)
		{
		saveOrUpdate((Object) apRadio, s);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(ApRadio apRadio)
		{
		update((Object) apRadio);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(ApRadio apRadio, org.hibernate.Session s)
		{
		update((Object) apRadio, s);
		}

	public void delete(java.lang.Long id)
		{
		// Deleting by key loads the entity first and then deletes that instance. Both steps use
		// the overloads that take no session.
		delete((Object) load(id));
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(java.lang.Long id,
						org.hibernate.Session s)
		{
		// Load and delete share s, so the instance deleted is the one this session has just
		// loaded.
		delete((Object) load(id, s), s);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(ApRadio apRadio)
		{
		delete((Object) apRadio);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(ApRadio apRadio,
						org.hibernate.Session s)
		{
		delete((Object) apRadio, s);
		}

	public void refresh(ApRadio apRadio,
						org.hibernate.Session s)
		{
		refresh((Object) apRadio, s);
		}
}

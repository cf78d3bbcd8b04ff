package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ApResourceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ApResource;

import org.hibernate.Hibernate;
import org.hibernate.Session;

/**
 * Typed DAO for ApResource over _RootDAO. Its methods only add casts and pick overloads; every
 * persistence step is delegated to the inherited methods.
 */
public abstract class BaseApResourceDAO extends _RootDAO {
	public static ApResourceDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static ApResourceDAO getInstance() {
		// Lazily created on first use. Later calls return the same object unless code elsewhere
		// assigns the public field.
		if (instance == null) {
			instance = new ApResourceDAO();
		}
					
		return instance;
	}

	public Class getReferenceClass () {
		// Must match the ApResource casts in this class, because the inherited lookups use this
		// class to choose the entity.
		return ae.galdetor.arena.networkManager.db.model.ApResource.class;
	}


	public org.hibernate.criterion.Order getDefaultOrder() {
		// No default ordering is supplied for ApResource.
		return null;
	}


	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.ApResource
	 */
	public ApResource cast(Object object) {
		// Null passes through unchanged. Any object that is not an ApResource throws
		// ClassCastException.
		return (ApResource) object;
	}
	
	public ApResource get(java.lang.Long key)
		{
		return (ApResource) get(getReferenceClass(), key);
		}

	/**
	 * Load an object copy from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * It will return null if there is no matching database row.
	 * 
	 * @param key the key of the object
	 */
	public ApResource get(java.lang.Long key, Session s)
		{
		return (ApResource) get(getReferenceClass(), key, s);
		}

	public ApResource load(java.lang.Long key)
		{
		return (ApResource) load(getReferenceClass(), key);
		}

	/**
	 * Load the object from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * 
	 * @param key the key of the object
	 */
	public ApResource load(java.lang.Long key, Session s)
		{
		return (ApResource) load(getReferenceClass(), key, s);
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
	public ApResource loadInitialize(java.lang.Long key, Session s)
		{
		ApResource obj = load(key, s);
		// The check skips initialize for objects that are already loaded. Any forced load has to
		// happen while s is still open.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
		}

	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.ApResource.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<ApResource> findAll() {
		// Unchecked generic cast. The list is not scanned, so a foreign element fails only when it
		// is read as ApResource.
		return (java.util.List<ApResource>) super.findAll();
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.ApResource in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<ApResource> findAll(org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<ApResource> ) super.findAll(defaultOrder);
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.ApResource in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<ApResource> findAll(org.hibernate.Session s, org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<ApResource> ) super.findAll(s, defaultOrder);
	}


	public java.lang.Long save(ApResource apResource)
		{
		// The identifier returned by the inherited save must be a Long; any other identifier type
		// throws ClassCastException here.
		return (java.lang.Long) super.save(apResource);
		}

	/**
	 * Persist the given instance and return its generated identifier.
	 * Make sure you are connected to the database before using this.
	 */
	public java.lang.Long save(ApResource apResource, 
								org.hibernate.Session s)
		{
		// Without the (Object) cast, overload resolution would pick this same method again, and
		// the call would recurse until StackOverflowError.
		return (java.lang.Long) save((Object) apResource, s);
		}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(ApResource apResource)
		{
		// (Object) again forces the inherited overload instead of a recursive call into this one.
		saveOrUpdate((Object) apResource);
		}
	
	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default 
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(ApResource apResource, 
							  org.hibernate.Session s)
		{
		saveOrUpdate((Object) apResource, s);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(ApResource apResource)
		{
		update((Object) apResource);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(ApResource apResource, org.hibernate.Session s)
		{
		update((Object) apResource, s);
		}

	public void delete(java.lang.Long id)
		{
		// Delete by key takes two steps: load the entity, then delete the loaded instance.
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
		// Both steps run in s, so the load and the delete happen in one session.
		delete((Object) load(id, s), s);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(ApResource apResource)
		{
		delete((Object) apResource);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(ApResource apResource,
						org.hibernate.Session s)
		{
		delete((Object) apResource, s);
		}

	public void refresh(ApResource apResource,
						org.hibernate.Session s)
		{
		refresh((Object) apResource, s);
		}
}

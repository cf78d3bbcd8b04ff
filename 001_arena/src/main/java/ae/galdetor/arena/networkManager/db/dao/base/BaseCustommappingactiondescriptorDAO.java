package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.CustommappingactiondescriptorDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor;

import org.hibernate.Hibernate;
import org.hibernate.Session;

/**
 * Typed DAO for Custommappingactiondescriptor over _RootDAO. Casts here turn the Object results of
 * the inherited calls into this entity or its Long identifier.
 */
public abstract class BaseCustommappingactiondescriptorDAO extends _RootDAO {
	public static CustommappingactiondescriptorDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static CustommappingactiondescriptorDAO getInstance() {
		// Only the first call constructs the DAO. Each later call returns the stored object, and
		// the stored object can change only if the public field is reassigned.
		if (instance == null) {
			instance = new CustommappingactiondescriptorDAO();
		}
					
		return instance;
	}

	public Class getReferenceClass () {
		// The inherited get, load and findAll operate on whatever class this returns. Changing it
		// without changing the casts below makes every typed call throw ClassCastException.
		return ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor.class;
	}


	public org.hibernate.criterion.Order getDefaultOrder() {
		// null: no default ordering for this entity.
		return null;
	}


	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor
	 */
	public Custommappingactiondescriptor cast(Object object) {
		// Null is returned as null. Any other object must be a Custommappingactiondescriptor, or
		// the cast throws.
		return (Custommappingactiondescriptor) object;
	}
	
	public Custommappingactiondescriptor get(java.lang.Long key)
		{
		return (Custommappingactiondescriptor) get(getReferenceClass(), key);
		}

	/**
	 * Load an object copy from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * It will return null if there is no matching database row.
	 * 
	 * @param key the key of the object
	 */
	public Custommappingactiondescriptor get(java.lang.Long key, Session s)
		{
		return (Custommappingactiondescriptor) get(getReferenceClass(), key, s);
		}

	public Custommappingactiondescriptor load(java.lang.Long key)
		{
		return (Custommappingactiondescriptor) load(getReferenceClass(), key);
		}

	/**
	 * Load the object from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * 
	 * @param key the key of the object
	 */
	public Custommappingactiondescriptor load(java.lang.Long key, Session s)
		{
		return (Custommappingactiondescriptor) load(getReferenceClass(), key, s);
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
	public Custommappingactiondescriptor loadInitialize(java.lang.Long key, Session s)
		{
		Custommappingactiondescriptor obj = load(key, s);
		// Forces a lazily loaded proxy to fetch its state now, while s is open. The isInitialized
		// test avoids work for objects that are already loaded.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
		}

	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<Custommappingactiondescriptor> findAll() {
		// The generic cast is not checked at runtime. An element of another type is detected only
		// when it is read as Custommappingactiondescriptor.
		return (java.util.List<Custommappingactiondescriptor>) super.findAll();
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<Custommappingactiondescriptor> findAll(org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<Custommappingactiondescriptor> ) super.findAll(defaultOrder);
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<Custommappingactiondescriptor> findAll(org.hibernate.Session s, org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<Custommappingactiondescriptor> ) super.findAll(s, defaultOrder);
	}


	public java.lang.Long save(Custommappingactiondescriptor custommappingactiondescriptor)
		{
		// The call goes to the inherited save through super. The identifier it returns must be a
		// Long for the cast to succeed.
		return (java.lang.Long) super.save(custommappingactiondescriptor);
		}

	/**
	 * Persist the given instance and return its generated identifier.
	 * Make sure you are connected to the database before using this.
	 */
	public java.lang.Long save(Custommappingactiondescriptor custommappingactiondescriptor, 
								org.hibernate.Session s)
		{
		// (Object) makes the compiler pick save(Object, Session) from the superclass. Without it,
		// this method would call itself and end in StackOverflowError.
		return (java.lang.Long) save((Object) custommappingactiondescriptor, s);
		}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(Custommappingactiondescriptor custommappingactiondescriptor)
		{
		saveOrUpdate((Object) custommappingactiondescriptor);
		}
	
	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default 
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(Custommappingactiondescriptor custommappingactiondescriptor, 
							  org.hibernate.Session s)
		{
		// The (Object) cast prevents this overload from calling itself.
		saveOrUpdate((Object) custommappingactiondescriptor, s);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(Custommappingactiondescriptor custommappingactiondescriptor)
		{
		// The (Object) cast sends this to the inherited update rather than recursing.
		update((Object) custommappingactiondescriptor);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(Custommappingactiondescriptor custommappingactiondescriptor, org.hibernate.Session s)
		{
		update((Object) custommappingactiondescriptor, s);
		}

	public void delete(java.lang.Long id)
		{
		// Two-step delete by key: the loaded instance, not the raw key, is passed to delete.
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
		// Load and delete both go through s, so they act in the same session.
		delete((Object) load(id, s), s);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(Custommappingactiondescriptor custommappingactiondescriptor)
		{
		delete((Object) custommappingactiondescriptor);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(Custommappingactiondescriptor custommappingactiondescriptor,
						org.hibernate.Session s)
		{
		delete((Object) custommappingactiondescriptor, s);
		}

	public void refresh(Custommappingactiondescriptor custommappingactiondescriptor,
						org.hibernate.Session s)
		{
		// Casting to Object selects the inherited refresh and avoids a recursive call.
		refresh((Object) custommappingactiondescriptor, s);
		}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceGroupDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceGroup;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Typed DAO for DeviceGroup over _RootDAO, ordered by name by default. findAll is not overridden
 * here, so callers get the inherited results without a cast to List<DeviceGroup>.
 */
public abstract class BaseDeviceGroupDAO extends _RootDAO {
	public static DeviceGroupDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DeviceGroupDAO getInstance() {
		// The DAO is built on the first call and reused afterwards. Reassigning the public field
		// replaces it for all later callers.
		if (instance == null) {
			instance = new DeviceGroupDAO();
		}
					
		return instance;
	}

	public Class getReferenceClass () {
		// The inherited lookups use this class. It must stay DeviceGroup so that the casts in this
		// class hold.
		return ae.galdetor.arena.networkManager.db.model.DeviceGroup.class;
	}


	public org.hibernate.criterion.Order getDefaultOrder() {
		// Orders ascending by the DeviceGroup property "name", which must stay mapped.
		return Order.asc("name");
	}


	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.DeviceGroup
	 */
	public DeviceGroup cast(Object object) {
		// Null comes back as null; another type throws ClassCastException.
		return (DeviceGroup) object;
	}
	
	public DeviceGroup get(java.lang.Long key)
		{
		return (DeviceGroup) get(getReferenceClass(), key);
		}

	/**
	 * Load an object copy from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * It will return null if there is no matching database row.
	 * 
	 * @param key the key of the object
	 */
	public DeviceGroup get(java.lang.Long key, Session s)
		{
		return (DeviceGroup) get(getReferenceClass(), key, s);
		}

	public DeviceGroup load(java.lang.Long key)
		{
		return (DeviceGroup) load(getReferenceClass(), key);
		}

	/**
	 * Load the object from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * 
	 * @param key the key of the object
	 */
	public DeviceGroup load(java.lang.Long key, Session s)
		{
		return (DeviceGroup) load(getReferenceClass(), key, s);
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
	public DeviceGroup loadInitialize(java.lang.Long key, Session s)
		{
		DeviceGroup obj = load(key, s);
		// A proxy returned by load is initialized here while s is open, so its state can be read
		// after the session is gone.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
		}

	public java.lang.Long save(DeviceGroup devicegroup)
		{
		// super calls the inherited save. The identifier it returns must be a Long.
		return (java.lang.Long) super.save(devicegroup);
		}

	/**
	 * Persist the given instance and return its generated identifier.
	 * Make sure you are connected to the database before using this.
	 */
	public java.lang.Long save(DeviceGroup devicegroup, 
								org.hibernate.Session s)
		{
		// (Object) selects save(Object, Session) in the superclass. Without it, the call would
		// recurse into this method.
		return (java.lang.Long) save((Object) devicegroup, s);
		}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(DeviceGroup devicegroup)
		{
		saveOrUpdate((Object) devicegroup);
		}
	
	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default 
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(DeviceGroup devicegroup, 
							  org.hibernate.Session s)
		{
		// The cast prevents saveOrUpdate from calling itself.
		saveOrUpdate((Object) devicegroup, s);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(DeviceGroup devicegroup)
		{
		update((Object) devicegroup);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(DeviceGroup devicegroup, org.hibernate.Session s)
		{
		update((Object) devicegroup, s);
		}

	public void delete(java.lang.Long id)
		{
		// The entity is loaded by key and then that instance is deleted.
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
		// Load and delete share the session s.
		delete((Object) load(id, s), s);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(DeviceGroup devicegroup)
		{
		delete((Object) devicegroup);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(DeviceGroup devicegroup,
						org.hibernate.Session s)
		{
		delete((Object) devicegroup, s);
		}

	public void refresh(DeviceGroup devicegroup,
						org.hibernate.Session s)
		{
		// (Object) routes to the inherited refresh rather than back into this method.
		refresh((Object) devicegroup, s);
		}
}

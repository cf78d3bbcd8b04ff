package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Typed DAO for Device over _RootDAO. It sorts by name by default and returns Long identifiers.
 */
public abstract class BaseDeviceDAO extends _RootDAO {
	public static DeviceDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DeviceDAO getInstance() {
		// Created once on first use. Any later assignment to the public field replaces the
		// instance that callers receive.
		if (instance == null) {
			instance = new DeviceDAO();
		}
					
		return instance;
	}

	public Class getReferenceClass () {
		return ae.galdetor.arena.networkManager.db.model.Device.class;
	}


	public org.hibernate.criterion.Order getDefaultOrder() {
		// Ascending on the Device property "name". The string is resolved against the mapping, so
		// renaming that property breaks every query that uses this order.
		return Order.asc("name");
	}


	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.Device
	 */
	public Device cast(Object object) {
		// A null object stays null. A non-Device object throws ClassCastException.
		return (Device) object;
	}
	
	public Device get(java.lang.Long key)
		{
		return (Device) get(getReferenceClass(), key);
		}

	/**
	 * Load an object copy from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * It will return null if there is no matching database row.
	 * 
	 * @param key the key of the object
	 */
	public Device get(java.lang.Long key, Session s)
		{
		return (Device) get(getReferenceClass(), key, s);
		}

	public Device load(java.lang.Long key)
		{
		return (Device) load(getReferenceClass(), key);
		}

	/**
	 * Load the object from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * 
	 * @param key the key of the object
	 */
	public Device load(java.lang.Long key, Session s)
		{
		return (Device) load(getReferenceClass(), key, s);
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
	public Device loadInitialize(java.lang.Long key, Session s)
		{
		Device obj = load(key, s);
		// Initializes the proxy from load only when needed, and does it while s is open so that
		// Device fields stay readable later.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
		}

	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.Device.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<Device> findAll() {
		// The cast to List<Device> is unchecked. A foreign element fails only where it is used as
		// a Device.
		return (java.util.List<Device>) super.findAll();
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.Device in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<Device> findAll(org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<Device> ) super.findAll(defaultOrder);
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.Device in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<Device> findAll(org.hibernate.Session s, org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<Device> ) super.findAll(s, defaultOrder);
	}


	public java.lang.Long save(Device device)
		{
		// super sends the call to the inherited save. Its identifier must be a Long for this cast.
		return (java.lang.Long) super.save(device);
		}

	/**
	 * Persist the given instance and return its generated identifier.
	 * Make sure you are connected to the database before using this.
	 */
	public java.lang.Long save(Device device, 
								org.hibernate.Session s)
		{
		// The (Object) cast picks save(Object, Session) from _RootDAO. Without it, this method
		// calls itself until the stack overflows.
		return (java.lang.Long) save((Object) device, s);
		}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(Device device)
		{
		saveOrUpdate((Object) device);
		}
	
	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default 
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(Device device, 
							  org.hibernate.Session s)
		{
		// (Object) keeps saveOrUpdate from resolving back to this overload.
		saveOrUpdate((Object) device, s);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(Device device)
		{
		update((Object) device);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(Device device, org.hibernate.Session s)
		{
		update((Object) device, s);
		}

	public void delete(java.lang.Long id)
		{
		// Delete by key loads the Device first and then deletes that instance, both without an
		// explicit session.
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
		// Both the load and the delete use s.
		delete((Object) load(id, s), s);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(Device device)
		{
		delete((Object) device);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(Device device,
						org.hibernate.Session s)
		{
		delete((Object) device, s);
		}

	public void refresh(Device device,
						org.hibernate.Session s)
		{
		// Casting to Object reaches the inherited refresh instead of this method.
		refresh((Object) device, s);
		}
}

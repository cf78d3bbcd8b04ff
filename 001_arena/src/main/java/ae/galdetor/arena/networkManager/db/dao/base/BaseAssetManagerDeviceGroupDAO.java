package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AssetManagerDeviceGroupDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Typed DAO for AssetManagerDeviceGroup over _RootDAO. Unlike the DAOs whose default order is
 * null, this one supplies ascending order by name.
 */
public abstract class BaseAssetManagerDeviceGroupDAO extends _RootDAO {
	public static AssetManagerDeviceGroupDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static AssetManagerDeviceGroupDAO getInstance() {
		// The first call creates the DAO and later calls reuse it. Because the field is public, an
		// outside assignment changes what getInstance returns from then on.
		if (instance == null) {
			instance = new AssetManagerDeviceGroupDAO();
		}
					
		return instance;
	}

	public Class getReferenceClass () {
		// The inherited lookups use this class to pick the mapped entity. It must agree with the
		// AssetManagerDeviceGroup casts below.
		return ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup.class;
	}


	public org.hibernate.criterion.Order getDefaultOrder() {
		// Ascending on the entity property "name". The string must keep naming a mapped property
		// of AssetManagerDeviceGroup, or criteria queries given this order fail.
		return Order.asc("name");
	}


	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup
	 */
	public AssetManagerDeviceGroup cast(Object object) {
		// A cast of null yields null. A wrong type throws ClassCastException rather than returning
		// a value.
		return (AssetManagerDeviceGroup) object;
	}
	
	public AssetManagerDeviceGroup get(java.lang.Long key)
		{
		return (AssetManagerDeviceGroup) get(getReferenceClass(), key);
		}

	/**
	 * Load an object copy from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * It will return null if there is no matching database row.
	 * 
	 * @param key the key of the object
	 */
	public AssetManagerDeviceGroup get(java.lang.Long key, Session s)
		{
		return (AssetManagerDeviceGroup) get(getReferenceClass(), key, s);
		}

	public AssetManagerDeviceGroup load(java.lang.Long key)
		{
		return (AssetManagerDeviceGroup) load(getReferenceClass(), key);
		}

	/**
	 * Load the object from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * 
	 * @param key the key of the object
	 */
	public AssetManagerDeviceGroup load(java.lang.Long key, Session s)
		{
		return (AssetManagerDeviceGroup) load(getReferenceClass(), key, s);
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
	public AssetManagerDeviceGroup loadInitialize(java.lang.Long key, Session s)
		{
		AssetManagerDeviceGroup obj = load(key, s);
		// If load handed back a proxy, it is filled in here while s is open, so the result can be
		// used once the session has ended.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
		}

	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<AssetManagerDeviceGroup> findAll() {
		// Unchecked list cast. No element is checked at this point, so a mismatch appears only
		// when an element is read as AssetManagerDeviceGroup.
		return (java.util.List<AssetManagerDeviceGroup>) super.findAll();
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<AssetManagerDeviceGroup> findAll(org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<AssetManagerDeviceGroup> ) super.findAll(defaultOrder);
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<AssetManagerDeviceGroup> findAll(org.hibernate.Session s, org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<AssetManagerDeviceGroup> ) super.findAll(s, defaultOrder);
	}


	public java.lang.Long save(AssetManagerDeviceGroup assetmanagerdevicegroup)
		{
		// Using super keeps the call off this class's own save overloads. The returned identifier
		// is cast to Long and must be one.
		return (java.lang.Long) super.save(assetmanagerdevicegroup);
		}

	/**
	 * Persist the given instance and return its generated identifier.
	 * Make sure you are connected to the database before using this.
	 */
	public java.lang.Long save(AssetManagerDeviceGroup assetmanagerdevicegroup, 
								org.hibernate.Session s)
		{
		// The (Object) cast binds the call to the inherited save(Object, Session). Dropping it
		// would make the method call itself without end.
		return (java.lang.Long) save((Object) assetmanagerdevicegroup, s);
		}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(AssetManagerDeviceGroup assetmanagerdevicegroup)
		{
		saveOrUpdate((Object) assetmanagerdevicegroup);
		}
	
	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default 
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(AssetManagerDeviceGroup assetmanagerdevicegroup, 
							  org.hibernate.Session s)
		{
		// Same overload rule as save: without (Object), this call would resolve back to this
		// method.
		saveOrUpdate((Object) assetmanagerdevicegroup, s);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(AssetManagerDeviceGroup assetmanagerdevicegroup)
		{
		update((Object) assetmanagerdevicegroup);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(AssetManagerDeviceGroup assetmanagerdevicegroup, org.hibernate.Session s)
		{
		update((Object) assetmanagerdevicegroup, s);
		}

	public void delete(java.lang.Long id)
		{
		// The entity is loaded by key and that instance is passed to delete. Both calls use the
		// overloads without a session.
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
		// The same session s serves both the load and the delete.
		delete((Object) load(id, s), s);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(AssetManagerDeviceGroup assetmanagerdevicegroup)
		{
		delete((Object) assetmanagerdevicegroup);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(AssetManagerDeviceGroup assetmanagerdevicegroup,
						org.hibernate.Session s)
		{
		delete((Object) assetmanagerdevicegroup, s);
		}

	public void refresh(AssetManagerDeviceGroup assetmanagerdevicegroup,
						org.hibernate.Session s)
		{
		// (Object) routes to the inherited refresh and not back into this method.
		refresh((Object) assetmanagerdevicegroup, s);
		}
}

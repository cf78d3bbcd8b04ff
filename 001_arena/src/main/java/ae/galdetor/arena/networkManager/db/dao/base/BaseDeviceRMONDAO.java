/*
 * Maps DeviceRMON onto the generic operations inherited from _RootDAO, passing DeviceRMON.class as
 * the entity type and casting the returned objects and Long identifiers. One DeviceRMONDAO is
 * created lazily by getInstance and shared through a static field. Reads include get, load,
 * loadInitialize and findAll. Writes cover save, saveOrUpdate, update, delete and refresh, mostly
 * in forms with and without an explicit Session.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceRMONDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceRMON;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseDeviceRMONDAO
	extends _RootDAO
{
	/**
	 * Holds the shared DAO; being public, it can be replaced from outside, which changes what
	 * getInstance returns.
	 */
	public static DeviceRMONDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DeviceRMONDAO getInstance()
	{
		// The null check means the DeviceRMONDAO is built only on the first call.
		if (null == instance) instance = new DeviceRMONDAO();
		return instance;
	}

	public Class getReferenceClass()
	{
		return ae.galdetor.arena.networkManager.db.model.DeviceRMON.class;
	}

	public Order getDefaultOrder()
	{
		// No default ordering is given for DeviceRMON.
		return null;
	}

	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.DeviceRMON
	 */
	public DeviceRMON cast(Object object)
	{
		return (DeviceRMON) object;
	}

	public DeviceRMON get(java.lang.Long key)
	{
		// Routes the Long key through the inherited class-keyed get, using getReferenceClass() to
		// name the entity.
		return (DeviceRMON) get(getReferenceClass(), key);
	}

	public DeviceRMON get(java.lang.Long key, Session s)
	{
		return (DeviceRMON) get(getReferenceClass(), key, s);
	}

	public DeviceRMON load(java.lang.Long key)
	{
		return (DeviceRMON) load(getReferenceClass(), key);
	}

	public DeviceRMON load(java.lang.Long key, Session s)
	{
		return (DeviceRMON) load(getReferenceClass(), key, s);
	}

	/**
	 *  Return the persistent instance of the ae.galdetor.arena.networkManager.db.model.DeviceRMON with the given identifier, 
	 * initializing it before returning it.
	 */
	public DeviceRMON loadInitialize(java.lang.Long key, Session s)
	{
		DeviceRMON obj = load(key, s);
		// If load returned an uninitialized proxy, initialize loads its state now while s is open.
		if (! Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<DeviceRMON> findAll()
	{
		return super.findAll();
	}

	public List<DeviceRMON> findAll(Order defaultOrder)
	{
		// Hands the caller's order straight to the inherited findAll.
		return super.findAll(defaultOrder);
	}

	public List<DeviceRMON> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}

	public java.lang.Long save(DeviceRMON deviceRMON)
	{
		return (java.lang.Long) super.save(deviceRMON);
	}

	public java.lang.Long save(DeviceRMON deviceRMON, Session s)
	{
		return (java.lang.Long) save((Object) deviceRMON, s);
	}

	public void saveOrUpdate(DeviceRMON deviceRMON)
	{
		saveOrUpdate((Object) deviceRMON);
	}

	public void saveOrUpdate(DeviceRMON deviceRMON, Session s)
	{
		// The cast to Object picks the inherited saveOrUpdate; without it this method would call
		// itself.
		saveOrUpdate((Object) deviceRMON, s);
	}

	public void update(DeviceRMON deviceRMON)
	{
		update((Object) deviceRMON);
	}

	public void update(DeviceRMON deviceRMON, Session s)
	{
		update((Object) deviceRMON, s);
	}

	public void delete(java.lang.Long id)
	{
		delete((Object) load(id));
	}

	public void delete(java.lang.Long id, Session s)
	{
		// Resolves the id to an object with load in s, then deletes that object in s.
		delete((Object) load(id, s), s);
	}

	public void delete(DeviceRMON deviceRMON)
	{
		delete((Object) deviceRMON);
	}

	public void delete(DeviceRMON deviceRMON, Session s)
	{
		delete((Object) deviceRMON, s);
	}

	public void refresh(DeviceRMON deviceRMON, Session s)
	{
		// Object cast reaches the inherited refresh instead of recursing here.
		refresh((Object) deviceRMON, s);
	}

}

/*
 * Typed access layer for DeviceIcon records that forwards lookups, saves, updates, deletes and
 * findAll to class-keyed, Object-typed operations inherited from _RootDAO. It narrows their
 * results to DeviceIcon or Long. getInstance lazily creates one shared DeviceIconDAO kept in a
 * static field. Most operations can run in a caller-supplied Hibernate Session or without one.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceIconDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceIcon;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseDeviceIconDAO
	extends _RootDAO
{
	public static DeviceIconDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DeviceIconDAO getInstance()
	{
		// Constructed once, on the first call while instance is null; later calls return that same
		// object.
		if (null == instance) instance = new DeviceIconDAO();
		return instance;
	}

	public Class getReferenceClass()
	{
		return ae.galdetor.arena.networkManager.db.model.DeviceIcon.class;
	}

	public Order getDefaultOrder()
	{
		// No default ordering is defined for DeviceIcon.
		return null;
	}

	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.DeviceIcon
	 */
	public DeviceIcon cast(Object object)
	{
		return (DeviceIcon) object;
	}

	public DeviceIcon get(java.lang.Long key)
	{
		// Supplies getReferenceClass() so the untyped inherited get knows which entity class the
		// key refers to, then casts the result.
		return (DeviceIcon) get(getReferenceClass(), key);
	}

	public DeviceIcon get(java.lang.Long key, Session s)
	{
		return (DeviceIcon) get(getReferenceClass(), key, s);
	}

	public DeviceIcon load(java.lang.Long key)
	{
		return (DeviceIcon) load(getReferenceClass(), key);
	}

	public DeviceIcon load(java.lang.Long key, Session s)
	{
		return (DeviceIcon) load(getReferenceClass(), key, s);
	}

	/**
	 *  Return the persistent instance of the ae.galdetor.arena.networkManager.db.model.DeviceIcon with the given identifier, 
	 * initializing it before returning it.
	 */
	public DeviceIcon loadInitialize(java.lang.Long key, Session s)
	{
		DeviceIcon obj = load(key, s);
		// Forces the data in before returning, for the case where load produced a lazy proxy;
		// needs s to be still open.
		if (! Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<DeviceIcon> findAll()
	{
		return super.findAll();
	}

	public List<DeviceIcon> findAll(Order defaultOrder)
	{
		// The given order is passed unchanged to the inherited findAll.
		return super.findAll(defaultOrder);
	}

	public List<DeviceIcon> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}

	public java.lang.Long save(DeviceIcon deviceIcon)
	{
		return (java.lang.Long) super.save(deviceIcon);
	}

	public java.lang.Long save(DeviceIcon deviceIcon, Session s)
	{
		// The identifier from the inherited save is cast to Long, the key type used throughout
		// this DAO.
		return (java.lang.Long) save((Object) deviceIcon, s);
	}

	public void saveOrUpdate(DeviceIcon deviceIcon)
	{
		saveOrUpdate((Object) deviceIcon);
	}

	public void saveOrUpdate(DeviceIcon deviceIcon, Session s)
	{
		saveOrUpdate((Object) deviceIcon, s);
	}

	public void update(DeviceIcon deviceIcon)
	{
		update((Object) deviceIcon);
	}

	public void update(DeviceIcon deviceIcon, Session s)
	{
		update((Object) deviceIcon, s);
	}

	public void delete(java.lang.Long id)
	{
		delete((Object) load(id));
	}

	public void delete(java.lang.Long id, Session s)
	{
		// Fetches the object by id in s, then deletes it in the same session.
		delete((Object) load(id, s), s);
	}

	public void delete(DeviceIcon deviceIcon)
	{
		delete((Object) deviceIcon);
	}

	public void delete(DeviceIcon deviceIcon, Session s)
	{
		delete((Object) deviceIcon, s);
	}

	public void refresh(DeviceIcon deviceIcon, Session s)
	{
		// Without the Object cast this call would resolve to this refresh overload again.
		refresh((Object) deviceIcon, s);
	}

}

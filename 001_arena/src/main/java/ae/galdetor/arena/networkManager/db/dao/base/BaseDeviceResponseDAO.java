/*
 * Typed wrapper for DeviceResponse persistence that forwards get, load, save, saveOrUpdate,
 * update, delete and refresh to class-keyed, Object-typed methods inherited from _RootDAO. It
 * casts their results back to DeviceResponse or Long. getInstance returns one lazily built
 * DeviceResponseDAO held in a static field. Most calls have a variant taking an explicit Hibernate
 * Session.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceResponseDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceResponse;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseDeviceResponseDAO
	extends _RootDAO
{
	/**
	 * Public static holder for the shared DAO; getInstance fills it on first use.
	 */
	public static DeviceResponseDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DeviceResponseDAO getInstance()
	{
		// Constructs the DeviceResponseDAO only while instance is null; every later call reuses
		// it.
		if (null == instance) instance = new DeviceResponseDAO();
		return instance;
	}

	public Class getReferenceClass()
	{
		return ae.galdetor.arena.networkManager.db.model.DeviceResponse.class;
	}

	public Order getDefaultOrder()
	{
		return null;
	}

	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.DeviceResponse
	 */
	public DeviceResponse cast(Object object)
	{
		return (DeviceResponse) object;
	}

	public DeviceResponse get(java.lang.Long key)
	{
		// The inherited get needs the entity class, supplied here by getReferenceClass().
		return (DeviceResponse) get(getReferenceClass(), key);
	}

	public DeviceResponse get(java.lang.Long key, Session s)
	{
		return (DeviceResponse) get(getReferenceClass(), key, s);
	}

	public DeviceResponse load(java.lang.Long key)
	{
		return (DeviceResponse) load(getReferenceClass(), key);
	}

	public DeviceResponse load(java.lang.Long key, Session s)
	{
		return (DeviceResponse) load(getReferenceClass(), key, s);
	}

	/**
	 *  Return the persistent instance of the ae.galdetor.arena.networkManager.db.model.DeviceResponse with the given identifier, 
	 * initializing it before returning it.
	 */
	public DeviceResponse loadInitialize(java.lang.Long key, Session s)
	{
		DeviceResponse obj = load(key, s);
		// Loads a lazy proxy's state now, while s is open, so the returned object is usable
		// afterwards.
		if (! Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Long save(DeviceResponse deviceResponse)
	{
		return (java.lang.Long) super.save(deviceResponse);
	}

	public java.lang.Long save(DeviceResponse deviceResponse, Session s)
	{
		// The Object cast selects the inherited save; the id it returns is cast to Long.
		return (java.lang.Long) save((Object) deviceResponse, s);
	}

	public void saveOrUpdate(DeviceResponse deviceResponse)
	{
		saveOrUpdate((Object) deviceResponse);
	}

	public void saveOrUpdate(DeviceResponse deviceResponse, Session s)
	{
		saveOrUpdate((Object) deviceResponse, s);
	}

	public void update(DeviceResponse deviceResponse)
	{
		update((Object) deviceResponse);
	}

	public void update(DeviceResponse deviceResponse, Session s)
	{
		update((Object) deviceResponse, s);
	}

	public void delete(java.lang.Long id)
	{
		// Fetches the object for the id with load, then passes it to the inherited delete.
		delete((Object) load(id));
	}

	public void delete(java.lang.Long id, Session s)
	{
		delete((Object) load(id, s), s);
	}

	public void delete(DeviceResponse deviceResponse)
	{
		delete((Object) deviceResponse);
	}

	public void delete(DeviceResponse deviceResponse, Session s)
	{
		delete((Object) deviceResponse, s);
	}

	public void refresh(DeviceResponse deviceResponse, Session s)
	{
		// Cast to Object so the inherited refresh runs rather than this method.
		refresh((Object) deviceResponse, s);
	}

}

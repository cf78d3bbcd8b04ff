/*
 * Provides DeviceResource-typed wrappers around the Object-typed, class-keyed persistence methods
 * inherited from _RootDAO. Results are cast back to DeviceResource, or to Long for generated
 * identifiers. getInstance builds the shared DeviceResourceDAO on first use and stores it in a
 * static field. Most operations accept an optional Hibernate Session. Deletion by id loads the row
 * first and then deletes the loaded object.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceResourceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceResource;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseDeviceResourceDAO
	extends _RootDAO
{
	/**
	 * Shared by every caller of getInstance; assigning it directly replaces that shared object.
	 */
	public static DeviceResourceDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DeviceResourceDAO getInstance()
	{
		// Creation happens only while instance is null, so one DeviceResourceDAO serves all later
		// calls.
		if (null == instance) instance = new DeviceResourceDAO();
		return instance;
	}

	public Class getReferenceClass()
	{
		return ae.galdetor.arena.networkManager.db.model.DeviceResource.class;
	}

	public Order getDefaultOrder()
	{
		// DeviceResource defines no default ordering.
		return null;
	}

	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.DeviceResource
	 */
	public DeviceResource cast(Object object)
	{
		return (DeviceResource) object;
	}

	public DeviceResource get(java.lang.Long key)
	{
		// getReferenceClass() names DeviceResource for the inherited lookup, and the result is
		// cast back to that type.
		return (DeviceResource) get(getReferenceClass(), key);
	}

	public DeviceResource get(java.lang.Long key, Session s)
	{
		return (DeviceResource) get(getReferenceClass(), key, s);
	}

	public DeviceResource load(java.lang.Long key)
	{
		return (DeviceResource) load(getReferenceClass(), key);
	}

	public DeviceResource load(java.lang.Long key, Session s)
	{
		return (DeviceResource) load(getReferenceClass(), key, s);
	}

	/**
	 *  Return the persistent instance of the ae.galdetor.arena.networkManager.db.model.DeviceResource with the given identifier, 
	 * initializing it before returning it.
	 */
	public DeviceResource loadInitialize(java.lang.Long key, Session s)
	{
		DeviceResource obj = load(key, s);
		// Hibernate.isInitialized is false for a still-lazy proxy; initialize then loads it, which
		// requires s to be open.
		if (! Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<DeviceResource> findAll()
	{
		return super.findAll();
	}

	public List<DeviceResource> findAll(Order defaultOrder)
	{
		// The order argument goes unchanged to the inherited findAll.
		return super.findAll(defaultOrder);
	}

	public List<DeviceResource> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}

	public java.lang.Long save(DeviceResource deviceResource)
	{
		return (java.lang.Long) super.save(deviceResource);
	}

	public java.lang.Long save(DeviceResource deviceResource, Session s)
	{
		// Casting to Object selects the inherited save, whose identifier is then cast to Long.
		return (java.lang.Long) save((Object) deviceResource, s);
	}

	public void saveOrUpdate(DeviceResource deviceResource)
	{
		saveOrUpdate((Object) deviceResource);
	}

	public void saveOrUpdate(DeviceResource deviceResource, Session s)
	{
		saveOrUpdate((Object) deviceResource, s);
	}

	public void update(DeviceResource deviceResource)
	{
		update((Object) deviceResource);
	}

	public void update(DeviceResource deviceResource, Session s)
	{
		update((Object) deviceResource, s);
	}

	public void delete(java.lang.Long id)
	{
		// Loads the object for the id first, because the inherited delete works on an object, not
		// a key.
		delete((Object) load(id));
	}

	public void delete(java.lang.Long id, Session s)
	{
		delete((Object) load(id, s), s);
	}

	public void delete(DeviceResource deviceResource)
	{
		delete((Object) deviceResource);
	}

	public void delete(DeviceResource deviceResource, Session s)
	{
		delete((Object) deviceResource, s);
	}

	public void refresh(DeviceResource deviceResource, Session s)
	{
		// Object cast reaches the inherited refresh rather than this overload.
		refresh((Object) deviceResource, s);
	}

}

/*
 * Exposes DeviceStatus-typed persistence calls by forwarding to the class-keyed, Object-typed
 * operations inherited from _RootDAO and casting the results. getInstance lazily creates a single
 * DeviceStatusDAO and keeps it in a static field for all callers. Most operations exist with and
 * without an explicit Hibernate Session. Deletion by id is done as a load followed by a delete.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceStatusDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseDeviceStatusDAO
	extends _RootDAO
{
	/**
	 * Public and static; whatever is stored here is what getInstance returns.
	 */
	public static DeviceStatusDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DeviceStatusDAO getInstance()
	{
		// The DeviceStatusDAO is built only on the first call, while instance is null.
		if (null == instance) instance = new DeviceStatusDAO();
		return instance;
	}

	public Class getReferenceClass()
	{
		return ae.galdetor.arena.networkManager.db.model.DeviceStatus.class;
	}

	public Order getDefaultOrder()
	{
		return null;
	}

	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.DeviceStatus
	 */
	public DeviceStatus cast(Object object)
	{
		return (DeviceStatus) object;
	}

	public DeviceStatus get(java.lang.Long key)
	{
		// Passes getReferenceClass() so the inherited lookup targets DeviceStatus.
		return (DeviceStatus) get(getReferenceClass(), key);
	}

	public DeviceStatus get(java.lang.Long key, Session s)
	{
		return (DeviceStatus) get(getReferenceClass(), key, s);
	}

	public DeviceStatus load(java.lang.Long key)
	{
		return (DeviceStatus) load(getReferenceClass(), key);
	}

	public DeviceStatus load(java.lang.Long key, Session s)
	{
		return (DeviceStatus) load(getReferenceClass(), key, s);
	}

	/**
	 *  Return the persistent instance of the ae.galdetor.arena.networkManager.db.model.DeviceStatus with the given identifier, 
	 * initializing it before returning it.
	 */
	public DeviceStatus loadInitialize(java.lang.Long key, Session s)
	{
		DeviceStatus obj = load(key, s);
		// Initializes a lazy proxy from load while s is still open.
		if (! Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Long save(DeviceStatus deviceStatus)
	{
		return (java.lang.Long) super.save(deviceStatus);
	}

	public java.lang.Long save(DeviceStatus deviceStatus, Session s)
	{
		// Without the Object cast the call would resolve to this overload and recurse.
		return (java.lang.Long) save((Object) deviceStatus, s);
	}

	public void saveOrUpdate(DeviceStatus deviceStatus)
	{
		saveOrUpdate((Object) deviceStatus);
	}

	public void saveOrUpdate(DeviceStatus deviceStatus, Session s)
	{
		saveOrUpdate((Object) deviceStatus, s);
	}

	public void update(DeviceStatus deviceStatus)
	{
		update((Object) deviceStatus);
	}

	public void update(DeviceStatus deviceStatus, Session s)
	{
		update((Object) deviceStatus, s);
	}

	public void delete(java.lang.Long id)
	{
		// Load turns the id into an object, which the inherited delete then removes.
		delete((Object) load(id));
	}

	public void delete(java.lang.Long id, Session s)
	{
		delete((Object) load(id, s), s);
	}

	public void delete(DeviceStatus deviceStatus)
	{
		delete((Object) deviceStatus);
	}

	public void delete(DeviceStatus deviceStatus, Session s)
	{
		delete((Object) deviceStatus, s);
	}

	public void refresh(DeviceStatus deviceStatus, Session s)
	{
		// The Object cast routes the call to the inherited refresh.
		refresh((Object) deviceStatus, s);
	}

}

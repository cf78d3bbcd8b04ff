/*
 * Wraps the Object-typed, class-keyed operations inherited from _RootDAO in methods typed to
 * DeviceGroupView, casting each result back. A single instance is created lazily by getInstance
 * and shared through a static field. Besides lookups and writes, it exposes findAll overloads and
 * names a default order, ascending on the name property. Most operations offer forms with and
 * without an explicit Hibernate Session.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceGroupViewDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseDeviceGroupViewDAO
	extends _RootDAO
{
	/**
	 * Public and static, so assigning it directly changes what getInstance returns to every
	 * caller.
	 */
	public static DeviceGroupViewDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DeviceGroupViewDAO getInstance()
	{
		// Only a call made while instance is still null constructs the DeviceGroupViewDAO.
		if (null == instance) instance = new DeviceGroupViewDAO();
		return instance;
	}

	public Class getReferenceClass()
	{
		return ae.galdetor.arena.networkManager.db.model.DeviceGroupView.class;
	}

	public Order getDefaultOrder()
	{
		// Sorts ascending on the mapped name property of DeviceGroupView.
		return Order.asc("name");
	}

	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.DeviceGroupView
	 */
	public DeviceGroupView cast(Object object)
	{
		return (DeviceGroupView) object;
	}

	public DeviceGroupView get(java.lang.Long key)
	{
		return (DeviceGroupView) get(getReferenceClass(), key);
	}

	public DeviceGroupView get(java.lang.Long key, Session s)
	{
		return (DeviceGroupView) get(getReferenceClass(), key, s);
	}

	public DeviceGroupView load(java.lang.Long key)
	{
		return (DeviceGroupView) load(getReferenceClass(), key);
	}

	public DeviceGroupView load(java.lang.Long key, Session s)
	{
		return (DeviceGroupView) load(getReferenceClass(), key, s);
	}

	/**
	 *  Return the persistent instance of the ae.galdetor.arena.networkManager.db.model.DeviceGroupView with the given identifier, 
	 * initializing it before returning it.
	 */
	public DeviceGroupView loadInitialize(java.lang.Long key, Session s)
	{
		DeviceGroupView obj = load(key, s);
		// A proxy returned by load is filled here so its fields can be read later; the session s
		// must still be open.
		if (! Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<DeviceGroupView> findAll()
	{
		// Passes straight to the inherited findAll; the elements are typed as DeviceGroupView only
		// by this signature.
		return super.findAll();
	}

	public List<DeviceGroupView> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}

	public List<DeviceGroupView> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}

	public java.lang.Long save(DeviceGroupView deviceGroupView)
	{
		return (java.lang.Long) super.save(deviceGroupView);
	}

	public java.lang.Long save(DeviceGroupView deviceGroupView, Session s)
	{
		return (java.lang.Long) save((Object) deviceGroupView, s);
	}

	public void saveOrUpdate(DeviceGroupView deviceGroupView)
	{
		// The Object cast routes the call to the inherited overload; dropping it would make this
		// method call itself.
		saveOrUpdate((Object) deviceGroupView);
	}

	public void saveOrUpdate(DeviceGroupView deviceGroupView, Session s)
	{
		saveOrUpdate((Object) deviceGroupView, s);
	}

	public void update(DeviceGroupView deviceGroupView)
	{
		update((Object) deviceGroupView);
	}

	public void update(DeviceGroupView deviceGroupView, Session s)
	{
		update((Object) deviceGroupView, s);
	}

	public void delete(java.lang.Long id)
	{
		// Loads the object for the id, then hands it to the inherited delete.
		delete((Object) load(id));
	}

	public void delete(java.lang.Long id, Session s)
	{
		delete((Object) load(id, s), s);
	}

	public void delete(DeviceGroupView deviceGroupView)
	{
		delete((Object) deviceGroupView);
	}

	public void delete(DeviceGroupView deviceGroupView, Session s)
	{
		delete((Object) deviceGroupView, s);
	}

	public void refresh(DeviceGroupView deviceGroupView, Session s)
	{
		// Cast to Object so the inherited refresh runs instead of this overload.
		refresh((Object) deviceGroupView, s);
	}

}

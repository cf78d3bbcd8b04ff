/*
 * Gives typed data-access calls for DeviceGroupRule by wrapping the class-keyed, Object-typed
 * operations inherited from _RootDAO and casting their results back. Callers reach one shared
 * object through getInstance, which keeps it in a static field. Most operations come in a form
 * that takes an explicit Hibernate Session and one that does not. Deletes by id load the object
 * first and then delete it.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.DeviceGroupRuleDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupRule;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseDeviceGroupRuleDAO
	extends _RootDAO
{
	public static DeviceGroupRuleDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DeviceGroupRuleDAO getInstance()
	{
		// Builds the concrete DeviceGroupRuleDAO only while instance is null, so later calls share
		// that one object.
		if (null == instance) instance = new DeviceGroupRuleDAO();
		return instance;
	}

	public Class getReferenceClass()
	{
		return ae.galdetor.arena.networkManager.db.model.DeviceGroupRule.class;
	}

	public Order getDefaultOrder()
	{
		return null;
	}

	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.DeviceGroupRule
	 */
	public DeviceGroupRule cast(Object object)
	{
		return (DeviceGroupRule) object;
	}

	public DeviceGroupRule get(java.lang.Long key)
	{
		// getReferenceClass() tells the inherited lookup which mapped entity the Long key belongs
		// to.
		return (DeviceGroupRule) get(getReferenceClass(), key);
	}

	public DeviceGroupRule get(java.lang.Long key, Session s)
	{
		return (DeviceGroupRule) get(getReferenceClass(), key, s);
	}

	public DeviceGroupRule load(java.lang.Long key)
	{
		return (DeviceGroupRule) load(getReferenceClass(), key);
	}

	public DeviceGroupRule load(java.lang.Long key, Session s)
	{
		return (DeviceGroupRule) load(getReferenceClass(), key, s);
	}

	/**
	 *  Return the persistent instance of the ae.galdetor.arena.networkManager.db.model.DeviceGroupRule with the given identifier, 
	 * initializing it before returning it.
	 */
	public DeviceGroupRule loadInitialize(java.lang.Long key, Session s)
	{
		DeviceGroupRule obj = load(key, s);
		// If load handed back an uninitialized proxy, initialize fills it now, which needs s to be
		// still open.
		if (! Hibernate.isInitialized(obj))
		{
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.lang.Long save(DeviceGroupRule deviceGroupRule)
	{
		return (java.lang.Long) super.save(deviceGroupRule);
	}

	public java.lang.Long save(DeviceGroupRule deviceGroupRule, Session s)
	{
		// Casting to Object selects the inherited untyped save; without the cast the call would
		// resolve to this same overload and recurse.
		return (java.lang.Long) save((Object) deviceGroupRule, s);
	}

	public void saveOrUpdate(DeviceGroupRule deviceGroupRule)
	{
		saveOrUpdate((Object) deviceGroupRule);
	}

	public void saveOrUpdate(DeviceGroupRule deviceGroupRule, Session s)
	{
		saveOrUpdate((Object) deviceGroupRule, s);
	}

	public void update(DeviceGroupRule deviceGroupRule)
	{
		update((Object) deviceGroupRule);
	}

	public void update(DeviceGroupRule deviceGroupRule, Session s)
	{
		update((Object) deviceGroupRule, s);
	}

	public void delete(java.lang.Long id)
	{
		// Two steps: load resolves the id to the persistent object, and the inherited delete then
		// removes that object.
		delete((Object) load(id));
	}

	public void delete(java.lang.Long id, Session s)
	{
		delete((Object) load(id, s), s);
	}

	public void delete(DeviceGroupRule deviceGroupRule)
	{
		delete((Object) deviceGroupRule);
	}

	public void delete(DeviceGroupRule deviceGroupRule, Session s)
	{
		delete((Object) deviceGroupRule, s);
	}

	public void refresh(DeviceGroupRule deviceGroupRule, Session s)
	{
		// The Object cast sends the call to the inherited refresh rather than back into this
		// method.
		refresh((Object) deviceGroupRule, s);
	}

}

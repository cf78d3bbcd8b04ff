package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A base DAO class that represents the reference entity
 * 'ae.galdetor.arena.networkManager.db.model.SnmpInterface'.
 * All custom DAO implementations should inherit from this DAO.
 */

public abstract class BaseSnmpInterfaceDAO extends _RootDAO
{

	// lazily created singleton instance
	public static SnmpInterfaceDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static SnmpInterfaceDAO getInstance()
	{
		// Created on the first call. The field is public, so a value assigned to it directly is
		// what later calls return.
		if (null == instance) instance = new SnmpInterfaceDAO();
		return instance;
	}

	@Override
	public Class getReferenceClass()
	{
		// Every lookup and delete by id below passes this class, so they all target SnmpInterface
		// rows.
		return SnmpInterface.class;
	}

	/**
	 * No default sort order.
	 * If you need a default ordering, use 'findAll(Order )' and specify the order !
	 */
	@Override
	public Order getDefaultOrder()
	{
		return null;
	}


	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.SnmpInterface
	 */
	public SnmpInterface cast(Object object)
	{
		return (SnmpInterface) object;
	}



	public SnmpInterface get(Long key)
	{
		// Keys here are Long. A null result from the inherited get passes through this cast
		// unchanged.
		return (SnmpInterface) get(getReferenceClass(), key);
	}

	public SnmpInterface get(Long key, Session s)
	{
		return (SnmpInterface) get(getReferenceClass(), key, s);
	}

	public SnmpInterface load(Long key)
	{
		return (SnmpInterface) load(getReferenceClass(), key);
	}

	public SnmpInterface load(Long key, Session s)
	{
		return (SnmpInterface) load(getReferenceClass(), key, s);
	}

	/**
	 * Load the SnmpInterface and initialize it
	 */
	public SnmpInterface loadInitialize(Long key, Session s)
	{
		// Loading and initializing both use s, so the state is fetched while that session is open,
		// not on first access after it closes.
		SnmpInterface obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}


	/**
	 * Return all elements of type SnmpInterface as a List
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<SnmpInterface> findAll()
	{
		return super.findAll();
	}

	/**
	 * Return all elements of type SnmpInterface as a List specifying the default sort order
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<SnmpInterface> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}
	//return list sorted by a specified property
	@Override
	@SuppressWarnings("unchecked")
	public List<SnmpInterface> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}




	/**
	 * Persist the given transient instance.
	 * @param snmpInterface the instance to save
	 * @return Long
	 */
	public Long save(SnmpInterface snmpInterface)
	{
		// The identifier is cast to Long, so SnmpInterface's id must map to Long or this throws
		// ClassCastException.
		return (Long) super.save(snmpInterface);
	}

	public Long save(SnmpInterface snmpInterface, Session s)
	{
		return (Long) save((Object) snmpInterface, s);
	}



	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property.
	 * @param snmpInterface the instance to save or update
	 */
	public void saveOrUpdate(SnmpInterface snmpInterface)
	{
		// The (Object) cast selects the inherited overload; without it this call would resolve to
		// this method and recurse without end.
		saveOrUpdate((Object) snmpInterface);
	}

	public void saveOrUpdate(SnmpInterface snmpInterface, Session s)
	{
		saveOrUpdate((Object) snmpInterface, s);
	}



	/**
	 * Update the persistent state of the given instance.
	 * @param snmpInterface the instance to update
	 */
	public void update(SnmpInterface snmpInterface)
	{
		update((Object) snmpInterface);
	}

	public void update(SnmpInterface snmpInterface, Session s)
	{
		update((Object) snmpInterface, s);
	}



	/**
	 * Remove a persistent instance from the datastore, using the default session.
	 * The argument may be an instance associated with the receiving Session or a transient
	 * instance with an identifier associated with existing persistent state.
	 */
	public void delete(Long id)
	{
		delete((Object) load(id));
	}

	public void delete(Long id, Session s)
	{
		// The interface is loaded and deleted in the same session s, so the instance handed to
		// delete belongs to that session.
		delete((Object) load(id, s),s);
	}

	public void delete(SnmpInterface snmpInterface)
	{
		delete((Object) snmpInterface);
	}

	public void delete(SnmpInterface snmpInterface, Session s)
	{
		delete((Object) snmpInterface, s);
	}


	/**
	 * Re-read the state of the given instance from the underlying database.
	 */
	public void refresh(SnmpInterface snmpInterface, Session s)
	{
		refresh((Object) snmpInterface, s);
	}


}

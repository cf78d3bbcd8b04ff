package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceStpDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A base DAO class that represents the reference entity
 * 'ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp'.
 * All custom DAO implementations should inherit from this DAO.
 */

public abstract class BaseSnmpInterfaceStpDAO extends _RootDAO
{

	// lazily created singleton instance
	public static SnmpInterfaceStpDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static SnmpInterfaceStpDAO getInstance()
	{
		// Created on the first call. The field is public, so a value assigned to it directly is
		// what later calls return.
		if (null == instance) instance = new SnmpInterfaceStpDAO();
		return instance;
	}

	@Override
	public Class getReferenceClass()
	{
		// Every lookup and delete by id below passes this class, so they all target
		// SnmpInterfaceStp rows.
		return SnmpInterfaceStp.class;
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
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp
	 */
	public SnmpInterfaceStp cast(Object object)
	{
		return (SnmpInterfaceStp) object;
	}



	public SnmpInterfaceStp get(Integer key)
	{
		// Keys here are Integer, not Long. A null result from the inherited get passes through
		// this cast unchanged.
		return (SnmpInterfaceStp) get(getReferenceClass(), key);
	}

	public SnmpInterfaceStp get(Integer key, Session s)
	{
		return (SnmpInterfaceStp) get(getReferenceClass(), key, s);
	}

	public SnmpInterfaceStp load(Integer key)
	{
		return (SnmpInterfaceStp) load(getReferenceClass(), key);
	}

	public SnmpInterfaceStp load(Integer key, Session s)
	{
		return (SnmpInterfaceStp) load(getReferenceClass(), key, s);
	}

	/**
	 * Load the SnmpInterfaceStp and initialize it
	 */
	public SnmpInterfaceStp loadInitialize(Integer key, Session s)
	{
		// The fetch happens inside session s, so the returned object can still be read after s is
		// closed.
		SnmpInterfaceStp obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}


	/**
	 * Return all elements of type SnmpInterfaceStp as a List
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<SnmpInterfaceStp> findAll()
	{
		return super.findAll();
	}

	/**
	 * Return all elements of type SnmpInterfaceStp as a List specifying the default sort order
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<SnmpInterfaceStp> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}
	//return list sorted by a specified property
	@Override
	@SuppressWarnings("unchecked")
	public List<SnmpInterfaceStp> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}




	/**
	 * Persist the given transient instance.
	 * @param snmpInterfaceStp the instance to save
	 */
	public Integer save(SnmpInterfaceStp snmpInterfaceStp)
	{
		// The identifier is cast to Integer, so SnmpInterfaceStp's id must map to Integer or this
		// throws ClassCastException.
		return (Integer) super.save(snmpInterfaceStp);
	}

	public Integer save(SnmpInterfaceStp snmpInterfaceStp, Session s)
	{
		return (Integer) save((Object) snmpInterfaceStp, s);
	}



	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property.
	 * @param snmpInterfaceStp the instance to save or update
	 */
	public void saveOrUpdate(SnmpInterfaceStp snmpInterfaceStp)
	{
		// The (Object) cast selects the inherited overload; without it this call would resolve to
		// this method and recurse.
		saveOrUpdate((Object) snmpInterfaceStp);
	}

	public void saveOrUpdate(SnmpInterfaceStp snmpInterfaceStp, Session s)
	{
		saveOrUpdate((Object) snmpInterfaceStp, s);
	}



	/**
	 * Update the persistent state for the given instance.
	 * @param snmpInterfaceStp the instance to update
	 */
	public void update(SnmpInterfaceStp snmpInterfaceStp)
	{
		update((Object) snmpInterfaceStp);
	}

	public void update(SnmpInterfaceStp snmpInterfaceStp, Session s)
	{
		update((Object) snmpInterfaceStp, s);
	}



	/**
	 * The entity is loaded by id first, so delete receives an object rather than a bare key.
	 */
	public void delete(Integer id)
	{
		delete((Object) load(id));
	}

	public void delete(Integer id, Session s)
	{
		// Load and delete share session s, so the deleted instance is the one that session holds.
		delete((Object) load(id, s),s);
	}

	public void delete(SnmpInterfaceStp snmpInterfaceStp)
	{
		delete((Object) snmpInterfaceStp);
	}

	public void delete(SnmpInterfaceStp snmpInterfaceStp, Session s)
	{
		delete((Object) snmpInterfaceStp, s);
	}


	/**
	 * Re-read the state of the given instance from the underlying database.
	 */
	public void refresh(SnmpInterfaceStp snmpInterfaceStp, Session s)
	{
		refresh((Object) snmpInterfaceStp, s);
	}


}

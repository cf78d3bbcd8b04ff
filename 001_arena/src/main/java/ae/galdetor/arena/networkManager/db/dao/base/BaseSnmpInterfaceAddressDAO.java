package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceAddressDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterfaceAddress;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceAddress;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A base DAO class that represents the reference entity
 * 'ae.galdetor.arena.networkManager.db.model.SnmpInterfaceAddress'.
 * All custom DAO implementations should inherit from this DAO.
 */

public abstract class BaseSnmpInterfaceAddressDAO extends _RootDAO
{

	// lazily created singleton instance
	public static SnmpInterfaceAddressDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static SnmpInterfaceAddressDAO getInstance()
	{
		// Created on the first call. The field is public, so a value assigned to it directly is
		// what later calls return.
		if (null == instance) instance = new SnmpInterfaceAddressDAO();
		return instance;
	}

	@Override
	public Class getReferenceClass()
	{
		// Lookups pass the concrete class, although the typed methods below take and return
		// ISnmpInterfaceAddress.
		return SnmpInterfaceAddress.class;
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
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.SnmpInterfaceAddress
	 */
	public SnmpInterfaceAddress cast(Object object)
	{
		return (SnmpInterfaceAddress) object;
	}



	/**
	 * Keys here are Integer, unlike the Long keys of the schedule DAOs. The result is cast to the
	 * concrete class and then widened to the interface.
	 */
	public ISnmpInterfaceAddress get(Integer key)
	{
		return (SnmpInterfaceAddress) get(getReferenceClass(), key);
	}

	public ISnmpInterfaceAddress get(Integer key, Session s)
	{
		return (SnmpInterfaceAddress) get(getReferenceClass(), key, s);
	}

	public ISnmpInterfaceAddress load(Integer key)
	{
		return (SnmpInterfaceAddress) load(getReferenceClass(), key);
	}

	public ISnmpInterfaceAddress load(Integer key, Session s)
	{
		return (SnmpInterfaceAddress) load(getReferenceClass(), key, s);
	}

	/**
	 * Load the SnmpInterfaceAddress and initialize it
	 */
	public ISnmpInterfaceAddress loadInitialize(Integer key, Session s)
	{
		// The proxy check runs on whatever load returned, while s is still open, so the object
		// stays readable after s closes.
		ISnmpInterfaceAddress obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}


	/**
	 * Return all elements of type SnmpInterfaceAddress as a List
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ISnmpInterfaceAddress> findAll()
	{
		// The element type is not checked here; a wrong element only shows up when a caller reads
		// it as ISnmpInterfaceAddress.
		return super.findAll();
	}

	/**
	 * Return all elements of type SnmpInterfaceAddress as a List specifying the default sort order
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ISnmpInterfaceAddress> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}
	//return list sorted by a specified property
	@Override
	@SuppressWarnings("unchecked")
	public List<ISnmpInterfaceAddress> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}




	/**
	 * Persist the given transient instance.
	 * @param snmpInterfaceAddress the instance to save
	 * @return Integer
	 */
	public Integer save(ISnmpInterfaceAddress snmpInterfaceAddress)
	{
		// Any ISnmpInterfaceAddress is accepted, but the returned identifier is cast to Integer
		// and must match the mapped id type.
		return (Integer) super.save(snmpInterfaceAddress);
	}

	public Integer save(ISnmpInterfaceAddress snmpInterfaceAddress, Session s)
	{
		return (Integer) save((Object) snmpInterfaceAddress, s);
	}



	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property.
	 * @param snmpInterfaceAddress the instance to save or update
	 */
	public void saveOrUpdate(ISnmpInterfaceAddress snmpInterfaceAddress)
	{
		// The (Object) cast selects the inherited overload; without it this call would resolve to
		// this method and recurse.
		saveOrUpdate((Object) snmpInterfaceAddress);
	}

	public void saveOrUpdate(ISnmpInterfaceAddress snmpInterfaceAddress, Session s)
	{
		saveOrUpdate((Object) snmpInterfaceAddress, s);
	}



	/**
	 * Update the persistent state of the given instance.
	 * @param snmpInterfaceAddress the instance to update
	 */
	public void update(ISnmpInterfaceAddress snmpInterfaceAddress)
	{
		update((Object) snmpInterfaceAddress);
	}

	public void update(ISnmpInterfaceAddress snmpInterfaceAddress, Session s)
	{
		update((Object) snmpInterfaceAddress, s);
	}



	/**
	 * Remove a persistent instance from the datastore, using the default session.
	 * The argument may be an instance associated with the receiving Session or a transient
	 * instance with an identifier associated with existing persistent state.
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

	public void delete(ISnmpInterfaceAddress snmpInterfaceAddress)
	{
		delete((Object) snmpInterfaceAddress);
	}

	public void delete(ISnmpInterfaceAddress snmpInterfaceAddress, Session s)
	{
		delete((Object) snmpInterfaceAddress, s);
	}


	/**
	 * Re-read the state of the given instance from the underlying database.
	 */
	public void refresh(ISnmpInterfaceAddress snmpInterfaceAddress, Session s)
	{
		refresh((Object) snmpInterfaceAddress, s);
	}


}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A base DAO class that represents the reference entity
 * 'ae.galdetor.arena.networkManager.db.model.ScheduleTask'.
 * All custom DAO implementations should inherit from this DAO.
 */

public abstract class BaseScheduleTaskDAO extends _RootDAO
{

	// lazily created singleton instance
	public static ScheduleTaskDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static ScheduleTaskDAO getInstance()
	{
		// Created on the first call. The field is public, so a value assigned to it directly is
		// what later calls return.
		if (null == instance) instance = new ScheduleTaskDAO();
		return instance;
	}

	@Override
	public Class getReferenceClass()
	{
		return ScheduleTask.class;
	}

	/**
	 * return order by name ascending.
	 */
	@Override
	public Order getDefaultOrder()
	{
		// The string must match a mapped ScheduleTask property; renaming that property without
		// changing this breaks any query that uses this order.
		return Order.asc("name");
	}


	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.ScheduleTask
	 */
	public ScheduleTask cast(Object object)
	{
		return (ScheduleTask) object;
	}



	public ScheduleTask get(Long key)
	{
		// A null result from the inherited get passes through this cast unchanged.
		return (ScheduleTask) get(getReferenceClass(), key);
	}

	public ScheduleTask get(Long key, Session s)
	{
		return (ScheduleTask) get(getReferenceClass(), key, s);
	}

	public ScheduleTask load(Long key)
	{
		return (ScheduleTask) load(getReferenceClass(), key);
	}

	public ScheduleTask load(Long key, Session s)
	{
		return (ScheduleTask) load(getReferenceClass(), key, s);
	}

	/**
	 * Load the ScheduleTask and initialize it
	 */
	public ScheduleTask loadInitialize(Long key, Session s)
	{
		// The fetch happens inside session s, so the returned object can still be read after s is
		// closed.
		ScheduleTask obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}


	/**
	 * Return all elements of type ScheduleTask as a List
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ScheduleTask> findAll()
	{
		return super.findAll();
	}

	/**
	 * Return all elements of type ScheduleTask as a List specifying the default sort order
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ScheduleTask> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}
	//return list sorted by a specified property
	@Override
	@SuppressWarnings("unchecked")
	public List<ScheduleTask> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}




	/**
	 * Persist the given transient instance.
	 * @param scheduleTask the instance to save
	 * @return Long
	 */
	public Long save(ScheduleTask scheduleTask)
	{
		// The identifier is cast to Long, so ScheduleTask's id must map to Long or this throws
		// ClassCastException.
		return (Long) super.save(scheduleTask);
	}

	public Long save(ScheduleTask scheduleTask, Session s)
	{
		return (Long) save((Object) scheduleTask, s);
	}



	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property.
	 * @param scheduleTask the instance to save or update
	 */
	public void saveOrUpdate(ScheduleTask scheduleTask)
	{
		// The (Object) cast selects the inherited overload; without it this call would resolve to
		// this method and recurse.
		saveOrUpdate((Object) scheduleTask);
	}

	public void saveOrUpdate(ScheduleTask scheduleTask, Session s)
	{
		saveOrUpdate((Object) scheduleTask, s);
	}



	/**
	 * Update the persistent state of the given instance.
	 * @param scheduleTask the instance to update
	 */
	public void update(ScheduleTask scheduleTask)
	{
		update((Object) scheduleTask);
	}

	public void update(ScheduleTask scheduleTask, Session s)
	{
		update((Object) scheduleTask, s);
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
		// Load and delete share session s, so the deleted instance is the one that session holds.
		delete((Object) load(id, s),s);
	}

	public void delete(ScheduleTask scheduleTask)
	{
		delete((Object) scheduleTask);
	}

	public void delete(ScheduleTask scheduleTask, Session s)
	{
		delete((Object) scheduleTask, s);
	}


	/**
	 * Re-read the state of the given instance from the underlying database.
	 */
	public void refresh(ScheduleTask scheduleTask, Session s)
	{
		refresh((Object) scheduleTask, s);
	}


}

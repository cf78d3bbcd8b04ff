package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ScheduleReportTaskDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A base DAO class that represents the reference entity
 * 'ae.galdetor.arena.networkManager.db.model.ScheduleReportTask'.
 * All custom DAO implementations should inherit from this DAO.
 */

public abstract class BaseScheduleReportTaskDAO extends _RootDAO
{

	// lazily created singleton instance
	public static ScheduleReportTaskDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static ScheduleReportTaskDAO getInstance()
	{
		// Created on the first call. The field is public, so a value assigned to it directly is
		// what later calls return.
		if (null == instance) instance = new ScheduleReportTaskDAO();
		return instance;
	}

	@Override
	public Class getReferenceClass()
	{
		// Every lookup and delete by id below passes this class, so they all target
		// ScheduleReportTask rows.
		return ScheduleReportTask.class;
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
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.ScheduleReportTask
	 */
	public ScheduleReportTask cast(Object object)
	{
		// A null argument passes through the cast unchanged; an object of any other type throws
		// ClassCastException.
		return (ScheduleReportTask) object;
	}



	public ScheduleReportTask get(Long key)
	{
		// A null result from the inherited get passes through this cast unchanged, so callers must
		// check for it.
		return (ScheduleReportTask) get(getReferenceClass(), key);
	}

	public ScheduleReportTask get(Long key, Session s)
	{
		return (ScheduleReportTask) get(getReferenceClass(), key, s);
	}

	public ScheduleReportTask load(Long key)
	{
		return (ScheduleReportTask) load(getReferenceClass(), key);
	}

	public ScheduleReportTask load(Long key, Session s)
	{
		return (ScheduleReportTask) load(getReferenceClass(), key, s);
	}

	/**
	 * Load the ScheduleReportTask and initialize it
	 */
	public ScheduleReportTask loadInitialize(Long key, Session s)
	{
		// Loading and initializing both use s, so the state is fetched while that session is open,
		// not on first access after it closes.
		ScheduleReportTask obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}


	/**
	 * Return all elements of type ScheduleReportTask as a List
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ScheduleReportTask> findAll()
	{
		return super.findAll();
	}

	/**
	 * Return all elements of type ScheduleReportTask as a List specifying the default sort order
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ScheduleReportTask> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}
	//return list sorted by a specified property
	@Override
	@SuppressWarnings("unchecked")
	public List<ScheduleReportTask> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}




	/**
	 * Persist the given transient instance.
	 * @param scheduleReportTask the instance to save
	 * @return Long
	 */
	public Long save(ScheduleReportTask scheduleReportTask)
	{
		// The returned identifier is cast to Long, so ScheduleReportTask's id must map to Long or
		// this throws ClassCastException.
		return (Long) super.save(scheduleReportTask);
	}

	public Long save(ScheduleReportTask scheduleReportTask, Session s)
	{
		// The (Object) cast selects the inherited overload; without it this call would resolve to
		// this method and recurse without end.
		return (Long) save((Object) scheduleReportTask, s);
	}



	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property.
	 * @param scheduleReportTask the instance to save or update
	 */
	public void saveOrUpdate(ScheduleReportTask scheduleReportTask)
	{
		saveOrUpdate((Object) scheduleReportTask);
	}

	public void saveOrUpdate(ScheduleReportTask scheduleReportTask, Session s)
	{
		saveOrUpdate((Object) scheduleReportTask, s);
	}



	/**
	 * Update the persistent state of the given instance.
	 * @param scheduleReportTask the instance to update
	 */
	public void update(ScheduleReportTask scheduleReportTask)
	{
		update((Object) scheduleReportTask);
	}

	public void update(ScheduleReportTask scheduleReportTask, Session s)
	{
		update((Object) scheduleReportTask, s);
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
		// The task is loaded and deleted in the same session s, so the instance handed to delete
		// belongs to that session.
		delete((Object) load(id, s),s);
	}

	public void delete(ScheduleReportTask scheduleReportTask)
	{
		delete((Object) scheduleReportTask);
	}

	public void delete(ScheduleReportTask scheduleReportTask, Session s)
	{
		delete((Object) scheduleReportTask, s);
	}


	/**
	 * Re-read the state of the given instance from the underlying database.
	 */
	public void refresh(ScheduleReportTask scheduleReportTask, Session s)
	{
		refresh((Object) scheduleReportTask, s);
	}


}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ScheduleUploadTaskDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A base DAO class that represents the reference entity
 * 'ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask'.
 * All custom DAO implementations should inherit from this DAO.
 */

public abstract class BaseScheduleUploadTaskDAO extends _RootDAO
{

	// lazily created singleton instance
	public static ScheduleUploadTaskDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static ScheduleUploadTaskDAO getInstance()
	{
		// Created on the first call. The field is public, so a value assigned to it directly is
		// what later calls return.
		if (null == instance) instance = new ScheduleUploadTaskDAO();
		return instance;
	}

	@Override
	public Class getReferenceClass()
	{
		// Every lookup and delete by id below passes this class, so they all target
		// ScheduleUploadTask rows.
		return ScheduleUploadTask.class;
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
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask
	 */
	public ScheduleUploadTask cast(Object object)
	{
		// A null argument passes through the cast unchanged; an object of any other type throws
		// ClassCastException.
		return (ScheduleUploadTask) object;
	}



	public ScheduleUploadTask get(Long key)
	{
		// A null result from the inherited get passes through this cast unchanged, so callers must
		// check for it.
		return (ScheduleUploadTask) get(getReferenceClass(), key);
	}

	public ScheduleUploadTask get(Long key, Session s)
	{
		return (ScheduleUploadTask) get(getReferenceClass(), key, s);
	}

	public ScheduleUploadTask load(Long key)
	{
		return (ScheduleUploadTask) load(getReferenceClass(), key);
	}

	public ScheduleUploadTask load(Long key, Session s)
	{
		return (ScheduleUploadTask) load(getReferenceClass(), key, s);
	}

	/**
	 * Load the ScheduleUploadTask and initialize it
	 */
	public ScheduleUploadTask loadInitialize(Long key, Session s)
	{
		// Loading and initializing both use s, so the state is fetched while that session is open,
		// not on first access after it closes.
		ScheduleUploadTask obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}


	/**
	 * Return all elements of type ScheduleUploadTask as a List
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ScheduleUploadTask> findAll()
	{
		return super.findAll();
	}

	/**
	 * Return all elements of type ScheduleUploadTask as a List specifying the default sort order
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ScheduleUploadTask> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}
	//return list sorted by a specified property
	@Override
	@SuppressWarnings("unchecked")
	public List<ScheduleUploadTask> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}




	/**
	 * Persist the given transient instance.
	 * @param scheduleUploadFile the instance to save
	 * @return Long
	 */
	public Long save(ScheduleUploadTask scheduleUploadFile)
	{
		// The identifier is cast to Long, so ScheduleUploadTask's id must map to Long or this
		// throws ClassCastException.
		return (Long) super.save(scheduleUploadFile);
	}

	public Long save(ScheduleUploadTask scheduleUploadFile, Session s)
	{
		return (Long) save((Object) scheduleUploadFile, s);
	}



	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property.
	 * @param scheduleUploadFile the instance to save or update
	 */
	public void saveOrUpdate(ScheduleUploadTask scheduleUploadFile)
	{
		// The (Object) cast selects the inherited overload; without it this call would resolve to
		// this method and recurse without end.
		saveOrUpdate((Object) scheduleUploadFile);
	}

	public void saveOrUpdate(ScheduleUploadTask scheduleUploadFile, Session s)
	{
		saveOrUpdate((Object) scheduleUploadFile, s);
	}



	/**
	 * Update the persistent state of the given instance.
	 * @param scheduleUploadFile the instance to update
	 */
	public void update(ScheduleUploadTask scheduleUploadFile)
	{
		update((Object) scheduleUploadFile);
	}

	public void update(ScheduleUploadTask scheduleUploadFile, Session s)
	{
		update((Object) scheduleUploadFile, s);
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

	public void delete(ScheduleUploadTask scheduleUploadFile)
	{
		delete((Object) scheduleUploadFile);
	}

	public void delete(ScheduleUploadTask scheduleUploadFile, Session s)
	{
		delete((Object) scheduleUploadFile, s);
	}


	/**
	 * Re-read the state of the given instance from the underlying database.
	 */
	public void refresh(ScheduleUploadTask scheduleUploadFile, Session s)
	{
		refresh((Object) scheduleUploadFile, s);
	}


}

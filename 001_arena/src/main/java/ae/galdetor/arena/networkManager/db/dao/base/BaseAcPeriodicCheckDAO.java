/*
 * Offers AcPeriodicCheck-specific signatures over _RootDAO's generic persistence methods. Reads
 * pass the entity class from getReferenceClass and cast the result, and writes pass the entity as
 * Object to reach the superclass overloads. Most operations come with and without a Session
 * argument. getInstance lazily creates a single AcPeriodicCheckDAO and keeps it in a static field.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcPeriodicCheckDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcPeriodicCheckDAO extends _RootDAO
{
	/**
	 * Set on the first getInstance call and returned unchanged afterwards.
	 */
	public static AcPeriodicCheckDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static AcPeriodicCheckDAO getInstance()
	{
		// A new AcPeriodicCheckDAO is made only while instance is still null.
		if (null == instance)
			instance = new AcPeriodicCheckDAO();

		return instance;
	}

	public Class getReferenceClass()
	{
		return AcPeriodicCheck.class;
	}

	public Order getDefaultOrder()
	{
		return null;
	}


	public AcPeriodicCheck cast(Object object)
	{
		// A non-null object of another type throws ClassCastException here.
		return (AcPeriodicCheck) object;
	}

	public AcPeriodicCheck get(Long key)
	{
		return (AcPeriodicCheck) get(getReferenceClass(), key);
	}

	public AcPeriodicCheck get(Long key, Session s)
	{
		return (AcPeriodicCheck) get(getReferenceClass(), key, s);
	}

	public AcPeriodicCheck load(Long key)
	{
		return (AcPeriodicCheck) load(getReferenceClass(), key);
	}

	public AcPeriodicCheck load(Long key, Session s)
	{
		return (AcPeriodicCheck) load(getReferenceClass(), key, s);
	}

  public AcPeriodicCheck loadInitialize(Long key, Session s)
  {
    AcPeriodicCheck obj = load(key, s);
    // When load returns an unpopulated proxy, initialize fills it using s, so it stays readable
    // after s closes.
    if(!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
    return obj;
  }
  
	public List<AcPeriodicCheck> findAll()
  {
    return super.findAll();
  }
  
	public List<AcPeriodicCheck> findAll(Order defaultOrder)
  {
    // Passes the caller's order straight through; getDefaultOrder's null is not applied here.
    return super.findAll(defaultOrder);
  }
  
  public List<AcPeriodicCheck> findAll(Session s, Order defaultOrder)
  {
    return super.findAll(s, defaultOrder);
  }
	public Long save(AcPeriodicCheck acPeriodicCheck)
	{
		// The identifier from _RootDAO must be a Long, or this cast throws.
		return (Long) super.save(acPeriodicCheck);
	}

	public Long save(AcPeriodicCheck acPeriodicCheck, Session s)
	{
		return (Long) save((Object) acPeriodicCheck, s);
	}


	public void saveOrUpdate(AcPeriodicCheck acPeriodicCheck)
	{
		saveOrUpdate((Object) acPeriodicCheck);
	}

	public void saveOrUpdate(AcPeriodicCheck acPeriodicCheck, Session s)
	{
    // (Object) picks the superclass saveOrUpdate(Object, Session) instead of recursing into this
    // method.
    saveOrUpdate((Object) acPeriodicCheck, s);
	}

	public void update(AcPeriodicCheck acPeriodicCheck)
	{
    update((Object) acPeriodicCheck);
	}

	public void update(AcPeriodicCheck acPeriodicCheck, Session s)
	{
		update((Object) acPeriodicCheck, s);
	}

	public void delete(Long id)
	{
		// Deleting by id first obtains the entity via load(id), then hands it to the generic
		// delete.
		delete((Object) load(id));
	}

	public void delete(Long id, Session s)
	{
    delete((Object) load(id, s), s);
	}

	public void delete(AcPeriodicCheck acPeriodicCheck)
	{
    delete((Object) acPeriodicCheck);
	}

  public void delete(AcPeriodicCheck acPeriodicCheck, Session s)
	{
		delete((Object) acPeriodicCheck, s);
	}

	public void refresh(AcPeriodicCheck acPeriodicCheck, Session s)
	{
    // (Object) selects _RootDAO's refresh; an uncast call would reach this method again.
    refresh((Object) acPeriodicCheck, s);
	}
}

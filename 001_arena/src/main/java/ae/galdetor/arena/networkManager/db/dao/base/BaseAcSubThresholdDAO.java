/*
 * Provides AcSubThreshold reads and writes by delegating to _RootDAO. Reads supply the entity
 * class from getReferenceClass and cast the returned object, while writes pass the entity as
 * Object so the superclass methods run. Overloads with a Session let callers keep several
 * operations in one session. getInstance returns one AcSubThresholdDAO, built on first use and
 * held in a static field.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcSubThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcSubThreshold;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcSubThresholdDAO extends _RootDAO
{
	/**
	 * Holds the shared AcSubThresholdDAO once getInstance has created it.
	 */
	public static AcSubThresholdDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static AcSubThresholdDAO getInstance()
	{
		// A concrete AcSubThresholdDAO is built on the first call only; later calls reuse it.
		if (null == instance)
			instance = new AcSubThresholdDAO();

		return instance;
	}

	public Class getReferenceClass()
	{
		return AcSubThreshold.class;
	}

	public Order getDefaultOrder()
	{
		return null;
	}


	public AcSubThreshold cast(Object object)
	{
		// A null argument yields null, and an object of another type throws ClassCastException.
		return (AcSubThreshold) object;
	}

	public AcSubThreshold get(Long key)
	{
		return (AcSubThreshold) get(getReferenceClass(), key);
	}

	public AcSubThreshold get(Long key, Session s)
	{
		// Looks the key up in the caller's session s instead of one chosen by _RootDAO.
		return (AcSubThreshold) get(getReferenceClass(), key, s);
	}

	public AcSubThreshold load(Long key)
	{
		return (AcSubThreshold) load(getReferenceClass(), key);
	}

	public AcSubThreshold load(Long key, Session s)
	{
		return (AcSubThreshold) load(getReferenceClass(), key, s);
	}

  public AcSubThreshold loadInitialize(Long key, Session s)
  {
    AcSubThreshold obj = load(key, s);
    // Makes sure the returned object is fully loaded before s can close, so reading its fields
    // later does not depend on the session.
    if(!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
    return obj;
  }
  
	public List<AcSubThreshold> findAll()
  {
    return super.findAll();
  }
  
	public List<AcSubThreshold> findAll(Order defaultOrder)
  {
    return super.findAll(defaultOrder);
  }
  
  public List<AcSubThreshold> findAll(Session s, Order defaultOrder)
  {
    // The result is typed as List<AcSubThreshold> without any element checks in this method.
    return super.findAll(s, defaultOrder);
  }
	public Long save(AcSubThreshold acSubThreshold)
	{
		return (Long) super.save(acSubThreshold);
	}

	public Long save(AcSubThreshold acSubThreshold, Session s)
	{
		// The (Object) cast avoids self-recursion, and the (Long) cast requires a Long identifier.
		return (Long) save((Object) acSubThreshold, s);
	}


	public void saveOrUpdate(AcSubThreshold acSubThreshold)
	{
		saveOrUpdate((Object) acSubThreshold);
	}

	public void saveOrUpdate(AcSubThreshold acSubThreshold, Session s)
	{
    saveOrUpdate((Object) acSubThreshold, s);
	}

	public void update(AcSubThreshold acSubThreshold)
	{
    update((Object) acSubThreshold);
	}

	public void update(AcSubThreshold acSubThreshold, Session s)
	{
		update((Object) acSubThreshold, s);
	}

	public void delete(Long id)
	{
		delete((Object) load(id));
	}

	public void delete(Long id, Session s)
	{
    // Loading and deleting in the same s keeps the loaded instance attached to the session that
    // deletes it.
    delete((Object) load(id, s), s);
	}

	public void delete(AcSubThreshold acSubThreshold)
	{
    delete((Object) acSubThreshold);
	}

  public void delete(AcSubThreshold acSubThreshold, Session s)
	{
		delete((Object) acSubThreshold, s);
	}

	public void refresh(AcSubThreshold acSubThreshold, Session s)
	{
    // Casting to Object sends the refresh to _RootDAO instead of to this overload.
    refresh((Object) acSubThreshold, s);
	}
}

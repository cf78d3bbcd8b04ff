/*
 * Typed facade over _RootDAO for AcThreshold entities. getReferenceClass names the entity for
 * keyed lookups, results are cast back to AcThreshold, and saves return the identifier as a Long.
 * Every write and delete has a Session-taking twin so callers can group work in one session. One
 * AcThresholdDAO, created lazily, is kept statically and returned by getInstance.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcThreshold;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcThresholdDAO extends _RootDAO
{
	/**
	 * Stays null until getInstance first constructs the DAO.
	 */
	public static AcThresholdDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static AcThresholdDAO getInstance()
	{
		// Builds the concrete AcThresholdDAO only when nothing has been created yet.
		if (null == instance)
			instance = new AcThresholdDAO();

		return instance;
	}

	public Class getReferenceClass()
	{
		return AcThreshold.class;
	}

	public Order getDefaultOrder()
	{
		// Returning null means this class supplies no ordering of its own; callers pass an Order
		// to findAll to sort.
		return null;
	}


	public AcThreshold cast(Object object)
	{
		return (AcThreshold) object;
	}

	public AcThreshold get(Long key)
	{
		// _RootDAO receives AcThreshold.class with the key, and its result is cast back to
		// AcThreshold.
		return (AcThreshold) get(getReferenceClass(), key);
	}

	public AcThreshold get(Long key, Session s)
	{
		return (AcThreshold) get(getReferenceClass(), key, s);
	}

	public AcThreshold load(Long key)
	{
		return (AcThreshold) load(getReferenceClass(), key);
	}

	public AcThreshold load(Long key, Session s)
	{
		return (AcThreshold) load(getReferenceClass(), key, s);
	}

  public AcThreshold loadInitialize(Long key, Session s)
  {
    AcThreshold obj = load(key, s);
    // Skips initialize when the object is already loaded; otherwise it loads the proxy now, inside
    // s.
    if(!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
    return obj;
  }
  
	public List<AcThreshold> findAll()
  {
    return super.findAll();
  }
  
	public List<AcThreshold> findAll(Order defaultOrder)
  {
    return super.findAll(defaultOrder);
  }
  
  public List<AcThreshold> findAll(Session s, Order defaultOrder)
  {
    return super.findAll(s, defaultOrder);
  }
	public Long save(AcThreshold acThreshold)
	{
		// Throws ClassCastException if the identifier _RootDAO returns is not a Long.
		return (Long) super.save(acThreshold);
	}

	public Long save(AcThreshold acThreshold, Session s)
	{
		return (Long) save((Object) acThreshold, s);
	}


	public void saveOrUpdate(AcThreshold acThreshold)
	{
		saveOrUpdate((Object) acThreshold);
	}

	public void saveOrUpdate(AcThreshold acThreshold, Session s)
	{
    // The Object cast reaches _RootDAO's saveOrUpdate rather than this method.
    saveOrUpdate((Object) acThreshold, s);
	}

	public void update(AcThreshold acThreshold)
	{
    update((Object) acThreshold);
	}

	public void update(AcThreshold acThreshold, Session s)
	{
		update((Object) acThreshold, s);
	}

	public void delete(Long id)
	{
		delete((Object) load(id));
	}

	public void delete(Long id, Session s)
	{
    // Uses s for both the load and the delete, so the entity removed is the instance loaded in
    // that session.
    delete((Object) load(id, s), s);
	}

	public void delete(AcThreshold acThreshold)
	{
    delete((Object) acThreshold);
	}

  public void delete(AcThreshold acThreshold, Session s)
	{
		delete((Object) acThreshold, s);
	}

	public void refresh(AcThreshold acThreshold, Session s)
	{
    // The (Object) cast sends the call to _RootDAO's refresh; without it, this method would call
    // itself endlessly.
    refresh((Object) acThreshold, s);
	}
}

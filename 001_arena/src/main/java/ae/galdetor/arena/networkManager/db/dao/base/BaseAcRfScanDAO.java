/*
 * Maps AcRfScan operations onto _RootDAO. getReferenceClass fixes the entity class for keyed
 * reads, whose results are cast to AcRfScan, and saves cast the generated key to Long. Each method
 * has a form taking a caller-supplied Session. A single lazily created AcRfScanDAO is stored
 * statically and returned by getInstance.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcRfScanDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcRfScan;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcRfScanDAO extends _RootDAO
{
	/**
	 * Empty until the first getInstance call fills it.
	 */
	public static AcRfScanDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static AcRfScanDAO getInstance()
	{
		// Only a null field triggers construction of the concrete AcRfScanDAO.
		if (null == instance)
			instance = new AcRfScanDAO();

		return instance;
	}

	public Class getReferenceClass()
	{
		// Every keyed get and load passes this class to _RootDAO, so it must stay AcRfScan for the
		// casts in those methods to hold.
		return AcRfScan.class;
	}

	public Order getDefaultOrder()
	{
		return null;
	}


	public AcRfScan cast(Object object)
	{
		return (AcRfScan) object;
	}

	public AcRfScan get(Long key)
	{
		return (AcRfScan) get(getReferenceClass(), key);
	}

	public AcRfScan get(Long key, Session s)
	{
		return (AcRfScan) get(getReferenceClass(), key, s);
	}

	public AcRfScan load(Long key)
	{
		return (AcRfScan) load(getReferenceClass(), key);
	}

	public AcRfScan load(Long key, Session s)
	{
		return (AcRfScan) load(getReferenceClass(), key, s);
	}

  public AcRfScan loadInitialize(Long key, Session s)
  {
    AcRfScan obj = load(key, s);
    // Initializes an uninitialized proxy while s is open; an already loaded object is returned as
    // is.
    if(!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
    return obj;
  }
  
	public List<AcRfScan> findAll()
  {
    return super.findAll();
  }
  
	public List<AcRfScan> findAll(Order defaultOrder)
  {
    return super.findAll(defaultOrder);
  }
  
  public List<AcRfScan> findAll(Session s, Order defaultOrder)
  {
    return super.findAll(s, defaultOrder);
  }
	public Long save(AcRfScan acRfScan)
	{
		return (Long) super.save(acRfScan);
	}

	public Long save(AcRfScan acRfScan, Session s)
	{
		// Without the (Object) cast, overload resolution would choose this same method and
		// recurse.
		return (Long) save((Object) acRfScan, s);
	}


	public void saveOrUpdate(AcRfScan acRfScan)
	{
		saveOrUpdate((Object) acRfScan);
	}

	public void saveOrUpdate(AcRfScan acRfScan, Session s)
	{
    saveOrUpdate((Object) acRfScan, s);
	}

	public void update(AcRfScan acRfScan)
	{
    update((Object) acRfScan);
	}

	public void update(AcRfScan acRfScan, Session s)
	{
		update((Object) acRfScan, s);
	}

	public void delete(Long id)
	{
		// Works through the typed load(Long), then casts to Object to reach _RootDAO's delete.
		delete((Object) load(id));
	}

	public void delete(Long id, Session s)
	{
    delete((Object) load(id, s), s);
	}

	public void delete(AcRfScan acRfScan)
	{
    delete((Object) acRfScan);
	}

  public void delete(AcRfScan acRfScan, Session s)
	{
		// The (Object) cast sends the call to the superclass delete(Object, Session) rather than
		// back here.
		delete((Object) acRfScan, s);
	}

	public void refresh(AcRfScan acRfScan, Session s)
	{
    refresh((Object) acRfScan, s);
	}
}

/*
 * Wraps _RootDAO's untyped persistence calls for AcGlobalThreshold records. getReferenceClass
 * supplies the entity class to keyed lookups, and results are cast back to AcGlobalThreshold or
 * Long. Each operation exists with and without an explicit Session, so callers can run several
 * steps in one session they manage. A single AcGlobalThresholdDAO is created lazily and kept in a
 * static field for getInstance to return.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcGlobalThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcGlobalThresholdDAO extends _RootDAO
{
	/**
	 * Shared by every getInstance caller once it is set.
	 */
	public static AcGlobalThresholdDAO instance;

	public BaseAcGlobalThresholdDAO()
	{
	}

	public BaseAcGlobalThresholdDAO(Session session)
	{
	}

	/**
	 * Return a singleton of the DAO
	 */
	public static AcGlobalThresholdDAO getInstance()
	{
		// Only the first call, while instance is null, constructs anything. It builds the concrete
		// AcGlobalThresholdDAO because this base class is abstract.
		if (null == instance)
			instance = new AcGlobalThresholdDAO();

		return instance;
	}

	public Class getReferenceClass()
	{
		return AcGlobalThreshold.class;
	}

	public Order getDefaultOrder()
	{
		// No default Order is supplied here; sorted results come from findAll(Order) with an
		// explicit order.
		return null;
	}


	public AcGlobalThreshold cast(Object object)
	{
		// Throws ClassCastException for an object of any other type; null casts to null.
		return (AcGlobalThreshold) object;
	}

	public AcGlobalThreshold get(Long key)
	{
		return (AcGlobalThreshold) get(getReferenceClass(), key);
	}

	public AcGlobalThreshold get(Long key, Session s)
	{
		return (AcGlobalThreshold) get(getReferenceClass(), key, s);
	}

	public AcGlobalThreshold load(Long key)
	{
		return (AcGlobalThreshold) load(getReferenceClass(), key);
	}

	public AcGlobalThreshold load(Long key, Session s)
	{
		return (AcGlobalThreshold) load(getReferenceClass(), key, s);
	}

  public AcGlobalThreshold loadInitialize(Long key, Session s)
  {
    AcGlobalThreshold obj = load(key, s);
    // The isInitialized check skips the extra initialize work when the object was already loaded.
    if(!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
    return obj;
  }
  
	public List<AcGlobalThreshold> findAll()
  {
    return super.findAll();
  }
  
	public List<AcGlobalThreshold> findAll(Order defaultOrder)
  {
    return super.findAll(defaultOrder);
  }
  
  public List<AcGlobalThreshold> findAll(Session s, Order defaultOrder)
  {
    return super.findAll(s, defaultOrder);
  }
	public Long save(AcGlobalThreshold acGlobalThreshold)
	{
		// The (Long) cast requires the identifier returned by the superclass save to be a Long;
		// any other identifier type fails here with ClassCastException.
		return (Long) super.save(acGlobalThreshold);
	}

	public Long save(AcGlobalThreshold acGlobalThreshold, Session s)
	{
		return (Long) save((Object) acGlobalThreshold, s);
	}


	public void saveOrUpdate(AcGlobalThreshold acGlobalThreshold)
	{
		saveOrUpdate((Object) acGlobalThreshold);
	}

	public void saveOrUpdate(AcGlobalThreshold acGlobalThreshold, Session s)
	{
    saveOrUpdate((Object) acGlobalThreshold, s);
	}

	public void update(AcGlobalThreshold acGlobalThreshold)
	{
    update((Object) acGlobalThreshold);
	}

	public void update(AcGlobalThreshold acGlobalThreshold, Session s)
	{
		update((Object) acGlobalThreshold, s);
	}

	public void delete(Long id)
	{
		// Loads by key first, then deletes that instance. The (Object) cast routes to _RootDAO's
		// delete rather than back into the typed delete(AcGlobalThreshold) overload.
		delete((Object) load(id));
	}

	public void delete(Long id, Session s)
	{
    delete((Object) load(id, s), s);
	}

	public void delete(AcGlobalThreshold acGlobalThreshold)
	{
    delete((Object) acGlobalThreshold);
	}

  public void delete(AcGlobalThreshold acGlobalThreshold, Session s)
	{
		delete((Object) acGlobalThreshold, s);
	}

	public void refresh(AcGlobalThreshold acGlobalThreshold, Session s)
	{
    refresh((Object) acGlobalThreshold, s);
	}
}

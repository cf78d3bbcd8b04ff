/*
 * Exposes AcGlobalThresholdMatch persistence through _RootDAO. Lookups pass getReferenceClass with
 * the key and cast what comes back. Writes and deletes cast their argument to Object so the call
 * reaches the superclass method rather than the typed overload. Paired overloads accept a Session
 * so one unit of work can span several calls, and getInstance hands out one lazily created
 * AcGlobalThresholdMatchDAO kept in a static field.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcGlobalThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcGlobalThresholdMatch;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcGlobalThresholdMatchDAO extends _RootDAO
{
	/**
	 * Null until getInstance first runs, then reused by every later call.
	 */
	public static AcGlobalThresholdMatchDAO instance;

	public BaseAcGlobalThresholdMatchDAO()
	{
	}

	public BaseAcGlobalThresholdMatchDAO(Session session)
	{
	}

	/**
	 * Return a singleton of the DAO
	 */
	public static AcGlobalThresholdMatchDAO getInstance()
	{
		// The concrete subclass is instantiated because this class is abstract and cannot be
		// constructed itself.
		if (null == instance)
			instance = new AcGlobalThresholdMatchDAO();

		return instance;
	}

	public Class getReferenceClass()
	{
		return AcGlobalThresholdMatch.class;
	}

	public Order getDefaultOrder()
	{
		return null;
	}


	public AcGlobalThresholdMatch cast(Object object)
	{
		return (AcGlobalThresholdMatch) object;
	}

	public AcGlobalThresholdMatch get(Long key)
	{
		// The key is matched against the AcGlobalThresholdMatch entity named by getReferenceClass.
		return (AcGlobalThresholdMatch) get(getReferenceClass(), key);
	}

	public AcGlobalThresholdMatch get(Long key, Session s)
	{
		return (AcGlobalThresholdMatch) get(getReferenceClass(), key, s);
	}

	public AcGlobalThresholdMatch load(Long key)
	{
		return (AcGlobalThresholdMatch) load(getReferenceClass(), key);
	}

	public AcGlobalThresholdMatch load(Long key, Session s)
	{
		// Same as load(Long) but runs in the caller's session s.
		return (AcGlobalThresholdMatch) load(getReferenceClass(), key, s);
	}

  public AcGlobalThresholdMatch loadInitialize(Long key, Session s)
  {
    AcGlobalThresholdMatch obj = load(key, s);
    // Populates a lazy proxy now, while s is still open, so field access later does not need the
    // session.
    if(!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
    return obj;
  }
  
	public List<AcGlobalThresholdMatch> findAll()
  {
    // Returns the superclass list under the typed signature. Elements are not checked here, so an
    // element of another type would only fail where a caller reads it.
    return super.findAll();
  }
  
	public List<AcGlobalThresholdMatch> findAll(Order defaultOrder)
  {
    return super.findAll(defaultOrder);
  }
  
  public List<AcGlobalThresholdMatch> findAll(Session s, Order defaultOrder)
  {
    return super.findAll(s, defaultOrder);
  }
	public Long save(AcGlobalThresholdMatch acGlobalThresholdMatch)
	{
		return (Long) super.save(acGlobalThresholdMatch);
	}

	public Long save(AcGlobalThresholdMatch acGlobalThresholdMatch, Session s)
	{
		// Casting to Object and the (Long) cast on the result follow the same pattern as
		// save(AcGlobalThresholdMatch). The Object cast keeps this call from resolving to itself.
		return (Long) save((Object) acGlobalThresholdMatch, s);
	}


	public void saveOrUpdate(AcGlobalThresholdMatch acGlobalThresholdMatch)
	{
		saveOrUpdate((Object) acGlobalThresholdMatch);
	}

	public void saveOrUpdate(AcGlobalThresholdMatch acGlobalThresholdMatch, Session s)
	{
    // The (Object) cast is what reaches _RootDAO's saveOrUpdate; dropping it would make this
    // method call itself.
    saveOrUpdate((Object) acGlobalThresholdMatch, s);
	}

	public void update(AcGlobalThresholdMatch acGlobalThresholdMatch)
	{
    update((Object) acGlobalThresholdMatch);
	}

	public void update(AcGlobalThresholdMatch acGlobalThresholdMatch, Session s)
	{
		update((Object) acGlobalThresholdMatch, s);
	}

	public void delete(Long id)
	{
		delete((Object) load(id));
	}

	public void delete(Long id, Session s)
	{
    // Both the load and the delete use s, so the instance being deleted is the one attached to
    // that session.
    delete((Object) load(id, s), s);
	}

	public void delete(AcGlobalThresholdMatch acGlobalThresholdMatch)
	{
    delete((Object) acGlobalThresholdMatch);
	}

  public void delete(AcGlobalThresholdMatch acGlobalThresholdMatch, Session s)
	{
		delete((Object) acGlobalThresholdMatch, s);
	}

	public void refresh(AcGlobalThresholdMatch acGlobalThresholdMatch, Session s)
	{
    refresh((Object) acGlobalThresholdMatch, s);
	}
}

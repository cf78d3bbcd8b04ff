/*
 * Provides typed access to Ac records on top of _RootDAO. getReferenceClass names the entity, and
 * each method passes through to the untyped superclass operation, casting the result back to Ac
 * where one is returned. Most operations come in two forms: one leaves the session to _RootDAO,
 * and one takes an explicit Session. getInstance lazily builds one shared AcDAO.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.Ac;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcDAO extends _RootDAO
{
	/**
	 * Holds the AcDAO built by the first getInstance call and stays null until then.
	 */
	public static AcDAO instance;

	/**
	 * Return a singleton of the DAO
	 */
	public static AcDAO getInstance()
	{
		if (null == instance)
			instance = new AcDAO();

		return instance;
	}

	public Class getReferenceClass()
	{
		return Ac.class;
	}

	public Order getDefaultOrder()
	{
		return null;
	}


	public Ac cast(Object object)
	{
		return (Ac) object;
	}

	public Ac get(Long key)
	{
		// getReferenceClass tells _RootDAO which entity the key belongs to. A null result passes
		// through the cast as null.
		return (Ac) get(getReferenceClass(), key);
	}

	public Ac get(Long key, Session s)
	{
		return (Ac) get(getReferenceClass(), key, s);
	}

	public Ac load(Long key)
	{
		return (Ac) load(getReferenceClass(), key);
	}

	public Ac load(Long key, Session s)
	{
		return (Ac) load(getReferenceClass(), key, s);
	}

  public Ac loadInitialize(Long key, Session s)
  {
    Ac obj = load(key, s);
    // Forces a still-lazy proxy to be populated while s is open, so the caller can read its fields
    // after the session closes.
    if(!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
    return obj;
  }
  
	public List<Ac> findAll()
  {
    return super.findAll();
  }
  
	public List<Ac> findAll(Order defaultOrder)
  {
    return super.findAll(defaultOrder);
  }
  
  public List<Ac> findAll(Session s, Order defaultOrder)
  {
    return super.findAll(s, defaultOrder);
  }
	public Long save(Ac ac)
	{
		return (Long) super.save(ac);
	}

	public Long save(Ac ac, Session s)
	{
		// The (Object) cast selects _RootDAO's save(Object, Session). Without it, this call would
		// resolve to this same method and recurse endlessly.
		return (Long) save((Object) ac, s);
	}


	public void saveOrUpdate(Ac ac)
	{
		saveOrUpdate((Object) ac);
	}

	public void saveOrUpdate(Ac ac, Session s)
	{
    saveOrUpdate((Object) ac, s);
	}

	public void update(Ac ac)
	{
    update((Object) ac);
	}

	public void update(Ac ac, Session s)
	{
		update((Object) ac, s);
	}

	public void delete(Long id)
	{
		delete((Object) load(id));
	}

	public void delete(Long id, Session s)
	{
    delete((Object) load(id, s), s);
	}

	public void delete(Ac ac)
	{
    delete((Object) ac);
	}

  public void delete(Ac ac, Session s)
	{
		delete((Object) ac, s);
	}

	public void refresh(Ac ac, Session s)
	{
    refresh((Object) ac, s);
	}
}

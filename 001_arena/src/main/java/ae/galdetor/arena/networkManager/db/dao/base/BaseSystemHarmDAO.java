/*
 * Provides SystemHarm-specific database operations by delegating to the untyped methods of
 * _RootDAO, with SystemHarm.class naming the entity and Long keys. Results are cast back to
 * SystemHarm, and save results to Long. Lookups, writes and deletes each have a form that uses a
 * Hibernate Session passed by the caller, so related calls can share one session, and a form
 * without it. getInstance supplies one lazily created SystemHarmDAO.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SystemHarmDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseSystemHarmDAO extends _RootDAO{

	// instance holders
	public static SystemHarmDAO instance;

	// class for underlying entity model
	public Class getReferenceClass(){
		return ae.galdetor.arena.networkManager.db.model.SystemHarm.class;
	}

	public static SystemHarmDAO getInstance(){
		// Built on the first call only, when the field is null. Every later call returns that same
		// object.
		if (null == instance) instance = new SystemHarmDAO();
		return instance;
	}

	public Order getDefaultOrder() {
		// Null means this entity has no default sort order.
		return null;
	}

	public ae.galdetor.arena.networkManager.db.model.SystemHarm cast(Object object){
		// A null object is returned as null, and an object of any other class throws
		// ClassCastException.
		return (ae.galdetor.arena.networkManager.db.model.SystemHarm) object;
	}

	public ae.galdetor.arena.networkManager.db.model.SystemHarm get(Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SystemHarm) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.SystemHarm get(Long key, Session s) 
	{
		// Runs the lookup inside the given session s and casts the untyped result to SystemHarm.
		return (ae.galdetor.arena.networkManager.db.model.SystemHarm) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.SystemHarm load(Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SystemHarm) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.SystemHarm load(Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SystemHarm) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.SystemHarm loadInitialize(Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.SystemHarm obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Initializes a lazily loaded proxy while session s is still open, so the returned
			// SystemHarm is readable afterwards. A fully loaded instance skips this step.
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public List<ae.galdetor.arena.networkManager.db.model.SystemHarm> findAll()
	{
		return super.findAll();
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.SystemHarm> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.SystemHarm> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}



	public Long save(ae.galdetor.arena.networkManager.db.model.SystemHarm systemHarm)
	{
		// The inherited save returns the identifier as Object. Casting it to Long throws
		// ClassCastException if the mapping uses another key type.
		return (Long) super.save(systemHarm);
	}

	public Long save(ae.galdetor.arena.networkManager.db.model.SystemHarm systemHarm, Session s)
	{
		// The (Object) cast is needed so this calls the inherited save(Object, Session) and not
		// itself, which would recurse without end.
		return (Long) save((Object) systemHarm, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.SystemHarm systemHarm)
	{
		saveOrUpdate((Object) systemHarm);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.SystemHarm systemHarm, Session s)
	{
		saveOrUpdate((Object) systemHarm, s);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.SystemHarm systemHarm) 
	{
		update((Object) systemHarm);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.SystemHarm systemHarm, Session s) 
	{
		update((Object) systemHarm, s);
	}

	public void delete(Long id) 
	{
		// Fetches the entity by id with load, then deletes the fetched object through the
		// inherited delete(Object).
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) 
	{
		// Uses session s for both steps, so the deleted object belongs to that session.
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.SystemHarm systemHarm) 
	{
		delete((Object) systemHarm);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.SystemHarm systemHarm, Session s) 
	{
		delete((Object) systemHarm, s);
	}

	public void refresh(ae.galdetor.arena.networkManager.db.model.SystemHarm obj, Session s) 
	{
		refresh((Object) obj, s);
	}


}

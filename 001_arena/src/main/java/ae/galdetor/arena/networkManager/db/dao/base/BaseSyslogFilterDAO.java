/*
 * Gives typed persistence operations for SyslogFilter entities, each one a thin wrapper that calls
 * the Object-based methods inherited from _RootDAO with SyslogFilter.class as the entity type and
 * casts what comes back. Keys are Long. Every lookup, write and delete is offered both without a
 * session and with an explicit Hibernate Session for work that must share one session. Unlike the
 * Syslog DAO, it supplies a default order by name, and a lazily created SyslogFilterDAO is shared
 * through getInstance.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SyslogFilterDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseSyslogFilterDAO extends _RootDAO{

	// instance holders
	public static SyslogFilterDAO instance;

	// class for underlying entity model
	public Class getReferenceClass(){
		return ae.galdetor.arena.networkManager.db.model.SyslogFilter.class;
	}

	public static SyslogFilterDAO getInstance(){
		// The object is built only when the field is still null, so every later call gets the same
		// one.
		if (null == instance) instance = new SyslogFilterDAO();
		return instance;
	}

	public Order getDefaultOrder() {
		// Gives a Hibernate Criteria ordering that sorts ascending by the entity's name property
		// wherever this order is applied.
		return Order.asc("name");
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilter cast(Object object){
		// Null is returned as null, and a non-SyslogFilter argument throws ClassCastException.
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilter) object;
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilter get(Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilter) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilter get(Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilter) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilter load(Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilter) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilter load(Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilter) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilter loadInitialize(Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.SyslogFilter obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Only a proxy that has not been loaded yet is initialized, and this needs session s
			// to be open. Afterwards the entity's fields can be used without a session.
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public List<ae.galdetor.arena.networkManager.db.model.SyslogFilter> findAll()
	{
		return super.findAll();
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.SyslogFilter> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.SyslogFilter> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}



	public Long save(ae.galdetor.arena.networkManager.db.model.SyslogFilter syslogFilter)
	{
		// The identifier from the inherited save is cast to Long, which fails with
		// ClassCastException if the mapped identifier is not a Long.
		return (Long) super.save(syslogFilter);
	}

	public Long save(ae.galdetor.arena.networkManager.db.model.SyslogFilter syslogFilter, Session s)
	{
		// Casting to Object makes the call bind to the inherited two-argument save. Otherwise it
		// would call this overload again, endlessly.
		return (Long) save((Object) syslogFilter, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.SyslogFilter syslogFilter)
	{
		saveOrUpdate((Object) syslogFilter);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.SyslogFilter syslogFilter, Session s)
	{
		// The same Object cast keeps this from calling itself. The same pattern applies to the
		// update, delete and refresh overloads below.
		saveOrUpdate((Object) syslogFilter, s);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.SyslogFilter syslogFilter) 
	{
		update((Object) syslogFilter);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.SyslogFilter syslogFilter, Session s) 
	{
		update((Object) syslogFilter, s);
	}

	public void delete(Long id) 
	{
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) 
	{
		// Loads and deletes in the same session s, so the loaded instance is attached to the
		// session performing the delete.
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.SyslogFilter syslogFilter) 
	{
		delete((Object) syslogFilter);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.SyslogFilter syslogFilter, Session s) 
	{
		delete((Object) syslogFilter, s);
	}

	public void refresh(ae.galdetor.arena.networkManager.db.model.SyslogFilter obj, Session s) 
	{
		refresh((Object) obj, s);
	}

}

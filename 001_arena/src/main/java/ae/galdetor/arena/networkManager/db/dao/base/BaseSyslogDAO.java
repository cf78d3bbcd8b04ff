/*
 * Gives typed database access to Syslog entities by passing Syslog.class from getReferenceClass to
 * the generic Object-based operations inherited from _RootDAO, then casting the results back to
 * Syslog, with Long keys. Most operations come in two forms: one without a session argument, and
 * one that hands a caller-supplied Hibernate Session through so that several calls can share one
 * session. getInstance creates a single SyslogDAO on first use and keeps it in a static field.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SyslogDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseSyslogDAO extends _RootDAO{

	// instance holders
	public static SyslogDAO instance;

	// class for underlying entity model
	public Class getReferenceClass(){
		// Every typed lookup below passes this class to the inherited generic methods, so it
		// decides which mapped entity they address.
		return ae.galdetor.arena.networkManager.db.model.Syslog.class;
	}

	public static SyslogDAO getInstance(){
		if (null == instance) instance = new SyslogDAO();
		return instance;
	}

	public Order getDefaultOrder() {
		// Returns null, so this DAO offers no default sort order.
		return null;
	}

	public ae.galdetor.arena.networkManager.db.model.Syslog cast(Object object){
		// A null argument passes through as null. Any object that is not a Syslog throws
		// ClassCastException.
		return (ae.galdetor.arena.networkManager.db.model.Syslog) object;
	}

	public ae.galdetor.arena.networkManager.db.model.Syslog get(Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Syslog) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.Syslog get(Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Syslog) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.Syslog load(Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Syslog) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.Syslog load(Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Syslog) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.Syslog loadInitialize(Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.Syslog obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Forces an uninitialized Hibernate proxy to load while session s is still open, so
			// its fields can be read after the session closes. An object that is already loaded is
			// returned unchanged.
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public List<ae.galdetor.arena.networkManager.db.model.Syslog> findAll()
	{
		return super.findAll();
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.Syslog> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.Syslog> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}



	public Long save(ae.galdetor.arena.networkManager.db.model.Syslog syslog)
	{
		// The inherited save returns the new identifier as an Object. The cast to Long throws
		// ClassCastException if the mapping produces another identifier type.
		return (Long) super.save(syslog);
	}

	public Long save(ae.galdetor.arena.networkManager.db.model.Syslog syslog, Session s)
	{
		// The (Object) cast selects the inherited save(Object, Session). Without it, this call
		// would resolve to this same method and recurse until the stack overflows.
		return (Long) save((Object) syslog, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.Syslog syslog)
	{
		saveOrUpdate((Object) syslog);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.Syslog syslog, Session s)
	{
		saveOrUpdate((Object) syslog, s);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.Syslog syslog) 
	{
		update((Object) syslog);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.Syslog syslog, Session s) 
	{
		update((Object) syslog, s);
	}

	public void delete(Long id) 
	{
		// Loads the entity by id, then deletes the loaded object. The cast routes the call
		// straight to the inherited delete(Object).
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) 
	{
		// Both the load and the delete use session s, so the object being deleted belongs to the
		// session that deletes it.
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.Syslog syslog) 
	{
		delete((Object) syslog);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.Syslog syslog, Session s) 
	{
		delete((Object) syslog, s);
	}

	public void refresh(ae.galdetor.arena.networkManager.db.model.Syslog obj, Session s) 
	{
		refresh((Object) obj, s);
	}


}

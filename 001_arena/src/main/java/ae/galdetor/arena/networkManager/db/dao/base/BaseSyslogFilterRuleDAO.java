/*
 * Maps SyslogFilterRule entities to the generic data access methods inherited from _RootDAO. It
 * supplies SyslogFilterRule.class as the reference class, uses Long keys, and casts untyped
 * results back to SyslogFilterRule or Long. Each operation has a variant that runs in a
 * caller-provided Hibernate Session, so loads, saves and deletes can be grouped in one unit of
 * work, and a variant without one. getInstance lazily builds a single SyslogFilterRuleDAO, and
 * later calls reuse it.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SyslogFilterRuleDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseSyslogFilterRuleDAO extends _RootDAO{

	// instance holders
	public static SyslogFilterRuleDAO instance;

	// class for underlying entity model
	public Class getReferenceClass(){
		return ae.galdetor.arena.networkManager.db.model.SyslogFilterRule.class;
	}

	public static SyslogFilterRuleDAO getInstance(){
		// Lazy creation: the null check means only the first call constructs the DAO.
		if (null == instance) instance = new SyslogFilterRuleDAO();
		return instance;
	}

	public Order getDefaultOrder() {
		// No default ordering is given here, because null is returned.
		return null;
	}

 	public ae.galdetor.arena.networkManager.db.model.SyslogFilterRule cast(Object object){
		// Returns null for a null argument. Any object of another class throws ClassCastException.
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilterRule) object;
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilterRule get(Long key) 
	{
		// Passes the reference class and key to the inherited lookup and casts the untyped result
		// to SyslogFilterRule.
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilterRule) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilterRule get(Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilterRule) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilterRule load(Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilterRule) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilterRule load(Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.SyslogFilterRule) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.SyslogFilterRule loadInitialize(Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.SyslogFilterRule obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// When load hands back an uninitialized Hibernate proxy, this forces it to be read
			// from the database inside session s. The caller then gets a fully loaded object that
			// stays usable after the session ends.
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public List<ae.galdetor.arena.networkManager.db.model.SyslogFilterRule> findAll()
	{
		return super.findAll();
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.SyslogFilterRule> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.SyslogFilterRule> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}



	public Long save(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule syslogFilterRule)
	{
		// The generated identifier comes back as Object and is cast to Long, so an identifier of
		// another type fails here with ClassCastException.
		return (Long) super.save(syslogFilterRule);
	}

	public Long save(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule syslogFilterRule, Session s)
	{
		// Without the (Object) cast, overload resolution would pick this method again and recurse
		// until StackOverflowError.
		return (Long) save((Object) syslogFilterRule, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule syslogFilterRule)
	{
		saveOrUpdate((Object) syslogFilterRule);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule syslogFilterRule, Session s)
	{
		// Casting to Object binds to the inherited saveOrUpdate(Object, Session) rather than to
		// this overload.
		saveOrUpdate((Object) syslogFilterRule, s);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule syslogFilterRule) 
	{
		update((Object) syslogFilterRule);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule syslogFilterRule, Session s) 
	{
		update((Object) syslogFilterRule, s);
	}

	public void delete(Long id) 
	{
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) 
	{
		// Loading and deleting in session s ties the fetched entity to the session that removes
		// it.
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule syslogFilterRule) 
	{
		delete((Object) syslogFilterRule);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule syslogFilterRule, Session s) 
	{
		delete((Object) syslogFilterRule, s);
	}

	public void refresh(ae.galdetor.arena.networkManager.db.model.SyslogFilterRule obj, Session s) 
	{
		// Re-reads the given object's state through session s by way of the inherited refresh. The
		// Object cast prevents self-recursion.
		refresh((Object) obj, s);
	}


}

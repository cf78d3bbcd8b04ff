/*
 * Maps the inherited root DAO calls onto MonitorAdminState, turning untyped results into
 * MonitorAdminState and turning MonitorAdminState arguments into Object. A lazily built
 * MonitorAdminStateDAO is shared through a static field, and getReferenceClass tells the inherited
 * code which entity each id-based call targets. Listings have no default sort, and each operation
 * has a form that runs inside a session the caller supplies.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.MonitorAdminStateDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.MonitorAdminState;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseMonitorAdminStateDAO extends _RootDAO {

	public static MonitorAdminStateDAO instance;
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return MonitorAdminStateDAO
	 */
	public static MonitorAdminStateDAO getInstance() {
		// The DAO is built only while the field is still null; after that the same object is
		// reused.
		if (null == instance) instance = new MonitorAdminStateDAO();
		return instance;
	}
	
	@Override
	public Class getReferenceClass() { 
		return ae.galdetor.arena.networkManager.db.model.MonitorAdminState.class;
	}
	
	@Override
	public Order getDefaultOrder() {
		// Returns no sort rule, so listings that are not given an explicit Order get no ordering
		// from this class.
		return null;
	}
	
	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.MonitorAdminState
	 */
	public MonitorAdminState cast(Object object) {
		return (MonitorAdminState) object;
	}

	public MonitorAdminState get(Long monitorAdminStateId) {
		return (MonitorAdminState) get(getReferenceClass(), monitorAdminStateId);
	}

	public MonitorAdminState get(Long monitorAdminStateId, Session s) {
		return (MonitorAdminState) get(getReferenceClass(), monitorAdminStateId, s);
	}

	public MonitorAdminState load(Long monitorAdminStateId) {
		// Goes through the inherited load with this entity class; this is the form that
		// loadInitialize and the id-based deletes below rely on.
		return (MonitorAdminState) load(getReferenceClass(), monitorAdminStateId);
	}

	public MonitorAdminState load(Long monitorAdminStateId, Session s) {
		return (MonitorAdminState) load(getReferenceClass(), monitorAdminStateId, s);
	}

	public MonitorAdminState loadInitialize(Long monitorAdminStateId, Session s) {
		MonitorAdminState obj = load(monitorAdminStateId, s);
		// isInitialized is checked first, so an entity that is already loaded is left alone;
		// otherwise initialize fetches the proxy's state while s is open.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MonitorAdminState> findAll() {
	  return super.findAll();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MonitorAdminState> findAll(Order defaultOrder) {
	  return (List<MonitorAdminState>) super.findAll(defaultOrder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MonitorAdminState> findAll(Session s, Order defaultOrder) {
	  return (List<MonitorAdminState>) super.findAll(s, defaultOrder);
	}
	
	
	public Long save(MonitorAdminState monitorAdminState) {
		return (Long) super.save(monitorAdminState);
	}
	
	public Long save(MonitorAdminState monitorAdminState, Session s) {
		return (Long) save((Object) monitorAdminState, s);
	}

	public void saveOrUpdate(MonitorAdminState monitorAdminState) {
		saveOrUpdate((Object) monitorAdminState);
	}

	public void saveOrUpdate(MonitorAdminState monitorAdminState, Session s) {
		saveOrUpdate((Object) monitorAdminState, s);
	}

	public void update(MonitorAdminState monitorAdminState) {
		// Widened to Object so the inherited update is chosen; calling update with the typed
		// argument here would call this method again.
		update((Object) monitorAdminState);
	}

	public void update(MonitorAdminState monitorAdminState, Session s) {
		update((Object) monitorAdminState, s);
	}

	public void delete(Long monitorAdminStateId) {
		delete((Object) load(monitorAdminStateId));
	}

	public void delete(Long monitorAdminStateId, Session s) {
		delete((Object) load(monitorAdminStateId, s), s);
	}
	
	public void delete(MonitorAdminState monitorAdminState) {
		delete((Object) monitorAdminState);
	}

	public void delete(MonitorAdminState monitorAdminState, Session s) {
		delete((Object) monitorAdminState, s);
	}

	public void refresh(MonitorAdminState monitorAdminState, Session s) {
		refresh((Object) monitorAdminState, s);
	}
}

/*
 * Provides typed MonitoredIntance operations built from the inherited root DAO. Lookups pass
 * MonitoredIntance.class with the id and cast the result, and writes pass the entity as Object.
 * Listings default to ascending order on the name property. The DAO itself is a lazily created
 * instance held in a public static field.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.MonitoredIntanceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseMonitoredIntanceDAO extends _RootDAO {

	public static MonitoredIntanceDAO instance;
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return MonitoredIntanceDAO
	 */
	public static MonitoredIntanceDAO getInstance() {
		// The first call creates the instance, and later calls return the stored one.
		if (null == instance) instance = new MonitoredIntanceDAO();
		return instance;
	}
	
	@Override
	public Class getReferenceClass() { 
		return ae.galdetor.arena.networkManager.db.model.MonitoredIntance.class;
	}
	
	@Override
	public Order getDefaultOrder() {
		return Order.asc("name");
	}
	
	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.MonitoredIntance
	 */
	public MonitoredIntance cast(Object object) {
		// Plain cast: null passes through, and any other type throws ClassCastException.
		return (MonitoredIntance) object;
	}

	public MonitoredIntance get(Long monitoredIntanceId) {
		return (MonitoredIntance) get(getReferenceClass(), monitoredIntanceId);
	}

	public MonitoredIntance get(Long monitoredIntanceId, Session s) {
		// Same lookup as get(Long), but run within the caller's session s.
		return (MonitoredIntance) get(getReferenceClass(), monitoredIntanceId, s);
	}

	public MonitoredIntance load(Long monitoredIntanceId) {
		return (MonitoredIntance) load(getReferenceClass(), monitoredIntanceId);
	}

	public MonitoredIntance load(Long monitoredIntanceId, Session s) {
		return (MonitoredIntance) load(getReferenceClass(), monitoredIntanceId, s);
	}

	public MonitoredIntance loadInitialize(Long monitoredIntanceId, Session s) {
		MonitoredIntance obj = load(monitoredIntanceId, s);
		// Forcing initialization here lets a caller read the entity's fields after s closes, which
		// an uninitialized Hibernate proxy would not allow.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MonitoredIntance> findAll() {
	  // The inherited list is returned as List<MonitoredIntance> without checking its elements, so
	  // a mismatch would only show where an element is read.
	  return super.findAll();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MonitoredIntance> findAll(Order defaultOrder) {
	  return (List<MonitoredIntance>) super.findAll(defaultOrder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MonitoredIntance> findAll(Session s, Order defaultOrder) {
	  return (List<MonitoredIntance>) super.findAll(s, defaultOrder);
	}
	
	
	public Long save(MonitoredIntance monitoredIntance) {
		return (Long) super.save(monitoredIntance);
	}
	
	public Long save(MonitoredIntance monitoredIntance, Session s) {
		return (Long) save((Object) monitoredIntance, s);
	}

	public void saveOrUpdate(MonitoredIntance monitoredIntance) {
		// Widened to Object to reach the inherited saveOrUpdate; the choice between insert and
		// update is made there.
		saveOrUpdate((Object) monitoredIntance);
	}

	public void saveOrUpdate(MonitoredIntance monitoredIntance, Session s) {
		saveOrUpdate((Object) monitoredIntance, s);
	}

	public void update(MonitoredIntance monitoredIntance) {
		update((Object) monitoredIntance);
	}

	public void update(MonitoredIntance monitoredIntance, Session s) {
		update((Object) monitoredIntance, s);
	}

	public void delete(Long monitoredIntanceId) {
		// The id is resolved through load, and the resulting object is passed to the inherited
		// delete.
		delete((Object) load(monitoredIntanceId));
	}

	public void delete(Long monitoredIntanceId, Session s) {
		delete((Object) load(monitoredIntanceId, s), s);
	}
	
	public void delete(MonitoredIntance monitoredIntance) {
		delete((Object) monitoredIntance);
	}

	public void delete(MonitoredIntance monitoredIntance, Session s) {
		delete((Object) monitoredIntance, s);
	}

	public void refresh(MonitoredIntance monitoredIntance, Session s) {
		refresh((Object) monitoredIntance, s);
	}
}

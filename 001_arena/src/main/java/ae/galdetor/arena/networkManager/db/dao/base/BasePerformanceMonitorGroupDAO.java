/*
 * Gives typed access to PerformanceMonitorGroup records keyed by Long. Every method routes through
 * the generic method of the same name in _RootDAO, passing getReferenceClass where a class is
 * needed and casting results to the group type. The default order sorts groups ascending by
 * groupName. The findAll overloads return lists cast to List<PerformanceMonitorGroup>. Overloads
 * with a Session keep work inside that session, while the others rely on the inherited session
 * handling. One shared object comes from getInstance.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.PerformanceMonitorGroupDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BasePerformanceMonitorGroupDAO extends _RootDAO {

	/**
	 * Created on demand by getInstance. Because the field is public and not final, any code can
	 * swap in another PerformanceMonitorGroupDAO.
	 */
	public static PerformanceMonitorGroupDAO instance = null;

	public static PerformanceMonitorGroupDAO getInstance() {
		if (null == instance) {
			instance = new PerformanceMonitorGroupDAO();
		}
		return instance;
	}

	public Class getReferenceClass() {
		return PerformanceMonitorGroup.class;
	}

	public org.hibernate.criterion.Order getDefaultOrder() {
		
		// Orders by the property "groupName" in ascending order. This differs from the DAOs whose
		// default order is null.
		return Order.asc("groupName");
	}

	public PerformanceMonitorGroup cast(Object object) {
		return (PerformanceMonitorGroup) object;
	}

	/**
	 * Uses the boxed Long key as given, together with the group class, for the inherited get, then
	 * casts the result.
	 */
	public PerformanceMonitorGroup get(Long key) {
		return (PerformanceMonitorGroup) get(getReferenceClass(), key);
	}

	public PerformanceMonitorGroup get(Long key, Session s) {
		return (PerformanceMonitorGroup) get(getReferenceClass(), key, s);
	}

	public PerformanceMonitorGroup load(Long key) {
		return (PerformanceMonitorGroup) load(getReferenceClass(), key);
	}

	public PerformanceMonitorGroup load(Long key, Session s) {
		return (PerformanceMonitorGroup) load(getReferenceClass(), key, s);
	}

	/**
	 * Loads the group in session s and, when that yields a proxy that is not yet filled,
	 * initialises it at once, so its state is read before s is closed.
	 */
	public PerformanceMonitorGroup loadInitialize(Long key, Session s) {
		PerformanceMonitorGroup obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * The inherited list is cast without checking its elements. A stray element type surfaces as
	 * ClassCastException only when it is read as a PerformanceMonitorGroup.
	 */
	public java.util.List<PerformanceMonitorGroup> findAll() {
		return (java.util.List<PerformanceMonitorGroup>) super.findAll();
	}

	public java.util.List<PerformanceMonitorGroup> findAll(Order defaultOrder) {
		return (java.util.List<PerformanceMonitorGroup>) super.findAll(defaultOrder);
	}

	public java.util.List<PerformanceMonitorGroup> findAll(Session s, Order defaultOrder) {
		return (java.util.List<PerformanceMonitorGroup>) super.findAll(s, defaultOrder);
	}

	public Long save(PerformanceMonitorGroup performanceMonitorGroup) {
		return (Long) super.save(performanceMonitorGroup);
	}

	/**
	 * Casting to Object selects the inherited save(Object, Session) rather than this overload,
	 * which avoids calling itself. The returned identifier must be a Long for the cast to succeed.
	 */
	public Long save(PerformanceMonitorGroup performanceMonitorGroup, Session s) {
		return (Long) save((Object) performanceMonitorGroup, s);
	}

	public void saveOrUpdate(PerformanceMonitorGroup performanceMonitorGroup) {
		saveOrUpdate((Object) performanceMonitorGroup);
	}

	public void saveOrUpdate(PerformanceMonitorGroup performanceMonitorGroup, Session s) {
		saveOrUpdate((Object) performanceMonitorGroup, s);
	}

	public void update(PerformanceMonitorGroup performanceMonitorGroup) {
		update((Object) performanceMonitorGroup);
	}

	public void update(PerformanceMonitorGroup performanceMonitorGroup, Session s) {
		update((Object) performanceMonitorGroup, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	/**
	 * Looks up and deletes through the same session s, so the object removed is the one loaded in
	 * that session.
	 */
	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(PerformanceMonitorGroup performanceMonitorGroup) {
		delete((Object) performanceMonitorGroup);
	}

	public void delete(PerformanceMonitorGroup performanceMonitorGroup, Session s) {
		delete((Object) performanceMonitorGroup, s);
	}

	public void refresh(PerformanceMonitorGroup performanceMonitorGroup, Session s) {
		refresh((Object) performanceMonitorGroup, s);
	}

}

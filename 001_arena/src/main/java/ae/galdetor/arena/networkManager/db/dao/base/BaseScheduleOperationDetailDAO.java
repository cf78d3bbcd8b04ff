/*
 * Gives typed access to ScheduleOperationDetail records keyed by Long. Each typed method narrows
 * its argument to Object or supplies the entity class, calls the inherited _RootDAO method of the
 * same name, and casts the result back. Callers share one DAO object from getInstance.
 * Session-taking overloads keep lookup, save, update, delete and refresh inside the caller's
 * session, while the others leave session handling to the inherited code. No default ordering is
 * set, and findAll overloads return lists typed as List<ScheduleOperationDetail>.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ScheduleOperationDetailDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseScheduleOperationDetailDAO extends _RootDAO{

	/**
	 * The shared instance is built on first use and kept in this public static field, where any
	 * code may replace it.
	 */
	public static ScheduleOperationDetailDAO instance = null;

	public static ScheduleOperationDetailDAO getInstance() {
		if (null == instance) {
			instance = new ScheduleOperationDetailDAO();
		}
		return instance;
	}

	/**
	 * Names the mapped class for every inherited get and load call made by this DAO.
	 */
	public Class getReferenceClass() {
		return ScheduleOperationDetail.class;
	}

	/**
	 * Returning null means no default sort is provided for schedule operation details.
	 */
	public org.hibernate.criterion.Order getDefaultOrder() {
		return null;
	}

	public ScheduleOperationDetail cast(Object object) {
		return (ScheduleOperationDetail) object;
	}

	public ScheduleOperationDetail get(Long key) {
		return (ScheduleOperationDetail) get(getReferenceClass(), key);
	}

	public ScheduleOperationDetail get(Long key, Session s) {
		return (ScheduleOperationDetail) get(getReferenceClass(), key, s);
	}

	public ScheduleOperationDetail load(Long key) {
		return (ScheduleOperationDetail) load(getReferenceClass(), key);
	}

	public ScheduleOperationDetail load(Long key, Session s) {
		return (ScheduleOperationDetail) load(getReferenceClass(), key, s);
	}

	/**
	 * Loads the detail in session s and, if that gives a proxy that is not yet filled, initialises
	 * it, so the returned object already holds its data.
	 */
	public ScheduleOperationDetail loadInitialize(Long key, Session s) {
		ScheduleOperationDetail obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.util.List<ScheduleOperationDetail> findAll() {
		return (java.util.List<ScheduleOperationDetail>) super.findAll();
	}

	/**
	 * Hands the caller's Order to the inherited findAll and casts the list without checking its
	 * elements.
	 */
	public java.util.List<ScheduleOperationDetail> findAll(Order defaultOrder) {
		return (java.util.List<ScheduleOperationDetail>) super.findAll(defaultOrder);
	}

	public java.util.List<ScheduleOperationDetail> findAll(Session s, Order defaultOrder) {
		return (java.util.List<ScheduleOperationDetail>) super.findAll(s, defaultOrder);
	}

	public Long save(ScheduleOperationDetail scheduleOperationDetail) {
		return (Long) super.save(scheduleOperationDetail);
	}

	/**
	 * The Object cast routes the call to the inherited save(Object, Session) instead of this
	 * overload. The identifier it returns must be a Long.
	 */
	public Long save(ScheduleOperationDetail scheduleOperationDetail, Session s) {
		return (Long) save((Object) scheduleOperationDetail, s);
	}

	public void saveOrUpdate(ScheduleOperationDetail scheduleOperationDetail) {
		saveOrUpdate((Object) scheduleOperationDetail);
	}

	public void saveOrUpdate(ScheduleOperationDetail scheduleOperationDetail, Session s) {
		saveOrUpdate((Object) scheduleOperationDetail, s);
	}

	public void update(ScheduleOperationDetail scheduleOperationDetail) {
		update((Object) scheduleOperationDetail);
	}

	public void update(ScheduleOperationDetail scheduleOperationDetail, Session s) {
		update((Object) scheduleOperationDetail, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	/**
	 * Uses session s for both the load and the delete, so the object removed is the one loaded in
	 * that session.
	 */
	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(ScheduleOperationDetail scheduleOperationDetail) {
		delete((Object) scheduleOperationDetail);
	}

	public void delete(ScheduleOperationDetail scheduleOperationDetail, Session s) {
		delete((Object) scheduleOperationDetail, s);
	}

	/**
	 * Only a session-bound form is declared, so callers must pass the session the detail should be
	 * refreshed in.
	 */
	public void refresh(ScheduleOperationDetail scheduleOperationDetail, Session s) {
		refresh((Object) scheduleOperationDetail, s);
	}

}

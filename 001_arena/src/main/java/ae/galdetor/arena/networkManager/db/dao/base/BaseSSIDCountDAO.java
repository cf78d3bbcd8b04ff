/*
 * Gives typed access to SSIDCount records keyed by Long. Methods forward to the matching
 * Object-based methods inherited from _RootDAO, naming SSIDCount as the reference class and
 * casting each result back. One shared object comes from getInstance. getDefaultOrder returns
 * null, and findAll overloads return lists typed as List<SSIDCount>.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SSIDCountDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.SSIDCount;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class  BaseSSIDCountDAO extends _RootDAO{

	/**
	 * Set lazily by getInstance. Because the field is public, other code can overwrite it or reset
	 * it to null to get a new SSIDCountDAO.
	 */
	public static SSIDCountDAO instance = null;

	public static SSIDCountDAO getInstance() {
		if (null == instance) {
			instance = new SSIDCountDAO();
		}
		return instance;
	}

	public Class getReferenceClass() {
		return SSIDCount.class;
	}

	public org.hibernate.criterion.Order getDefaultOrder() {
		return null;
	}

	/**
	 * An unchecked narrowing: non-SSIDCount objects throw ClassCastException, while null is
	 * returned as null.
	 */
	public SSIDCount cast(Object object) {
		return (SSIDCount) object;
	}

	public SSIDCount get(Long key) {
		return (SSIDCount) get(getReferenceClass(), key);
	}

	public SSIDCount get(Long key, Session s) {
		return (SSIDCount) get(getReferenceClass(), key, s);
	}

	public SSIDCount load(Long key) {
		return (SSIDCount) load(getReferenceClass(), key);
	}

	public SSIDCount load(Long key, Session s) {
		return (SSIDCount) load(getReferenceClass(), key, s);
	}

	/**
	 * Loads by key in session s, and if the result is a proxy that is not yet filled, initialises
	 * it now, while s is still open.
	 */
	public SSIDCount loadInitialize(Long key, Session s) {
		SSIDCount obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public java.util.List<SSIDCount> findAll() {
		return (java.util.List<SSIDCount>) super.findAll();
	}

	public java.util.List<SSIDCount> findAll(Order defaultOrder) {
		return (java.util.List<SSIDCount>) super.findAll(defaultOrder);
	}

	public java.util.List<SSIDCount> findAll(Session s, Order defaultOrder) {
		return (java.util.List<SSIDCount>) super.findAll(s, defaultOrder);
	}

	/**
	 * The identifier from the inherited save is cast to Long, so entities must be mapped with a
	 * Long identifier.
	 */
	public Long save(SSIDCount sSIDCount) {
		return (Long) super.save(sSIDCount);
	}

	public Long save(SSIDCount sSIDCount,
			Session s) {
		return (Long) save((Object) sSIDCount, s);
	}

	public void saveOrUpdate(SSIDCount sSIDCount) {
		saveOrUpdate((Object) sSIDCount);
	}

	public void saveOrUpdate(SSIDCount sSIDCount,
			Session s) {
		saveOrUpdate((Object) sSIDCount, s);
	}

	public void update(SSIDCount sSIDCount) {
		update((Object) sSIDCount);
	}

	public void update(SSIDCount sSIDCount, Session s) {
		update((Object) sSIDCount, s);
	}

	/**
	 * Loads the record by id without a session argument, then deletes the loaded object through
	 * the inherited delete that takes no session.
	 */
	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(SSIDCount sSIDCount) {
		delete((Object) sSIDCount);
	}

	public void delete(SSIDCount sSIDCount, Session s) {
		delete((Object) sSIDCount, s);
	}

	public void refresh(SSIDCount sSIDCount, Session s) {
		refresh((Object) sSIDCount, s);
	}

}

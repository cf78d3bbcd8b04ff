/*
 * Gives typed access to PMCategory records. Unlike the other DAOs, its keys are primitive long
 * values, which are boxed into Long before reaching the inherited _RootDAO methods. Its default
 * order sorts ascending by name. It adds findAll overloads that cast the inherited lists to
 * List<PMCategory>. One shared object comes from getInstance, and session-taking overloads work
 * inside the caller's Session.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.PMCategoryDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.PMCategory;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BasePMCategoryDAO extends _RootDAO{

	/**
	 * The shared PMCategoryDAO is set on the first getInstance call. The field is public, so
	 * assigning to it replaces what later calls return.
	 */
	public static PMCategoryDAO instance = null;

	public static PMCategoryDAO getInstance() {
		if (null == instance) {
			instance = new PMCategoryDAO();
		}
		return instance;
	}

	public Class getReferenceClass() {
		return PMCategory.class;
	}

	public org.hibernate.criterion.Order getDefaultOrder() {
		// Sorts ascending on the entity property "name", so categories have an alphabetical
		// default instead of the null order the other DAOs return.
		return Order.asc("name");		
	}

	public PMCategory cast(Object object) {
		return (PMCategory) object;
	}

	/**
	 * Because the key is a primitive long, a null key cannot be passed. For example, 7 is boxed to
	 * Long 7 before the inherited get.
	 */
	public PMCategory get(long key) {
		return (PMCategory) get(getReferenceClass(), new Long(key));
	}

	public PMCategory get(long key, Session s) {
		return (PMCategory) get(getReferenceClass(), new Long(key), s);
	}

	public PMCategory load(long key) {
		return (PMCategory) load(getReferenceClass(), new Long(key));
	}

	public PMCategory load(long key, Session s) {
		return (PMCategory) load(getReferenceClass(), new Long(key), s);
	}

	/**
	 * Loads by primitive key in session s and forces initialisation of a proxy, so the returned
	 * category is filled while s is open.
	 */
	public PMCategory loadInitialize(long key, Session s) {
		PMCategory obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * This cast is unchecked: the inherited list is only relabelled, and an element of another
	 * type fails only when it is read as a PMCategory.
	 */
	public java.util.List<PMCategory> findAll() {
		return (java.util.List<PMCategory>) super.findAll();
	}

	public java.util.List<PMCategory> findAll(Order defaultOrder) {
		return (java.util.List<PMCategory>) super.findAll(defaultOrder);
	}

	public java.util.List<PMCategory> findAll(Session s, Order defaultOrder) {
		return (java.util.List<PMCategory>) super.findAll(s, defaultOrder);
	}

	public Long save(PMCategory pMCategory) {
		return (Long) super.save(pMCategory);
	}

	public Long save(PMCategory pMCategory,
			Session s) {
		return (Long) save((Object) pMCategory, s);
	}

	public void saveOrUpdate(PMCategory pMCategory) {
		saveOrUpdate((Object) pMCategory);
	}

	public void saveOrUpdate(PMCategory pMCategory,
			Session s) {
		saveOrUpdate((Object) pMCategory, s);
	}

	public void update(PMCategory pMCategory) {
		update((Object) pMCategory);
	}

	public void update(PMCategory pMCategory, Session s) {
		update((Object) pMCategory, s);
	}

	/**
	 * Loads the category by its primitive id, then passes the loaded object to the inherited
	 * delete that takes no session.
	 */
	public void delete(long id) {
		delete((Object) load(id));
	}

	public void delete(long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(PMCategory pMCategory) {
		delete((Object) pMCategory);
	}

	public void delete(PMCategory pMCategory, Session s) {
		delete((Object) pMCategory, s);
	}

	public void refresh(PMCategory pMCategory, Session s) {
		refresh((Object) pMCategory, s);
	}

}

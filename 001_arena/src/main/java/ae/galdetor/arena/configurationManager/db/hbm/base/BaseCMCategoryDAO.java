/*
 * Typed data access for CMCategory entities over the inherited _RootDAO methods. Each method uses
 * CMCategory.class from getReferenceClass, boxes a long key into a Long or widens the entity to
 * Object, calls the inherited general method and casts the result back. Most operations come in
 * pairs: one without a Session, one that forwards a caller's Session s. getInstance hands out one
 * shared CMCategoryDAO.
 */
package ae.galdetor.arena.configurationManager.db.hbm.base;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseCMCategoryDAO extends _RootDAO {
	public BaseCMCategoryDAO() {
		super();
	}

	public BaseCMCategoryDAO(Session s) {
		super(s);
	}

	// instance value retrieval
	public static CMCategoryDAO getInstance() {
		// The first call builds the CMCategoryDAO and keeps it in the static field; later calls
		// return that same object while the field stays set.
		if (instance == null) {
			instance = new CMCategoryDAO();
		}
		return instance;
	}

	public static CMCategoryDAO instance;

	public Class getReferenceClass() {
		return ae.galdetor.arena.configurationManager.db.model.CMCategory.class;
	}

	public Order getDefaultOrder() {
		return Order.asc("name");
	}

	/**
	 * Cast the object as a ae.galdetor.arena.configurationManager.db.model.CMCategory
	 */
	public ae.galdetor.arena.configurationManager.db.model.CMCategory cast(Object object) {
		// Null comes back as null; a non-null object of another class throws ClassCastException.
		return (ae.galdetor.arena.configurationManager.db.model.CMCategory) object;
	}

	public ae.galdetor.arena.configurationManager.db.model.CMCategory get(long key) {
		// A key of 7 is boxed to Long 7 and passed with CMCategory.class to the inherited lookup,
		// whose result is cast to CMCategory.
		return (ae.galdetor.arena.configurationManager.db.model.CMCategory) get(getReferenceClass(),
				new Long(key));
	}

	public ae.galdetor.arena.configurationManager.db.model.CMCategory get(long key, Session s) {
		return (ae.galdetor.arena.configurationManager.db.model.CMCategory) get(getReferenceClass(),
				new Long(key), s);
	}

	public ae.galdetor.arena.configurationManager.db.model.CMCategory load(long key) {
		return (ae.galdetor.arena.configurationManager.db.model.CMCategory) load(
				getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.configurationManager.db.model.CMCategory load(long key, Session s) {
		return (ae.galdetor.arena.configurationManager.db.model.CMCategory) load(
				getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.configurationManager.db.model.CMCategory loadInitialize(long key,
			Session s) {
		ae.galdetor.arena.configurationManager.db.model.CMCategory obj = load(key, s);
		// When load hands back an uninitialized proxy, Hibernate.initialize fetches its state
		// through s now, so its fields can be read after that session closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMCategory> findAll() {
		return super.findAll();
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMCategory> findAll(Order order) {
		return super.findAll(order);
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMCategory> findAll(Session s,
			Order order) {
		return super.findAll(s, order);
	}

	public Long save(ae.galdetor.arena.configurationManager.db.model.CMCategory cmcategory) {
		// The cast needs the generated identifier to be a Long; any other identifier type throws
		// ClassCastException.
		return (Long) super.save(cmcategory);
	}

	public Long save(ae.galdetor.arena.configurationManager.db.model.CMCategory cmcategory,
			Session s) {
		return (Long) save((Object) cmcategory, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.configurationManager.db.model.CMCategory cmcategory) {
		// Widening to Object selects the inherited overload; without it the call would resolve to
		// this same method and recurse until the stack overflows.
		saveOrUpdate((Object) cmcategory);
	}

	public void saveOrUpdate(ae.galdetor.arena.configurationManager.db.model.CMCategory cmcategory,
			Session s) {
		saveOrUpdate((Object) cmcategory, s);
	}

	public void update(ae.galdetor.arena.configurationManager.db.model.CMCategory cmcategory) {
		update((Object) cmcategory);
	}

	public void update(ae.galdetor.arena.configurationManager.db.model.CMCategory cmcategory,
			Session s) {
		update((Object) cmcategory, s);
	}

	public void delete(long id) {
		// Loads the entity for the id first, then hands that object to the inherited delete.
		delete((Object) load(id));
	}

	public void delete(long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.configurationManager.db.model.CMCategory cmcategory) {
		delete((Object) cmcategory);
	}

	public void delete(ae.galdetor.arena.configurationManager.db.model.CMCategory cmcategory, Session s) {
		delete((Object) cmcategory, s);
	}

	public void refresh(ae.galdetor.arena.configurationManager.db.model.CMCategory cmcategory, Session s) {
		refresh((Object) cmcategory, s);
	}

}

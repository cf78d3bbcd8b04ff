/*
 * Typed data access for CMFileHistory entities, each method a thin cast layer over an inherited
 * _RootDAO operation. Key-based calls turn the long id into a Long and pair it with
 * CMFileHistory.class; entity-based calls widen the argument to Object so the inherited general
 * method runs instead of the typed one. Results come back as CMFileHistory, a List of them, or a
 * Long id.
 */
package ae.galdetor.arena.configurationManager.db.hbm.base;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseCMFileHistoryDAO extends _RootDAO {
	public BaseCMFileHistoryDAO() {
		super();
	}

	public BaseCMFileHistoryDAO(Session s) {
		super(s);
	}

	// instance value retrieval
	public static CMFileHistoryDAO getInstance() {
		// The first call creates the CMFileHistoryDAO; while the public field stays set, later
		// calls get that same object.
		if (instance == null) {
			instance = new CMFileHistoryDAO();
		}
		return instance;
	}

	public static CMFileHistoryDAO instance;

	public Class getReferenceClass() {
		return ae.galdetor.arena.configurationManager.db.model.CMFileHistory.class;
	}

	public Order getDefaultOrder() {
		// No default sort order is defined for this entity; null is returned.
		return null;
	}

	/**
	 * Cast the object as a ae.galdetor.arena.configurationManager.db.model.CMFileHistory
	 */
	public ae.galdetor.arena.configurationManager.db.model.CMFileHistory cast(Object object) {
		// Only a CMFileHistory or null passes the cast; anything else throws ClassCastException.
		return (ae.galdetor.arena.configurationManager.db.model.CMFileHistory) object;
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileHistory get(long key) {
		// A key of 15 becomes Long 15, passed with CMFileHistory.class to the inherited get.
		return (ae.galdetor.arena.configurationManager.db.model.CMFileHistory) get(
				getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileHistory get(long key, Session s) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFileHistory) get(
				getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileHistory load(long key) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFileHistory) load(
				getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileHistory load(long key, Session s) {
		// Runs the load against the caller's Session s; the result may be a proxy whose state is
		// fetched later.
		return (ae.galdetor.arena.configurationManager.db.model.CMFileHistory) load(
				getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileHistory loadInitialize(long key,
			Session s) {
		ae.galdetor.arena.configurationManager.db.model.CMFileHistory obj = load(key, s);
		// Skips the fetch if the object is already loaded; otherwise initialize reads its state
		// through s so it can be used after s closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMFileHistory> findAll() {
		// Calls the superclass explicitly, since this method shares the inherited signature and an
		// unqualified call would recurse.
		return super.findAll();
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMFileHistory> findAll(Order order) {
		return super.findAll(order);
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMFileHistory> findAll(Session s,
			Order order) {
		return super.findAll(s, order);
	}

	public Long save(ae.galdetor.arena.configurationManager.db.model.CMFileHistory cmfilehistory) {
		// Casts the identifier returned by the inherited save to Long; a non-Long identifier
		// throws ClassCastException.
		return (Long) super.save(cmfilehistory);
	}

	public Long save(ae.galdetor.arena.configurationManager.db.model.CMFileHistory cmfilehistory,
			Session s) {
		return (Long) save((Object) cmfilehistory, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.configurationManager.db.model.CMFileHistory cmfilehistory) {
		saveOrUpdate((Object) cmfilehistory);
	}

	public void saveOrUpdate(ae.galdetor.arena.configurationManager.db.model.CMFileHistory cmfilehistory,
			Session s) {
		// The (Object) widening reaches the inherited saveOrUpdate(Object, Session) rather than
		// this typed method.
		saveOrUpdate((Object) cmfilehistory, s);
	}

	public void update(ae.galdetor.arena.configurationManager.db.model.CMFileHistory cmfilehistory) {
		update((Object) cmfilehistory);
	}

	public void update(ae.galdetor.arena.configurationManager.db.model.CMFileHistory cmfilehistory,
			Session s) {
		update((Object) cmfilehistory, s);
	}

	public void delete(long id) {
		// Deleting by id first loads the CMFileHistory, then deletes that object.
		delete((Object) load(id));
	}

	public void delete(long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.configurationManager.db.model.CMFileHistory cmfilehistory) {
		delete((Object) cmfilehistory);
	}

	public void delete(ae.galdetor.arena.configurationManager.db.model.CMFileHistory cmfilehistory,
			Session s) {
		delete((Object) cmfilehistory, s);
	}

	public void refresh(ae.galdetor.arena.configurationManager.db.model.CMFileHistory cmfilehistory,
			Session s) {
		refresh((Object) cmfilehistory, s);
	}

}

/*
 * Typed data access for CMFile entities built on the inherited _RootDAO operations. Calls either
 * box a long key into a Long and pass it with CMFile.class, or widen a CMFile to Object, then
 * delegate to the inherited method and cast back to CMFile, a List of them or a Long. Most
 * operations come both without a Session and with an explicit Session s that is passed straight
 * through.
 */
package ae.galdetor.arena.configurationManager.db.hbm.base;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseCMFileDAO extends _RootDAO {
	public BaseCMFileDAO() {
		super();
	}

	public BaseCMFileDAO(Session s) {
		super(s);
	}

	// instance value retrieval
	public static CMFileDAO getInstance() {
		// Lazily builds the shared CMFileDAO on the first call; later calls return the object kept
		// in the static field while it stays set.
		if (instance == null) {
			instance = new CMFileDAO();
		}
		return instance;
	}

	/**
	 * Each base DAO declares its own static field, so this one holds only the CMFileDAO.
	 */
	public static CMFileDAO instance;

	public Class getReferenceClass() {
		return ae.galdetor.arena.configurationManager.db.model.CMFile.class;
	}

	public Order getDefaultOrder() {
		// Ascending order on the name property of CMFile.
		return Order.asc("name");
	}

	/**
	 * Cast the object as a ae.galdetor.arena.configurationManager.db.model.CMFile
	 */
	public ae.galdetor.arena.configurationManager.db.model.CMFile cast(Object object) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFile) object;
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFile get(long key) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFile) get(getReferenceClass(),
				new Long(key));
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFile get(long key, Session s) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFile) get(getReferenceClass(),
				new Long(key), s);
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFile load(long key) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFile) load(
				getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFile load(long key, Session s) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFile) load(
				getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFile loadInitialize(long key, Session s) {
		ae.galdetor.arena.configurationManager.db.model.CMFile obj = load(key, s);
		// isInitialized is false for a proxy whose state is not yet fetched; initialize then reads
		// it through s, and an already loaded object skips that step.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMFile> findAll() {
		// super is required here: this method has the inherited signature, so an unqualified
		// findAll() would call itself.
		return super.findAll();
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMFile> findAll(Order order) {
		return super.findAll(order);
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMFile> findAll(Session s, Order order) {
		return super.findAll(s, order);
	}

	public Long save(ae.galdetor.arena.configurationManager.db.model.CMFile cmfile) {
		return (Long) super.save(cmfile);
	}

	public Long save(ae.galdetor.arena.configurationManager.db.model.CMFile cmfile, Session s) {
		// The (Object) widening reaches the inherited save(Object, Session); the returned
		// identifier must be a Long or the cast fails.
		return (Long) save((Object) cmfile, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.configurationManager.db.model.CMFile cmfile) {
		saveOrUpdate((Object) cmfile);
	}

	public void saveOrUpdate(ae.galdetor.arena.configurationManager.db.model.CMFile cmfile, Session s) {
		saveOrUpdate((Object) cmfile, s);
	}

	public void update(ae.galdetor.arena.configurationManager.db.model.CMFile cmfile) {
		update((Object) cmfile);
	}

	public void update(ae.galdetor.arena.configurationManager.db.model.CMFile cmfile, Session s) {
		update((Object) cmfile, s);
	}

	public void delete(long id) {
		// Loads the CMFile for id, then deletes that object through the inherited delete.
		delete((Object) load(id));
	}

	public void delete(long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.configurationManager.db.model.CMFile cmfile) {
		delete((Object) cmfile);
	}

	public void delete(ae.galdetor.arena.configurationManager.db.model.CMFile cmfile, Session s) {
		delete((Object) cmfile, s);
	}

	public void refresh(ae.galdetor.arena.configurationManager.db.model.CMFile cmfile, Session s) {
		refresh((Object) cmfile, s);
	}

}

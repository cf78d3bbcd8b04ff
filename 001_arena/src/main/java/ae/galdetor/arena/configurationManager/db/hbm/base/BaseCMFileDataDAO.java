/*
 * Typed data access for CMFileData entities delegating to _RootDAO. Lookups box the long key to a
 * Long and pass CMFileData.class from getReferenceClass; writes widen the entity to Object so the
 * inherited general methods run, and results are cast back to CMFileData or Long. Session-taking
 * variants forward the caller's Session s. getInstance keeps one shared CMFileDataDAO in a static
 * field.
 */
package ae.galdetor.arena.configurationManager.db.hbm.base;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDataDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseCMFileDataDAO extends _RootDAO {
	public BaseCMFileDataDAO() {
		super();
	}

	public BaseCMFileDataDAO(Session s) {
		super(s);
	}

	// instance value retrieval
	public static CMFileDataDAO getInstance() {
		// A null field triggers creation of a CMFileDataDAO; once set, that same object is
		// returned again on later calls.
		if (instance == null) {
			instance = new CMFileDataDAO();
		}
		return instance;
	}

	public static CMFileDataDAO instance;

	public Class getReferenceClass() {
		return ae.galdetor.arena.configurationManager.db.model.CMFileData.class;
	}

	public Order getDefaultOrder() {
		// No default sort order for this entity: the method returns null.
		return null;
	}

	/**
	 * Cast the object as a ae.galdetor.arena.configurationManager.db.model.CMFileData
	 */
	public ae.galdetor.arena.configurationManager.db.model.CMFileData cast(Object object) {
		// A null argument yields null; an object of any other class throws ClassCastException.
		return (ae.galdetor.arena.configurationManager.db.model.CMFileData) object;
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileData get(long key) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFileData) get(getReferenceClass(),
				new Long(key));
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileData get(long key, Session s) {
		// Same boxed-key lookup as get(long), but through the inherited three-argument get that
		// runs against the supplied Session s.
		return (ae.galdetor.arena.configurationManager.db.model.CMFileData) get(getReferenceClass(),
				new Long(key), s);
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileData load(long key) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFileData) load(
				getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileData load(long key, Session s) {
		return (ae.galdetor.arena.configurationManager.db.model.CMFileData) load(
				getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.configurationManager.db.model.CMFileData loadInitialize(long key,
			Session s) {
		ae.galdetor.arena.configurationManager.db.model.CMFileData obj = load(key, s);
		// Forces a lazy proxy returned by load to fetch its state through s, so the result is
		// populated before it is returned.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMFileData> findAll() {
		return super.findAll();
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMFileData> findAll(Order order) {
		return super.findAll(order);
	}

	public List<ae.galdetor.arena.configurationManager.db.model.CMFileData> findAll(Session s,
			Order order) {
		return super.findAll(s, order);
	}

	public Long save(ae.galdetor.arena.configurationManager.db.model.CMFileData cmfileData) {
		// The inherited save yields the new identifier; the cast assumes it is a Long, such as
		// 42L, and throws ClassCastException otherwise.
		return (Long) super.save(cmfileData);
	}

	public Long save(ae.galdetor.arena.configurationManager.db.model.CMFileData cmfileData, Session s) {
		return (Long) save((Object) cmfileData, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.configurationManager.db.model.CMFileData cmfileData) {
		// Without the (Object) cast, overload resolution would pick this method again and recurse
		// endlessly.
		saveOrUpdate((Object) cmfileData);
	}

	public void saveOrUpdate(ae.galdetor.arena.configurationManager.db.model.CMFileData cmfileData,
			Session s) {
		saveOrUpdate((Object) cmfileData, s);
	}

	public void update(ae.galdetor.arena.configurationManager.db.model.CMFileData cmfileData) {
		update((Object) cmfileData);
	}

	public void update(ae.galdetor.arena.configurationManager.db.model.CMFileData cmfileData,
			Session s) {
		update((Object) cmfileData, s);
	}

	public void delete(long id) {
		delete((Object) load(id));
	}

	public void delete(long id, Session s) {
		// Loads the entity for id within s and deletes it in that same session.
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.configurationManager.db.model.CMFileData cmfileData) {
		delete((Object) cmfileData);
	}

	public void delete(ae.galdetor.arena.configurationManager.db.model.CMFileData cmfileData, Session s) {
		delete((Object) cmfileData, s);
	}

	public void refresh(ae.galdetor.arena.configurationManager.db.model.CMFileData cmfileData, Session s) {
		refresh((Object) cmfileData, s);
	}

}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupRatelimitDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRatelimit;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupRatelimit objects.
 */
public abstract class BaseAcBackupRatelimitDAO extends _RootDAO {

	public static AcBackupRatelimitDAO instance;

	public static AcBackupRatelimitDAO getInstance() {
		if (instance == null)
			instance = new AcBackupRatelimitDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupRatelimit.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupRatelimit cast(Object object) {
		return (AcBackupRatelimit) object;
	}

	public AcBackupRatelimit get(Long key) {
		return (AcBackupRatelimit) get(getReferenceClass(), key);
	}

	public AcBackupRatelimit get(Long key, Session s) {
		return (AcBackupRatelimit) get(getReferenceClass(), key, s);
	}

	public AcBackupRatelimit load(Long key) {
		return (AcBackupRatelimit) load(getReferenceClass(), key);
	}

	public AcBackupRatelimit load(Long key, Session s) {
		return (AcBackupRatelimit) load(getReferenceClass(), key, s);
	}

	public List<AcBackupRatelimit> findAll() {
		return (List<AcBackupRatelimit>) super.findAll();
	}

	public List<AcBackupRatelimit> findAll(Order defaultOrder) {
		return (List<AcBackupRatelimit>) super.findAll(defaultOrder);
	}

	public List<AcBackupRatelimit> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupRatelimit>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupRatelimit obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupRatelimit obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupRatelimit obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupRatelimit obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupRatelimit obj) {
		update((Object) obj);
	}

	public void update(AcBackupRatelimit obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupRatelimit obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupRatelimit obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupRatelimit obj, Session s) {
		refresh((Object) obj, s);
	}
}

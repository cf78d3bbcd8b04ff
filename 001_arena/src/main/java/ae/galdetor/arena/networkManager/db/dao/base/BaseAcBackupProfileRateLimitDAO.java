package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupProfileRateLimitDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupProfileRateLimit objects.
 */
public abstract class BaseAcBackupProfileRateLimitDAO extends _RootDAO {

	public static AcBackupProfileRateLimitDAO instance;

	public static AcBackupProfileRateLimitDAO getInstance() {
		if (instance == null)
			instance = new AcBackupProfileRateLimitDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupProfileRateLimit.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupProfileRateLimit cast(Object object) {
		return (AcBackupProfileRateLimit) object;
	}

	public AcBackupProfileRateLimit get(Long key) {
		return (AcBackupProfileRateLimit) get(getReferenceClass(), key);
	}

	public AcBackupProfileRateLimit get(Long key, Session s) {
		return (AcBackupProfileRateLimit) get(getReferenceClass(), key, s);
	}

	public AcBackupProfileRateLimit load(Long key) {
		return (AcBackupProfileRateLimit) load(getReferenceClass(), key);
	}

	public AcBackupProfileRateLimit load(Long key, Session s) {
		return (AcBackupProfileRateLimit) load(getReferenceClass(), key, s);
	}

	public List<AcBackupProfileRateLimit> findAll() {
		return (List<AcBackupProfileRateLimit>) super.findAll();
	}

	public List<AcBackupProfileRateLimit> findAll(Order defaultOrder) {
		return (List<AcBackupProfileRateLimit>) super.findAll(defaultOrder);
	}

	public List<AcBackupProfileRateLimit> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupProfileRateLimit>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupProfileRateLimit obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupProfileRateLimit obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupProfileRateLimit obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupProfileRateLimit obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupProfileRateLimit obj) {
		update((Object) obj);
	}

	public void update(AcBackupProfileRateLimit obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupProfileRateLimit obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupProfileRateLimit obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupProfileRateLimit obj, Session s) {
		refresh((Object) obj, s);
	}
}

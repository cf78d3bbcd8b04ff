package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupRadiusAccountDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadiusAccount;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupRadiusAccount objects.
 */
public abstract class BaseAcBackupRadiusAccountDAO extends _RootDAO {

	public static AcBackupRadiusAccountDAO instance;

	public static AcBackupRadiusAccountDAO getInstance() {
		if (instance == null)
			instance = new AcBackupRadiusAccountDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupRadiusAccount.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupRadiusAccount cast(Object object) {
		return (AcBackupRadiusAccount) object;
	}

	public AcBackupRadiusAccount get(Long key) {
		return (AcBackupRadiusAccount) get(getReferenceClass(), key);
	}

	public AcBackupRadiusAccount get(Long key, Session s) {
		return (AcBackupRadiusAccount) get(getReferenceClass(), key, s);
	}

	public AcBackupRadiusAccount load(Long key) {
		return (AcBackupRadiusAccount) load(getReferenceClass(), key);
	}

	public AcBackupRadiusAccount load(Long key, Session s) {
		return (AcBackupRadiusAccount) load(getReferenceClass(), key, s);
	}

	public List<AcBackupRadiusAccount> findAll() {
		return (List<AcBackupRadiusAccount>) super.findAll();
	}

	public List<AcBackupRadiusAccount> findAll(Order defaultOrder) {
		return (List<AcBackupRadiusAccount>) super.findAll(defaultOrder);
	}

	public List<AcBackupRadiusAccount> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupRadiusAccount>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupRadiusAccount obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupRadiusAccount obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupRadiusAccount obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupRadiusAccount obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupRadiusAccount obj) {
		update((Object) obj);
	}

	public void update(AcBackupRadiusAccount obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupRadiusAccount obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupRadiusAccount obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupRadiusAccount obj, Session s) {
		refresh((Object) obj, s);
	}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupSsidDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupSsid;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupSsid objects.
 */
public abstract class BaseAcBackupSsidDAO extends _RootDAO {

	public static AcBackupSsidDAO instance;

	public static AcBackupSsidDAO getInstance() {
		if (instance == null)
			instance = new AcBackupSsidDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupSsid.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupSsid cast(Object object) {
		return (AcBackupSsid) object;
	}

	public AcBackupSsid get(Long key) {
		return (AcBackupSsid) get(getReferenceClass(), key);
	}

	public AcBackupSsid get(Long key, Session s) {
		return (AcBackupSsid) get(getReferenceClass(), key, s);
	}

	public AcBackupSsid load(Long key) {
		return (AcBackupSsid) load(getReferenceClass(), key);
	}

	public AcBackupSsid load(Long key, Session s) {
		return (AcBackupSsid) load(getReferenceClass(), key, s);
	}

	public List<AcBackupSsid> findAll() {
		return (List<AcBackupSsid>) super.findAll();
	}

	public List<AcBackupSsid> findAll(Order defaultOrder) {
		return (List<AcBackupSsid>) super.findAll(defaultOrder);
	}

	public List<AcBackupSsid> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupSsid>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupSsid obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupSsid obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupSsid obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupSsid obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupSsid obj) {
		update((Object) obj);
	}

	public void update(AcBackupSsid obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupSsid obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupSsid obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupSsid obj, Session s) {
		refresh((Object) obj, s);
	}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupRadioVapDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadioVap;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupRadioVap objects.
 */
public abstract class BaseAcBackupRadioVapDAO extends _RootDAO {

	public static AcBackupRadioVapDAO instance;

	public static AcBackupRadioVapDAO getInstance() {
		if (instance == null)
			instance = new AcBackupRadioVapDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupRadioVap.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupRadioVap cast(Object object) {
		return (AcBackupRadioVap) object;
	}

	public AcBackupRadioVap get(Long key) {
		return (AcBackupRadioVap) get(getReferenceClass(), key);
	}

	public AcBackupRadioVap get(Long key, Session s) {
		return (AcBackupRadioVap) get(getReferenceClass(), key, s);
	}

	public AcBackupRadioVap load(Long key) {
		return (AcBackupRadioVap) load(getReferenceClass(), key);
	}

	public AcBackupRadioVap load(Long key, Session s) {
		return (AcBackupRadioVap) load(getReferenceClass(), key, s);
	}

	public List<AcBackupRadioVap> findAll() {
		return (List<AcBackupRadioVap>) super.findAll();
	}

	public List<AcBackupRadioVap> findAll(Order defaultOrder) {
		return (List<AcBackupRadioVap>) super.findAll(defaultOrder);
	}

	public List<AcBackupRadioVap> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupRadioVap>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupRadioVap obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupRadioVap obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupRadioVap obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupRadioVap obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupRadioVap obj) {
		update((Object) obj);
	}

	public void update(AcBackupRadioVap obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupRadioVap obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupRadioVap obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupRadioVap obj, Session s) {
		refresh((Object) obj, s);
	}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupWifiScheduleDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupWifiSchedule;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupWifiSchedule objects.
 */
public abstract class BaseAcBackupWifiScheduleDAO extends _RootDAO {

	public static AcBackupWifiScheduleDAO instance;

	public static AcBackupWifiScheduleDAO getInstance() {
		if (instance == null)
			instance = new AcBackupWifiScheduleDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupWifiSchedule.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupWifiSchedule cast(Object object) {
		return (AcBackupWifiSchedule) object;
	}

	public AcBackupWifiSchedule get(Long key) {
		return (AcBackupWifiSchedule) get(getReferenceClass(), key);
	}

	public AcBackupWifiSchedule get(Long key, Session s) {
		return (AcBackupWifiSchedule) get(getReferenceClass(), key, s);
	}

	public AcBackupWifiSchedule load(Long key) {
		return (AcBackupWifiSchedule) load(getReferenceClass(), key);
	}

	public AcBackupWifiSchedule load(Long key, Session s) {
		return (AcBackupWifiSchedule) load(getReferenceClass(), key, s);
	}

	public List<AcBackupWifiSchedule> findAll() {
		return (List<AcBackupWifiSchedule>) super.findAll();
	}

	public List<AcBackupWifiSchedule> findAll(Order defaultOrder) {
		return (List<AcBackupWifiSchedule>) super.findAll(defaultOrder);
	}

	public List<AcBackupWifiSchedule> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupWifiSchedule>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupWifiSchedule obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupWifiSchedule obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupWifiSchedule obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupWifiSchedule obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupWifiSchedule obj) {
		update((Object) obj);
	}

	public void update(AcBackupWifiSchedule obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupWifiSchedule obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupWifiSchedule obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupWifiSchedule obj, Session s) {
		refresh((Object) obj, s);
	}
}

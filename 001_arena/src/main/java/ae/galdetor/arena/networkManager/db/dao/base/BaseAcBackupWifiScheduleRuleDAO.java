package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupWifiScheduleRuleDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupWifiScheduleRule;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupWifiScheduleRule objects.
 */
public abstract class BaseAcBackupWifiScheduleRuleDAO extends _RootDAO {

	public static AcBackupWifiScheduleRuleDAO instance;

	public static AcBackupWifiScheduleRuleDAO getInstance() {
		if (instance == null)
			instance = new AcBackupWifiScheduleRuleDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupWifiScheduleRule.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupWifiScheduleRule cast(Object object) {
		return (AcBackupWifiScheduleRule) object;
	}

	public AcBackupWifiScheduleRule get(Long key) {
		return (AcBackupWifiScheduleRule) get(getReferenceClass(), key);
	}

	public AcBackupWifiScheduleRule get(Long key, Session s) {
		return (AcBackupWifiScheduleRule) get(getReferenceClass(), key, s);
	}

	public AcBackupWifiScheduleRule load(Long key) {
		return (AcBackupWifiScheduleRule) load(getReferenceClass(), key);
	}

	public AcBackupWifiScheduleRule load(Long key, Session s) {
		return (AcBackupWifiScheduleRule) load(getReferenceClass(), key, s);
	}

	public List<AcBackupWifiScheduleRule> findAll() {
		return (List<AcBackupWifiScheduleRule>) super.findAll();
	}

	public List<AcBackupWifiScheduleRule> findAll(Order defaultOrder) {
		return (List<AcBackupWifiScheduleRule>) super.findAll(defaultOrder);
	}

	public List<AcBackupWifiScheduleRule> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupWifiScheduleRule>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupWifiScheduleRule obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupWifiScheduleRule obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupWifiScheduleRule obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupWifiScheduleRule obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupWifiScheduleRule obj) {
		update((Object) obj);
	}

	public void update(AcBackupWifiScheduleRule obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupWifiScheduleRule obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupWifiScheduleRule obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupWifiScheduleRule obj, Session s) {
		refresh((Object) obj, s);
	}
}

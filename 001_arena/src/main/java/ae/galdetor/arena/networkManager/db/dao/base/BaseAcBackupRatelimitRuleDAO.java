package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupRatelimitRuleDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRatelimitRule;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupRatelimitRule objects.
 */
public abstract class BaseAcBackupRatelimitRuleDAO extends _RootDAO {

	public static AcBackupRatelimitRuleDAO instance;

	public static AcBackupRatelimitRuleDAO getInstance() {
		if (instance == null)
			instance = new AcBackupRatelimitRuleDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupRatelimitRule.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupRatelimitRule cast(Object object) {
		return (AcBackupRatelimitRule) object;
	}

	public AcBackupRatelimitRule get(Long key) {
		return (AcBackupRatelimitRule) get(getReferenceClass(), key);
	}

	public AcBackupRatelimitRule get(Long key, Session s) {
		return (AcBackupRatelimitRule) get(getReferenceClass(), key, s);
	}

	public AcBackupRatelimitRule load(Long key) {
		return (AcBackupRatelimitRule) load(getReferenceClass(), key);
	}

	public AcBackupRatelimitRule load(Long key, Session s) {
		return (AcBackupRatelimitRule) load(getReferenceClass(), key, s);
	}

	public List<AcBackupRatelimitRule> findAll() {
		return (List<AcBackupRatelimitRule>) super.findAll();
	}

	public List<AcBackupRatelimitRule> findAll(Order defaultOrder) {
		return (List<AcBackupRatelimitRule>) super.findAll(defaultOrder);
	}

	public List<AcBackupRatelimitRule> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupRatelimitRule>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupRatelimitRule obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupRatelimitRule obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupRatelimitRule obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupRatelimitRule obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupRatelimitRule obj) {
		update((Object) obj);
	}

	public void update(AcBackupRatelimitRule obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupRatelimitRule obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupRatelimitRule obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupRatelimitRule obj, Session s) {
		refresh((Object) obj, s);
	}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupRadioQosDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupRadioQos objects.
 */
public abstract class BaseAcBackupRadioQosDAO extends _RootDAO {

	public static AcBackupRadioQosDAO instance;

	public static AcBackupRadioQosDAO getInstance() {
		if (instance == null)
			instance = new AcBackupRadioQosDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupRadioQos.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupRadioQos cast(Object object) {
		return (AcBackupRadioQos) object;
	}

	public AcBackupRadioQos get(Long key) {
		return (AcBackupRadioQos) get(getReferenceClass(), key);
	}

	public AcBackupRadioQos get(Long key, Session s) {
		return (AcBackupRadioQos) get(getReferenceClass(), key, s);
	}

	public AcBackupRadioQos load(Long key) {
		return (AcBackupRadioQos) load(getReferenceClass(), key);
	}

	public AcBackupRadioQos load(Long key, Session s) {
		return (AcBackupRadioQos) load(getReferenceClass(), key, s);
	}

	public List<AcBackupRadioQos> findAll() {
		return (List<AcBackupRadioQos>) super.findAll();
	}

	public List<AcBackupRadioQos> findAll(Order defaultOrder) {
		return (List<AcBackupRadioQos>) super.findAll(defaultOrder);
	}

	public List<AcBackupRadioQos> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupRadioQos>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupRadioQos obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupRadioQos obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupRadioQos obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupRadioQos obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupRadioQos obj) {
		update((Object) obj);
	}

	public void update(AcBackupRadioQos obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupRadioQos obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupRadioQos obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupRadioQos obj, Session s) {
		refresh((Object) obj, s);
	}
}

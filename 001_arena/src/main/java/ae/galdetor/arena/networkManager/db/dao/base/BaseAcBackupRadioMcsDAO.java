package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupRadioMcsDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupRadioMcs objects.
 */
public abstract class BaseAcBackupRadioMcsDAO extends _RootDAO {

	public static AcBackupRadioMcsDAO instance;

	public static AcBackupRadioMcsDAO getInstance() {
		if (instance == null)
			instance = new AcBackupRadioMcsDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupRadioMcs.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupRadioMcs cast(Object object) {
		return (AcBackupRadioMcs) object;
	}

	public AcBackupRadioMcs get(Long key) {
		return (AcBackupRadioMcs) get(getReferenceClass(), key);
	}

	public AcBackupRadioMcs get(Long key, Session s) {
		return (AcBackupRadioMcs) get(getReferenceClass(), key, s);
	}

	public AcBackupRadioMcs load(Long key) {
		return (AcBackupRadioMcs) load(getReferenceClass(), key);
	}

	public AcBackupRadioMcs load(Long key, Session s) {
		return (AcBackupRadioMcs) load(getReferenceClass(), key, s);
	}

	public List<AcBackupRadioMcs> findAll() {
		return (List<AcBackupRadioMcs>) super.findAll();
	}

	public List<AcBackupRadioMcs> findAll(Order defaultOrder) {
		return (List<AcBackupRadioMcs>) super.findAll(defaultOrder);
	}

	public List<AcBackupRadioMcs> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupRadioMcs>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupRadioMcs obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupRadioMcs obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupRadioMcs obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupRadioMcs obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupRadioMcs obj) {
		update((Object) obj);
	}

	public void update(AcBackupRadioMcs obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupRadioMcs obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupRadioMcs obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupRadioMcs obj, Session s) {
		refresh((Object) obj, s);
	}
}

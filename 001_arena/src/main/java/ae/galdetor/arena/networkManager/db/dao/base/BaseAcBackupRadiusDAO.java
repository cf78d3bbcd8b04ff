package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupRadiusDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadius;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupRadius objects.
 */
public abstract class BaseAcBackupRadiusDAO extends _RootDAO {

	public static AcBackupRadiusDAO instance;

	public static AcBackupRadiusDAO getInstance() {
		if (instance == null)
			instance = new AcBackupRadiusDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupRadius.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupRadius cast(Object object) {
		return (AcBackupRadius) object;
	}

	public AcBackupRadius get(Long key) {
		return (AcBackupRadius) get(getReferenceClass(), key);
	}

	public AcBackupRadius get(Long key, Session s) {
		return (AcBackupRadius) get(getReferenceClass(), key, s);
	}

	public AcBackupRadius load(Long key) {
		return (AcBackupRadius) load(getReferenceClass(), key);
	}

	public AcBackupRadius load(Long key, Session s) {
		return (AcBackupRadius) load(getReferenceClass(), key, s);
	}

	public List<AcBackupRadius> findAll() {
		return (List<AcBackupRadius>) super.findAll();
	}

	public List<AcBackupRadius> findAll(Order defaultOrder) {
		return (List<AcBackupRadius>) super.findAll(defaultOrder);
	}

	public List<AcBackupRadius> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupRadius>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupRadius obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupRadius obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupRadius obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupRadius obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupRadius obj) {
		update((Object) obj);
	}

	public void update(AcBackupRadius obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupRadius obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupRadius obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupRadius obj, Session s) {
		refresh((Object) obj, s);
	}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.WinLogicalDiskDriveDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage WinLogicalDiskDrive objects.
 */
public abstract class BaseWinLogicalDiskDriveDAO extends _RootDAO {

	public static WinLogicalDiskDriveDAO instance;

	public static WinLogicalDiskDriveDAO getInstance() {
		if (instance == null)
			instance = new WinLogicalDiskDriveDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return WinLogicalDiskDrive.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public WinLogicalDiskDrive cast(Object object) {
		return (WinLogicalDiskDrive) object;
	}

	public WinLogicalDiskDrive get(Long key) {
		return (WinLogicalDiskDrive) get(getReferenceClass(), key);
	}

	public WinLogicalDiskDrive get(Long key, Session s) {
		return (WinLogicalDiskDrive) get(getReferenceClass(), key, s);
	}

	public WinLogicalDiskDrive load(Long key) {
		return (WinLogicalDiskDrive) load(getReferenceClass(), key);
	}

	public WinLogicalDiskDrive load(Long key, Session s) {
		return (WinLogicalDiskDrive) load(getReferenceClass(), key, s);
	}

	public List<WinLogicalDiskDrive> findAll() {
		return (List<WinLogicalDiskDrive>) super.findAll();
	}

	public List<WinLogicalDiskDrive> findAll(Order defaultOrder) {
		return (List<WinLogicalDiskDrive>) super.findAll(defaultOrder);
	}

	public List<WinLogicalDiskDrive> findAll(Session s, Order defaultOrder) {
		return (List<WinLogicalDiskDrive>) super.findAll(s, defaultOrder);
	}

	public Long save(WinLogicalDiskDrive obj) {
		return (Long) super.save(obj);
	}

	public Long save(WinLogicalDiskDrive obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(WinLogicalDiskDrive obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(WinLogicalDiskDrive obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(WinLogicalDiskDrive obj) {
		update((Object) obj);
	}

	public void update(WinLogicalDiskDrive obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(WinLogicalDiskDrive obj) {
		delete((Object) obj);
	}

	public void delete(WinLogicalDiskDrive obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(WinLogicalDiskDrive obj, Session s) {
		refresh((Object) obj, s);
	}
}

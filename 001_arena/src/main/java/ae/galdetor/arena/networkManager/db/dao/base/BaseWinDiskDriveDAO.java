package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.WinDiskDriveDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.WinDiskDrive;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage WinDiskDrive objects.
 */
public abstract class BaseWinDiskDriveDAO extends _RootDAO {

	public static WinDiskDriveDAO instance;

	public static WinDiskDriveDAO getInstance() {
		if (instance == null)
			instance = new WinDiskDriveDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return WinDiskDrive.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public WinDiskDrive cast(Object object) {
		return (WinDiskDrive) object;
	}

	public WinDiskDrive get(Long key) {
		return (WinDiskDrive) get(getReferenceClass(), key);
	}

	public WinDiskDrive get(Long key, Session s) {
		return (WinDiskDrive) get(getReferenceClass(), key, s);
	}

	public WinDiskDrive load(Long key) {
		return (WinDiskDrive) load(getReferenceClass(), key);
	}

	public WinDiskDrive load(Long key, Session s) {
		return (WinDiskDrive) load(getReferenceClass(), key, s);
	}

	public List<WinDiskDrive> findAll() {
		return (List<WinDiskDrive>) super.findAll();
	}

	public List<WinDiskDrive> findAll(Order defaultOrder) {
		return (List<WinDiskDrive>) super.findAll(defaultOrder);
	}

	public List<WinDiskDrive> findAll(Session s, Order defaultOrder) {
		return (List<WinDiskDrive>) super.findAll(s, defaultOrder);
	}

	public Long save(WinDiskDrive obj) {
		return (Long) super.save(obj);
	}

	public Long save(WinDiskDrive obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(WinDiskDrive obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(WinDiskDrive obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(WinDiskDrive obj) {
		update((Object) obj);
	}

	public void update(WinDiskDrive obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(WinDiskDrive obj) {
		delete((Object) obj);
	}

	public void delete(WinDiskDrive obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(WinDiskDrive obj, Session s) {
		refresh((Object) obj, s);
	}
}

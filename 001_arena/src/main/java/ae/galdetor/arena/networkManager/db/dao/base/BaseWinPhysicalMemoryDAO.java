package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.WinPhysicalMemoryDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage WinPhysicalMemory objects.
 */
public abstract class BaseWinPhysicalMemoryDAO extends _RootDAO {

	public static WinPhysicalMemoryDAO instance;

	public static WinPhysicalMemoryDAO getInstance() {
		if (instance == null)
			instance = new WinPhysicalMemoryDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return WinPhysicalMemory.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public WinPhysicalMemory cast(Object object) {
		return (WinPhysicalMemory) object;
	}

	public WinPhysicalMemory get(Long key) {
		return (WinPhysicalMemory) get(getReferenceClass(), key);
	}

	public WinPhysicalMemory get(Long key, Session s) {
		return (WinPhysicalMemory) get(getReferenceClass(), key, s);
	}

	public WinPhysicalMemory load(Long key) {
		return (WinPhysicalMemory) load(getReferenceClass(), key);
	}

	public WinPhysicalMemory load(Long key, Session s) {
		return (WinPhysicalMemory) load(getReferenceClass(), key, s);
	}

	public List<WinPhysicalMemory> findAll() {
		return (List<WinPhysicalMemory>) super.findAll();
	}

	public List<WinPhysicalMemory> findAll(Order defaultOrder) {
		return (List<WinPhysicalMemory>) super.findAll(defaultOrder);
	}

	public List<WinPhysicalMemory> findAll(Session s, Order defaultOrder) {
		return (List<WinPhysicalMemory>) super.findAll(s, defaultOrder);
	}

	public Long save(WinPhysicalMemory obj) {
		return (Long) super.save(obj);
	}

	public Long save(WinPhysicalMemory obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(WinPhysicalMemory obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(WinPhysicalMemory obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(WinPhysicalMemory obj) {
		update((Object) obj);
	}

	public void update(WinPhysicalMemory obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(WinPhysicalMemory obj) {
		delete((Object) obj);
	}

	public void delete(WinPhysicalMemory obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(WinPhysicalMemory obj, Session s) {
		refresh((Object) obj, s);
	}
}

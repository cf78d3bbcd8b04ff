package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.WinProcessorDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.WinProcessor;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage WinProcessor objects.
 */
public abstract class BaseWinProcessorDAO extends _RootDAO {

	public static WinProcessorDAO instance;

	public static WinProcessorDAO getInstance() {
		if (instance == null)
			instance = new WinProcessorDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return WinProcessor.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public WinProcessor cast(Object object) {
		return (WinProcessor) object;
	}

	public WinProcessor get(Long key) {
		return (WinProcessor) get(getReferenceClass(), key);
	}

	public WinProcessor get(Long key, Session s) {
		return (WinProcessor) get(getReferenceClass(), key, s);
	}

	public WinProcessor load(Long key) {
		return (WinProcessor) load(getReferenceClass(), key);
	}

	public WinProcessor load(Long key, Session s) {
		return (WinProcessor) load(getReferenceClass(), key, s);
	}

	public List<WinProcessor> findAll() {
		return (List<WinProcessor>) super.findAll();
	}

	public List<WinProcessor> findAll(Order defaultOrder) {
		return (List<WinProcessor>) super.findAll(defaultOrder);
	}

	public List<WinProcessor> findAll(Session s, Order defaultOrder) {
		return (List<WinProcessor>) super.findAll(s, defaultOrder);
	}

	public Long save(WinProcessor obj) {
		return (Long) super.save(obj);
	}

	public Long save(WinProcessor obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(WinProcessor obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(WinProcessor obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(WinProcessor obj) {
		update((Object) obj);
	}

	public void update(WinProcessor obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(WinProcessor obj) {
		delete((Object) obj);
	}

	public void delete(WinProcessor obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(WinProcessor obj, Session s) {
		refresh((Object) obj, s);
	}
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.WinPrinterDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.WinPrinter;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage WinPrinter objects.
 */
public abstract class BaseWinPrinterDAO extends _RootDAO {

	public static WinPrinterDAO instance;

	public static WinPrinterDAO getInstance() {
		if (instance == null)
			instance = new WinPrinterDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return WinPrinter.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public WinPrinter cast(Object object) {
		return (WinPrinter) object;
	}

	public WinPrinter get(Long key) {
		return (WinPrinter) get(getReferenceClass(), key);
	}

	public WinPrinter get(Long key, Session s) {
		return (WinPrinter) get(getReferenceClass(), key, s);
	}

	public WinPrinter load(Long key) {
		return (WinPrinter) load(getReferenceClass(), key);
	}

	public WinPrinter load(Long key, Session s) {
		return (WinPrinter) load(getReferenceClass(), key, s);
	}

	public List<WinPrinter> findAll() {
		return (List<WinPrinter>) super.findAll();
	}

	public List<WinPrinter> findAll(Order defaultOrder) {
		return (List<WinPrinter>) super.findAll(defaultOrder);
	}

	public List<WinPrinter> findAll(Session s, Order defaultOrder) {
		return (List<WinPrinter>) super.findAll(s, defaultOrder);
	}

	public Long save(WinPrinter obj) {
		return (Long) super.save(obj);
	}

	public Long save(WinPrinter obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(WinPrinter obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(WinPrinter obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(WinPrinter obj) {
		update((Object) obj);
	}

	public void update(WinPrinter obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(WinPrinter obj) {
		delete((Object) obj);
	}

	public void delete(WinPrinter obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(WinPrinter obj, Session s) {
		refresh((Object) obj, s);
	}
}

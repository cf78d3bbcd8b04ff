package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupRadioChannelDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupRadioChannel;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO to manage AcBackupRadioChannel objects.
 */
public abstract class BaseAcBackupRadioChannelDAO extends _RootDAO {

	public static AcBackupRadioChannelDAO instance;

	public static AcBackupRadioChannelDAO getInstance() {
		if (instance == null)
			instance = new AcBackupRadioChannelDAO();
		return instance;
	}

	public Class getReferenceClass() {
		return AcBackupRadioChannel.class;
	}

	public Order getDefaultOrder() {
		return null;
	}

	public AcBackupRadioChannel cast(Object object) {
		return (AcBackupRadioChannel) object;
	}

	public AcBackupRadioChannel get(Long key) {
		return (AcBackupRadioChannel) get(getReferenceClass(), key);
	}

	public AcBackupRadioChannel get(Long key, Session s) {
		return (AcBackupRadioChannel) get(getReferenceClass(), key, s);
	}

	public AcBackupRadioChannel load(Long key) {
		return (AcBackupRadioChannel) load(getReferenceClass(), key);
	}

	public AcBackupRadioChannel load(Long key, Session s) {
		return (AcBackupRadioChannel) load(getReferenceClass(), key, s);
	}

	public List<AcBackupRadioChannel> findAll() {
		return (List<AcBackupRadioChannel>) super.findAll();
	}

	public List<AcBackupRadioChannel> findAll(Order defaultOrder) {
		return (List<AcBackupRadioChannel>) super.findAll(defaultOrder);
	}

	public List<AcBackupRadioChannel> findAll(Session s, Order defaultOrder) {
		return (List<AcBackupRadioChannel>) super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupRadioChannel obj) {
		return (Long) super.save(obj);
	}

	public Long save(AcBackupRadioChannel obj, Session s) {
		return (Long) save((Object) obj, s);
	}

	public void saveOrUpdate(AcBackupRadioChannel obj) {
		saveOrUpdate((Object) obj);
	}

	public void saveOrUpdate(AcBackupRadioChannel obj, Session s) {
		saveOrUpdate((Object) obj, s);
	}

	public void update(AcBackupRadioChannel obj) {
		update((Object) obj);
	}

	public void update(AcBackupRadioChannel obj, Session s) {
		update((Object) obj, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupRadioChannel obj) {
		delete((Object) obj);
	}

	public void delete(AcBackupRadioChannel obj, Session s) {
		delete((Object) obj, s);
	}

	public void refresh(AcBackupRadioChannel obj, Session s) {
		refresh((Object) obj, s);
	}
}

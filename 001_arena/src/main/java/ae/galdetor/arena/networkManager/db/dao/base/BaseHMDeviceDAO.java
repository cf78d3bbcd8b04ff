/*
 * Provides HMDevice-typed persistence calls by binding the inherited root DAO operations to the
 * HMDevice class. Each method either casts what the inherited operation returns or widens its
 * HMDevice argument to Object and passes it on, so the inherited methods do the actual work. One
 * HMDeviceDAO is created on first request and kept in a static field. Overloads that take a
 * Session run in the caller's session, and the others leave session handling to the inherited
 * code.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.HMDeviceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.HMDevice;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseHMDeviceDAO extends _RootDAO {

	/**
	 * Shared instance; the field is public, so code may also assign it directly, and getInstance
	 * then returns that object.
	 */
	public static HMDeviceDAO instance;
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return HMDeviceDAO
	 */
	public static HMDeviceDAO getInstance() {
		if (null == instance) instance = new HMDeviceDAO();
		return instance;
	}
	
	@Override
	public Class getReferenceClass() { 
		return ae.galdetor.arena.networkManager.db.model.HMDevice.class;
	}
	
	@Override
	public Order getDefaultOrder() {
		// Sorts ascending by the displayName property: wherever this default is applied, the names
		// "Beta", "Alpha" come back as "Alpha", "Beta".
		return Order.asc("displayName");
	}
	
	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.HMDevice
	 */
	public HMDevice cast(Object object) {
		return (HMDevice) object;
	}

	public HMDevice get(long hMDeviceId) {
		// The primitive id is boxed because the inherited lookup takes an object identifier, so id
		// 7 is looked up as Long 7.
		return (HMDevice) get(getReferenceClass(), new Long(hMDeviceId));
	}

	public HMDevice get(long hMDeviceId, Session s) {
		return (HMDevice) get(getReferenceClass(), new Long(hMDeviceId), s);
	}

	public HMDevice load(long hMDeviceId) {
		return (HMDevice) load(getReferenceClass(), new Long(hMDeviceId));
	}

	public HMDevice load(long hMDeviceId, Session s) {
		return (HMDevice) load(getReferenceClass(), new Long(hMDeviceId), s);
	}

	public HMDevice loadInitialize(long hMDeviceId, Session s) {
		HMDevice obj = load(hMDeviceId, s);
		// A lazy proxy is filled here while s is still open, so its fields stay readable after the
		// session ends; an object that is already initialized is returned unchanged.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<HMDevice> findAll() {
	  return super.findAll();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<HMDevice> findAll(Order defaultOrder) {
	  return (List<HMDevice>) super.findAll(defaultOrder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<HMDevice> findAll(Session s, Order defaultOrder) {
	  return (List<HMDevice>) super.findAll(s, defaultOrder);
	}
	
	
	public Long save(HMDevice hMDevice) {
		return (Long) super.save(hMDevice);
	}
	
	public Long save(HMDevice hMDevice, Session s) {
		return (Long) save((Object) hMDevice, s);
	}

	public void saveOrUpdate(HMDevice hMDevice) {
		saveOrUpdate((Object) hMDevice);
	}

	public void saveOrUpdate(HMDevice hMDevice, Session s) {
		saveOrUpdate((Object) hMDevice, s);
	}

	public void update(HMDevice hMDevice) {
		update((Object) hMDevice);
	}

	public void update(HMDevice hMDevice, Session s) {
		update((Object) hMDevice, s);
	}

	public void delete(long hMDeviceId) {
		// The id is first turned into an object through load, and that object is then deleted.
		delete((Object) load(hMDeviceId));
	}

	public void delete(long hMDeviceId, Session s) {
		delete((Object) load(hMDeviceId, s), s);
	}
	
	public void delete(HMDevice hMDevice) {
		delete((Object) hMDevice);
	}

	public void delete(HMDevice hMDevice, Session s) {
		delete((Object) hMDevice, s);
	}

	public void refresh(HMDevice hMDevice, Session s) {
		refresh((Object) hMDevice, s);
	}
}

/*
 * Supplies MonitoredDevice-typed persistence on top of the inherited root DAO. The entity class
 * and a default sort by name are handed to the inherited code, and each typed method casts or
 * widens its value and then delegates. A single MonitoredDeviceDAO is created on first use and
 * kept in a static field. Methods that take a Session work in the caller's session.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.MonitoredDeviceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseMonitoredDeviceDAO extends _RootDAO {

	public static MonitoredDeviceDAO instance;
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return MonitoredDeviceDAO
	 */
	public static MonitoredDeviceDAO getInstance() {
		if (null == instance) instance = new MonitoredDeviceDAO();
		return instance;
	}
	
	@Override
	public Class getReferenceClass() { 
		return ae.galdetor.arena.networkManager.db.model.MonitoredDevice.class;
	}
	
	@Override
	public Order getDefaultOrder() {
		// Sorts ascending by the name property: devices named "core2" and "core1" come back as
		// "core1", "core2" wherever this default applies.
		return Order.asc("name");
	}
	
	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.MonitoredDevice
	 */
	public MonitoredDevice cast(Object object) {
		return (MonitoredDevice) object;
	}

	public MonitoredDevice get(Long monitoredDeviceId) {
		// The Long id goes to the inherited get unchanged, together with MonitoredDevice.class as
		// the entity type.
		return (MonitoredDevice) get(getReferenceClass(), monitoredDeviceId);
	}

	public MonitoredDevice get(Long monitoredDeviceId, Session s) {
		return (MonitoredDevice) get(getReferenceClass(), monitoredDeviceId, s);
	}

	public MonitoredDevice load(Long monitoredDeviceId) {
		return (MonitoredDevice) load(getReferenceClass(), monitoredDeviceId);
	}

	public MonitoredDevice load(Long monitoredDeviceId, Session s) {
		return (MonitoredDevice) load(getReferenceClass(), monitoredDeviceId, s);
	}

	public MonitoredDevice loadInitialize(Long monitoredDeviceId, Session s) {
		MonitoredDevice obj = load(monitoredDeviceId, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MonitoredDevice> findAll() {
	  return super.findAll();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MonitoredDevice> findAll(Order defaultOrder) {
	  // An explicit Order replaces the name sort for this call only, and the list is cast without
	  // checking its elements.
	  return (List<MonitoredDevice>) super.findAll(defaultOrder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<MonitoredDevice> findAll(Session s, Order defaultOrder) {
	  return (List<MonitoredDevice>) super.findAll(s, defaultOrder);
	}
	
	
	public Long save(MonitoredDevice monitoredDevice) {
		return (Long) super.save(monitoredDevice);
	}
	
	public Long save(MonitoredDevice monitoredDevice, Session s) {
		// The Object cast selects the inherited save that takes a session, and the returned
		// identifier is then cast to Long.
		return (Long) save((Object) monitoredDevice, s);
	}

	public void saveOrUpdate(MonitoredDevice monitoredDevice) {
		saveOrUpdate((Object) monitoredDevice);
	}

	public void saveOrUpdate(MonitoredDevice monitoredDevice, Session s) {
		saveOrUpdate((Object) monitoredDevice, s);
	}

	public void update(MonitoredDevice monitoredDevice) {
		update((Object) monitoredDevice);
	}

	public void update(MonitoredDevice monitoredDevice, Session s) {
		update((Object) monitoredDevice, s);
	}

	public void delete(Long monitoredDeviceId) {
		delete((Object) load(monitoredDeviceId));
	}

	public void delete(Long monitoredDeviceId, Session s) {
		// The device is loaded and deleted in the same session s.
		delete((Object) load(monitoredDeviceId, s), s);
	}
	
	public void delete(MonitoredDevice monitoredDevice) {
		delete((Object) monitoredDevice);
	}

	public void delete(MonitoredDevice monitoredDevice, Session s) {
		delete((Object) monitoredDevice, s);
	}

	public void refresh(MonitoredDevice monitoredDevice, Session s) {
		// Hands the device to the inherited refresh in session s, widened to Object so this
		// overload does not call itself.
		refresh((Object) monitoredDevice, s);
	}
}

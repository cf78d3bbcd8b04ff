/*
 * Exposes InterfaceVlanPort storage through typed wrappers around the inherited root DAO, which
 * receives InterfaceVlanPort.class from getReferenceClass on every get and load. Reads come in
 * pairs, with and without a Session. Writes widen the entity to Object before delegating, and
 * deletes by id resolve the entity through load first. A single instance is created on demand and
 * shared through a static field, and no default sort is defined.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.InterfaceVlanPortDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseInterfaceVlanPortDAO extends _RootDAO {

	public static InterfaceVlanPortDAO instance;
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return InterfaceVlanPortDAO
	 */
	public static InterfaceVlanPortDAO getInstance() {
		if (null == instance) instance = new InterfaceVlanPortDAO();
		return instance;
	}
	
	@Override
	public Class getReferenceClass() { 
		// Every typed get and load below passes this class to the inherited lookup, so it fixes
		// which mapped entity the ids refer to.
		return ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort.class;
	}
	
	@Override
	public Order getDefaultOrder() {
		return null;
	}
	
	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort
	 */
	public InterfaceVlanPort cast(Object object) {
		// Plain cast: null comes back as null, and an object of any other type throws
		// ClassCastException.
		return (InterfaceVlanPort) object;
	}

	public InterfaceVlanPort get(Long interfaceVlanPortId) {
		return (InterfaceVlanPort) get(getReferenceClass(), interfaceVlanPortId);
	}

	public InterfaceVlanPort get(Long interfaceVlanPortId, Session s) {
		// Looks the id up in the caller's session s rather than in one chosen by the inherited
		// code.
		return (InterfaceVlanPort) get(getReferenceClass(), interfaceVlanPortId, s);
	}

	public InterfaceVlanPort load(Long interfaceVlanPortId) {
		return (InterfaceVlanPort) load(getReferenceClass(), interfaceVlanPortId);
	}

	public InterfaceVlanPort load(Long interfaceVlanPortId, Session s) {
		return (InterfaceVlanPort) load(getReferenceClass(), interfaceVlanPortId, s);
	}

	public InterfaceVlanPort loadInitialize(Long interfaceVlanPortId, Session s) {
		InterfaceVlanPort obj = load(interfaceVlanPortId, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<InterfaceVlanPort> findAll() {
	  return super.findAll();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<InterfaceVlanPort> findAll(Order defaultOrder) {
	  // The caller's Order replaces the default for this call, for example an ascending sort on a
	  // property of InterfaceVlanPort; the result is cast without checking its elements.
	  return (List<InterfaceVlanPort>) super.findAll(defaultOrder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<InterfaceVlanPort> findAll(Session s, Order defaultOrder) {
	  return (List<InterfaceVlanPort>) super.findAll(s, defaultOrder);
	}
	
	
	public Long save(InterfaceVlanPort interfaceVlanPort) {
		return (Long) super.save(interfaceVlanPort);
	}
	
	public Long save(InterfaceVlanPort interfaceVlanPort, Session s) {
		return (Long) save((Object) interfaceVlanPort, s);
	}

	public void saveOrUpdate(InterfaceVlanPort interfaceVlanPort) {
		saveOrUpdate((Object) interfaceVlanPort);
	}

	public void saveOrUpdate(InterfaceVlanPort interfaceVlanPort, Session s) {
		// The entity is widened to Object so the call resolves to the inherited saveOrUpdate; with
		// the typed argument it would call this same overload again.
		saveOrUpdate((Object) interfaceVlanPort, s);
	}

	public void update(InterfaceVlanPort interfaceVlanPort) {
		update((Object) interfaceVlanPort);
	}

	public void update(InterfaceVlanPort interfaceVlanPort, Session s) {
		update((Object) interfaceVlanPort, s);
	}

	public void delete(Long interfaceVlanPortId) {
		delete((Object) load(interfaceVlanPortId));
	}

	public void delete(Long interfaceVlanPortId, Session s) {
		delete((Object) load(interfaceVlanPortId, s), s);
	}
	
	public void delete(InterfaceVlanPort interfaceVlanPort) {
		delete((Object) interfaceVlanPort);
	}

	public void delete(InterfaceVlanPort interfaceVlanPort, Session s) {
		delete((Object) interfaceVlanPort, s);
	}

	public void refresh(InterfaceVlanPort interfaceVlanPort, Session s) {
		refresh((Object) interfaceVlanPort, s);
	}
}

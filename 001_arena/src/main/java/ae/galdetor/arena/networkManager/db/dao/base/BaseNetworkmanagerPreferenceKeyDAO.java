/*
 * Gives typed access to NetworkmanagerPreferenceKey records keyed by Long. Each method hands its
 * work to the matching Object-based method inherited from _RootDAO and casts the result back to
 * the entity type. Callers share one DAO object obtained through getInstance. Overloads that take
 * a Session run against that session, while the others leave the choice of session to the
 * inherited code. No findAll overloads are declared, and getDefaultOrder supplies no ordering.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerPreferenceKey;

import org.hibernate.Hibernate;
import org.hibernate.Session;

public abstract class BaseNetworkmanagerPreferenceKeyDAO extends _RootDAO{

	/**
	 * Holds the shared DAO. The field is public and writable, so setting it to null makes the next
	 * getInstance call build a new NetworkmanagerPreferenceKeyDAO.
	 */
	public static NetworkmanagerPreferenceKeyDAO instance = null;

	public static NetworkmanagerPreferenceKeyDAO getInstance() {
		if (null == instance) {
			instance = new NetworkmanagerPreferenceKeyDAO();
		}
		return instance;
	}

	/**
	 * Every typed get and load below passes this class to the inherited lookup, so it decides
	 * which mapped entity is read.
	 */
	public Class getReferenceClass() {
		return NetworkmanagerPreferenceKey.class;
	}

	public org.hibernate.criterion.Order getDefaultOrder() {
		return null;
	}

	/**
	 * This is an unchecked narrowing: an object of another type throws ClassCastException, and
	 * null comes back as null.
	 */
	public NetworkmanagerPreferenceKey cast(Object object) {
		return (NetworkmanagerPreferenceKey) object;
	}

	public NetworkmanagerPreferenceKey get(Long key) {
		return (NetworkmanagerPreferenceKey) get(getReferenceClass(), key);
	}

	public NetworkmanagerPreferenceKey get(Long key, Session s) {
		return (NetworkmanagerPreferenceKey) get(getReferenceClass(), key, s);
	}

	public NetworkmanagerPreferenceKey load(Long key) {
		return (NetworkmanagerPreferenceKey) load(getReferenceClass(), key);
	}

	public NetworkmanagerPreferenceKey load(Long key, Session s) {
		return (NetworkmanagerPreferenceKey) load(getReferenceClass(), key, s);
	}

	/**
	 * Loads the record by key in the given session. If Hibernate returns a proxy that is not yet
	 * filled, Hibernate.initialize fills it, so its fields can still be read after that session
	 * ends.
	 */
	public NetworkmanagerPreferenceKey loadInitialize(Long key, Session s) {
		NetworkmanagerPreferenceKey obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public Long save(NetworkmanagerPreferenceKey networkmanagerPreferenceKey) {
		return (Long) super.save(networkmanagerPreferenceKey);
	}

	public Long save(NetworkmanagerPreferenceKey networkmanagerPreferenceKey,
			Session s) {
		return (Long) save((Object) networkmanagerPreferenceKey, s);
	}

	public void saveOrUpdate(NetworkmanagerPreferenceKey networkmanagerPreferenceKey) {
		saveOrUpdate((Object) networkmanagerPreferenceKey);
	}

	public void saveOrUpdate(NetworkmanagerPreferenceKey networkmanagerPreferenceKey,
			Session s) {
		saveOrUpdate((Object) networkmanagerPreferenceKey, s);
	}

	public void update(NetworkmanagerPreferenceKey networkmanagerPreferenceKey) {
		update((Object) networkmanagerPreferenceKey);
	}

	public void update(NetworkmanagerPreferenceKey networkmanagerPreferenceKey, Session s) {
		update((Object) networkmanagerPreferenceKey, s);
	}

	/**
	 * Loads the record by id first, then deletes the object that load returns, so the inherited
	 * delete always receives an entity rather than a bare id.
	 */
	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(NetworkmanagerPreferenceKey networkmanagerPreferenceKey) {
		delete((Object) networkmanagerPreferenceKey);
	}

	public void delete(NetworkmanagerPreferenceKey networkmanagerPreferenceKey, Session s) {
		delete((Object) networkmanagerPreferenceKey, s);
	}

	public void refresh(NetworkmanagerPreferenceKey networkmanagerPreferenceKey, Session s) {
		refresh((Object) networkmanagerPreferenceKey, s);
	}

}

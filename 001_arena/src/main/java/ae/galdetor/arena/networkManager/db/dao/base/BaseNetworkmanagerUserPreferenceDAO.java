/*
 * Gives typed access to NetworkmanagerUserPreference records keyed by Long. Each method passes its
 * entity or key to the Object-based method of the same name in _RootDAO and casts the answer back.
 * One shared object comes from getInstance. Each operation has a variant that uses a
 * caller-supplied Session and a variant that leaves session handling to the inherited code. Like
 * the preference-key DAO, it returns null as its default order and declares no findAll overloads.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerUserPreferenceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerUserPreference;

import org.hibernate.Hibernate;
import org.hibernate.Session;

public abstract class BaseNetworkmanagerUserPreferenceDAO extends _RootDAO{

	/**
	 * The shared instance is created lazily and is public, so code elsewhere can replace it or
	 * reset it to null to force a new one.
	 */
	public static NetworkmanagerUserPreferenceDAO instance = null;

	/**
	 * Builds the subclass on the first call only; every later call returns that same object until
	 * the field is changed.
	 */
	public static NetworkmanagerUserPreferenceDAO getInstance() {
		if (null == instance) {
			instance = new NetworkmanagerUserPreferenceDAO();
		}
		return instance;
	}

	public Class getReferenceClass() {
		return NetworkmanagerUserPreference.class;
	}

	public org.hibernate.criterion.Order getDefaultOrder() {
		return null;
	}

	/**
	 * Narrows without checking: a wrong type raises ClassCastException, and null passes through
	 * unchanged.
	 */
	public NetworkmanagerUserPreference cast(Object object) {
		return (NetworkmanagerUserPreference) object;
	}

	public NetworkmanagerUserPreference get(Long key) {
		return (NetworkmanagerUserPreference) get(getReferenceClass(), key);
	}

	public NetworkmanagerUserPreference get(Long key, Session s) {
		return (NetworkmanagerUserPreference) get(getReferenceClass(), key, s);
	}

	public NetworkmanagerUserPreference load(Long key) {
		return (NetworkmanagerUserPreference) load(getReferenceClass(), key);
	}

	public NetworkmanagerUserPreference load(Long key, Session s) {
		return (NetworkmanagerUserPreference) load(getReferenceClass(), key, s);
	}

	/**
	 * Calls load in the supplied session and then forces a proxy to initialise if needed, so
	 * callers get an object whose state is already read while the session is open.
	 */
	public NetworkmanagerUserPreference loadInitialize(Long key, Session s) {
		NetworkmanagerUserPreference obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * The inherited save returns a plain Object identifier. The cast assumes it is a Long, so any
	 * other identifier type throws ClassCastException here.
	 */
	public Long save(NetworkmanagerUserPreference networkmanagerUserPreference) {
		return (Long) super.save(networkmanagerUserPreference);
	}

	public Long save(NetworkmanagerUserPreference networkmanagerUserPreference,
			Session s) {
		return (Long) save((Object) networkmanagerUserPreference, s);
	}

	public void saveOrUpdate(NetworkmanagerUserPreference networkmanagerUserPreference) {
		saveOrUpdate((Object) networkmanagerUserPreference);
	}

	public void saveOrUpdate(NetworkmanagerUserPreference networkmanagerUserPreference,
			Session s) {
		saveOrUpdate((Object) networkmanagerUserPreference, s);
	}

	public void update(NetworkmanagerUserPreference networkmanagerUserPreference) {
		update((Object) networkmanagerUserPreference);
	}

	public void update(NetworkmanagerUserPreference networkmanagerUserPreference, Session s) {
		update((Object) networkmanagerUserPreference, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	/**
	 * Both the load and the delete use the same session s, so the lookup and the removal happen in
	 * one session.
	 */
	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(NetworkmanagerUserPreference networkmanagerUserPreference) {
		delete((Object) networkmanagerUserPreference);
	}

	public void delete(NetworkmanagerUserPreference networkmanagerUserPreference, Session s) {
		delete((Object) networkmanagerUserPreference, s);
	}

	public void refresh(NetworkmanagerUserPreference networkmanagerUserPreference, Session s) {
		refresh((Object) networkmanagerUserPreference, s);
	}

}

/*
 * Gives NetworkmanagerGlobalPreference rows typed get, load, save, update, delete and refresh
 * calls. Each call delegates to the inherited root DAO, passing either the entity class or the
 * entity widened to Object. No typed findAll overrides are declared here, so listing goes through
 * the inherited signatures and returns whatever they return. A single
 * NetworkmanagerGlobalPreferenceDAO is created on demand and shared through a static field, and no
 * default sort order is set.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerGlobalPreferenceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.NetworkmanagerGlobalPreference;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseNetworkmanagerGlobalPreferenceDAO extends _RootDAO {

	/**
	 * Shared instance; it is public, so an assignment made elsewhere is what getInstance returns.
	 */
	public static NetworkmanagerGlobalPreferenceDAO instance;
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return NetworkmanagerGlobalPreferenceDAO
	 */
	public static NetworkmanagerGlobalPreferenceDAO getInstance() {
		if (null == instance) instance = new NetworkmanagerGlobalPreferenceDAO();
		return instance;
	}
	
	@Override
	public Class getReferenceClass() { 
		return ae.galdetor.arena.networkManager.db.model.NetworkmanagerGlobalPreference.class;
	}
	
	@Override
	public Order getDefaultOrder() {
		// Returns null instead of an Order, so the inherited listing gets no sort rule from this
		// class.
		return null;
	}
	
	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.NetworkmanagerGlobalPreference
	 */
	public NetworkmanagerGlobalPreference cast(Object object) {
		return (NetworkmanagerGlobalPreference) object;
	}

	public NetworkmanagerGlobalPreference get(Long networkmanagerGlobalPreferenceId) {
		// Passes the Long id unchanged to the inherited get with this entity class, and casts
		// whatever comes back.
		return (NetworkmanagerGlobalPreference) get(getReferenceClass(), networkmanagerGlobalPreferenceId);
	}

	public NetworkmanagerGlobalPreference get(Long networkmanagerGlobalPreferenceId, Session s) {
		return (NetworkmanagerGlobalPreference) get(getReferenceClass(), networkmanagerGlobalPreferenceId, s);
	}

	public NetworkmanagerGlobalPreference load(Long networkmanagerGlobalPreferenceId) {
		return (NetworkmanagerGlobalPreference) load(getReferenceClass(), networkmanagerGlobalPreferenceId);
	}

	public NetworkmanagerGlobalPreference load(Long networkmanagerGlobalPreferenceId, Session s) {
		return (NetworkmanagerGlobalPreference) load(getReferenceClass(), networkmanagerGlobalPreferenceId, s);
	}

	public NetworkmanagerGlobalPreference loadInitialize(Long networkmanagerGlobalPreferenceId, Session s) {
		// Fills a lazy proxy while s is open, so the preference can be read after the session
		// ends; an already initialized object is returned as is.
		NetworkmanagerGlobalPreference obj = load(networkmanagerGlobalPreferenceId, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	
	public Long save(NetworkmanagerGlobalPreference networkmanagerGlobalPreference) {
		// The inherited save returns the identifier, which is cast to Long; an identifier of any
		// other type throws ClassCastException here.
		return (Long) super.save(networkmanagerGlobalPreference);
	}
	
	public Long save(NetworkmanagerGlobalPreference networkmanagerGlobalPreference, Session s) {
		return (Long) save((Object) networkmanagerGlobalPreference, s);
	}

	public void saveOrUpdate(NetworkmanagerGlobalPreference networkmanagerGlobalPreference) {
		saveOrUpdate((Object) networkmanagerGlobalPreference);
	}

	public void saveOrUpdate(NetworkmanagerGlobalPreference networkmanagerGlobalPreference, Session s) {
		saveOrUpdate((Object) networkmanagerGlobalPreference, s);
	}

	public void update(NetworkmanagerGlobalPreference networkmanagerGlobalPreference) {
		update((Object) networkmanagerGlobalPreference);
	}

	public void update(NetworkmanagerGlobalPreference networkmanagerGlobalPreference, Session s) {
		update((Object) networkmanagerGlobalPreference, s);
	}

	public void delete(Long networkmanagerGlobalPreferenceId) {
		// Without a session argument, both the load and the delete leave session choice to the
		// inherited code.
		delete((Object) load(networkmanagerGlobalPreferenceId));
	}

	public void delete(Long networkmanagerGlobalPreferenceId, Session s) {
		delete((Object) load(networkmanagerGlobalPreferenceId, s), s);
	}
	
	public void delete(NetworkmanagerGlobalPreference networkmanagerGlobalPreference) {
		delete((Object) networkmanagerGlobalPreference);
	}

	public void delete(NetworkmanagerGlobalPreference networkmanagerGlobalPreference, Session s) {
		delete((Object) networkmanagerGlobalPreference, s);
	}

	public void refresh(NetworkmanagerGlobalPreference networkmanagerGlobalPreference, Session s) {
		// Widened to Object so the inherited refresh with a session is called rather than this
		// overload.
		refresh((Object) networkmanagerGlobalPreference, s);
	}
}

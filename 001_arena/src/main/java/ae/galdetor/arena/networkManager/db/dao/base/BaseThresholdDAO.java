/*
 * Provides Threshold-typed access to the untyped persistence methods inherited from _RootDAO,
 * using Threshold.class as the entity type and Long keys. Results are cast back to Threshold, and
 * new identifiers to Long. Every operation also has a form that takes an explicit Hibernate
 * Session, so callers can run several steps in one session. getInstance lazily creates a single
 * ThresholdDAO, and later calls share it.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ThresholdDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseThresholdDAO extends _RootDAO{

	// instance holders
	public static ThresholdDAO instance;

	// class for underlying entity model
	public Class getReferenceClass(){
		return ae.galdetor.arena.networkManager.db.model.Threshold.class;
	}

	public static ThresholdDAO getInstance(){
		// Constructed only when still null. Later calls reuse the stored instance.
		if (null == instance) instance = new ThresholdDAO();
		return instance;
	}

	public Order getDefaultOrder() {
		// Returns null, so Threshold has no default ordering here.
		return null;
	}

	public ae.galdetor.arena.networkManager.db.model.Threshold cast(Object object){
		// Passes null through unchanged. Any non-Threshold argument throws ClassCastException.
		return (ae.galdetor.arena.networkManager.db.model.Threshold) object;
	}

	public ae.galdetor.arena.networkManager.db.model.Threshold get(Long key) 
	{
		// Hands Threshold.class and the key to the inherited lookup, then casts the untyped
		// result.
		return (ae.galdetor.arena.networkManager.db.model.Threshold) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.Threshold get(Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Threshold) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.Threshold load(Long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Threshold) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.Threshold load(Long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Threshold) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.Threshold loadInitialize(Long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.Threshold obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Loads an uninitialized proxy from the database inside session s, so the returned
			// Threshold is usable after the session ends. Already-loaded objects are left as they
			// are.
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public List<ae.galdetor.arena.networkManager.db.model.Threshold> findAll()
	{
		return super.findAll();
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.Threshold> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.Threshold> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}



	public Long save(ae.galdetor.arena.networkManager.db.model.Threshold threshold)
	{
		// The identifier returned by the inherited save is cast to Long. A non-Long identifier
		// type would throw ClassCastException here.
		return (Long) super.save(threshold);
	}

	public Long save(ae.galdetor.arena.networkManager.db.model.Threshold threshold, Session s)
	{
		// The Object cast makes this bind to the inherited save(Object, Session) rather than
		// recursing into itself until StackOverflowError.
		return (Long) save((Object) threshold, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.Threshold threshold)
	{
		saveOrUpdate((Object) threshold);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.Threshold threshold, Session s)
	{
		// Same Object cast as in save, so the inherited saveOrUpdate runs instead of this
		// overload.
		saveOrUpdate((Object) threshold, s);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.Threshold threshold) 
	{
		update((Object) threshold);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.Threshold threshold, Session s) 
	{
		update((Object) threshold, s);
	}

	public void delete(Long id) 
	{
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) 
	{
		// Both the load and the delete run in session s, so the fetched Threshold is attached to
		// the deleting session.
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.Threshold threshold) 
	{
		delete((Object) threshold);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.Threshold threshold, Session s) 
	{
		delete((Object) threshold, s);
	}

	public void refresh(ae.galdetor.arena.networkManager.db.model.Threshold obj, Session s) 
	{
		refresh((Object) obj, s);
	}

}

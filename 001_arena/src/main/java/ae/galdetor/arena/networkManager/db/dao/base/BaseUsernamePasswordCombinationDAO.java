/*
 * Adds typed data access for UsernamePasswordCombination entities on top of the Object-based
 * operations inherited from _RootDAO. It names UsernamePasswordCombination.class as the entity
 * type and casts results back. Unlike the other DAOs in this package, keys and generated
 * identifiers are Integer rather than Long. Each operation has a variant that runs in a Hibernate
 * Session supplied by the caller, so several calls can share one session, and a variant without
 * it. getInstance lazily creates one shared UsernamePasswordCombinationDAO.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.UsernamePasswordCombinationDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseUsernamePasswordCombinationDAO extends _RootDAO{

	// instance holders
	public static UsernamePasswordCombinationDAO instance;

	// class for underlying entity model
	public Class getReferenceClass(){
		return ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination.class;
	}

	public static UsernamePasswordCombinationDAO getInstance(){
		// The DAO is built only when the field is null, so repeated calls return the same object.
		if (null == instance) instance = new UsernamePasswordCombinationDAO();
		return instance;
	}

	public Order getDefaultOrder() {
		// Null: no default sort order is defined for this entity.
		return null;
	}

	public ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination cast(Object object){
		// A null argument is returned as null. Any other type throws ClassCastException.
		return (ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination) object;
	}

	public ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination get(Integer key) 
	{
		// Keys here are Integer, so a Long key cannot be passed to this overload. The untyped
		// result of the inherited lookup is cast to UsernamePasswordCombination.
		return (ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination) get(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination get(Integer key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination) get(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination load(Integer key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination) load(getReferenceClass(), key);
	}

	public ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination load(Integer key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination) load(getReferenceClass(), key, s);
	}

	public ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination loadInitialize(Integer key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// If load returned an uninitialized Hibernate proxy, this fetches its state while
			// session s is open, so the object can be read once the session is closed.
			// Already-loaded objects skip this step.
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public List<ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination> findAll()
	{
		return super.findAll();
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}



	public Integer save(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination usernamePasswordCombination)
	{
		// The generated identifier is cast to Integer to match this entity's key type. A mapping
		// that produces a Long identifier would throw ClassCastException here.
		return (Integer) super.save(usernamePasswordCombination);
	}

	public Integer save(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination usernamePasswordCombination, Session s)
	{
		// The (Object) cast selects the inherited save(Object, Session). Leaving it out would make
		// this overload call itself until the stack overflows.
		return (Integer) save((Object) usernamePasswordCombination, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination usernamePasswordCombination)
	{
		saveOrUpdate((Object) usernamePasswordCombination);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination usernamePasswordCombination, Session s)
	{
		// Casting to Object binds to the inherited saveOrUpdate and avoids recursing into this
		// method.
		saveOrUpdate((Object) usernamePasswordCombination, s);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination usernamePasswordCombination) 
	{
		update((Object) usernamePasswordCombination);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination usernamePasswordCombination, Session s) 
	{
		update((Object) usernamePasswordCombination, s);
	}

	public void delete(Integer id) 
	{
		// Loads the entity by its Integer id and deletes the loaded object through the inherited
		// delete(Object).
		delete((Object) load(id));
	}

	public void delete(Integer id, Session s) 
	{
		// Performs both the load and the delete in session s, so the removed entity is the one
		// attached to that session.
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination usernamePasswordCombination) 
	{
		delete((Object) usernamePasswordCombination);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination usernamePasswordCombination, Session s) 
	{
		delete((Object) usernamePasswordCombination, s);
	}

	public void refresh(ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination obj, Session s) 
	{
		// Reloads the object's state through session s via the inherited refresh. The Object cast
		// keeps the call from resolving to this overload.
		refresh((Object) obj, s);
	}


}

/*
 * Typed data access for AcBackupCaptivePortalUser entities over _RootDAO. Lookup methods pass
 * AcBackupCaptivePortalUser.class from getReferenceClass with a Long key to the generic get or
 * load and cast the result. Write methods pass the entity as an Object so that _RootDAO's Object
 * overloads run and not this class's typed ones. Each operation comes in a form without a session
 * argument and one that uses the caller's Session. Queries that use getDefaultOrder sort users by
 * name.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupCaptivePortalUserDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortalUser;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcBackupCaptivePortalUserDAO  extends _RootDAO
{

	public static AcBackupCaptivePortalUserDAO instance;

	/**
	 * Lazy creation: the AcBackupCaptivePortalUserDAO is built on the first call and returned on
	 * every later call.
	 */
	public static AcBackupCaptivePortalUserDAO getInstance() {
		if (instance == null) {
			instance = new AcBackupCaptivePortalUserDAO();
		}

		return instance;
	}
	

	public Class getReferenceClass() {
		return AcBackupCaptivePortalUser.class;
	}

	public Order getDefaultOrder() {
		// Users sort ascending by the "name" property unless the caller passes another Order.
		return Order.asc("name");
	}

	/**
	 * Cast the object as an AcBackupCaptivePortalUser
	 */
	public AcBackupCaptivePortalUser cast(Object object) {
		return (AcBackupCaptivePortalUser) object;
	}

	public AcBackupCaptivePortalUser get(Long key)
	{
		return (AcBackupCaptivePortalUser) get(getReferenceClass(), key);
	}

	public AcBackupCaptivePortalUser get(Long key, Session s)
	{
		// The generic get receives the entity class and key, and its result is cast to
		// AcBackupCaptivePortalUser.
		return (AcBackupCaptivePortalUser) get(getReferenceClass(), key, s);
	}

	public AcBackupCaptivePortalUser load(Long key)
	{
		return (AcBackupCaptivePortalUser) load(getReferenceClass(), key);
	}

	public AcBackupCaptivePortalUser load(Long key, Session s)
	{
		return (AcBackupCaptivePortalUser) load(getReferenceClass(), key, s);
	}
	
	public AcBackupCaptivePortalUser loadInitialize(Long key, Session s) 
	{
		AcBackupCaptivePortalUser obj = load(key, s);
		// Only a proxy that has not yet been loaded is initialized, through session s, which must
		// still be open.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<AcBackupCaptivePortalUser> findAll() 
	{
		return super.findAll();
	}

	public List<AcBackupCaptivePortalUser> findAll(Order defaultOrder) 
	{
		return super.findAll(defaultOrder);
	}

	public List<AcBackupCaptivePortalUser> findAll(Session s, Order defaultOrder) 
	{
		// Runs the query in the caller's session with the given order and narrows the result to
		// List<AcBackupCaptivePortalUser>.
		return super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupCaptivePortalUser acBackupCaptivePortolUser) {
		return (Long) super.save(acBackupCaptivePortolUser);
	}
	
	public Long save(AcBackupCaptivePortalUser acBackupCaptivePortolUser, Session s) {
		// Casting to Object selects _RootDAO's save(Object, Session); without the cast this
		// overload would recurse into itself.
		return (Long) save((Object) acBackupCaptivePortolUser, s);
	}

	public void saveOrUpdate(AcBackupCaptivePortalUser acBackupCaptivePortolUser) {
		saveOrUpdate((Object) acBackupCaptivePortolUser);
	}

	public void saveOrUpdate(AcBackupCaptivePortalUser acBackupCaptivePortolUser, Session s) {
		// Same Object-cast routing for saveOrUpdate inside the given session.
		saveOrUpdate((Object) acBackupCaptivePortolUser, s);
	}
	
	public void update(AcBackupCaptivePortalUser acBackupCaptivePortolUser) {
		update((Object) acBackupCaptivePortolUser);
	}

	public void update(AcBackupCaptivePortalUser acBackupCaptivePortolUser, Session s) {
		update((Object) acBackupCaptivePortolUser, s);
	}

	public void delete(Long id) {
		// The user is loaded by id first, then deleted through _RootDAO's delete(Object).
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupCaptivePortalUser acBackupCaptivePortolUser) {
		delete((Object) acBackupCaptivePortolUser);
	}

	public void delete(AcBackupCaptivePortalUser acBackupCaptivePortolUser, Session s) {
		delete((Object) acBackupCaptivePortolUser, s);
	}
	
	public void refresh(AcBackupCaptivePortalUser acBackupCaptivePortolUser, Session s) {
		// Refreshes the given user through _RootDAO's refresh(Object, Session) in the session s.
		refresh((Object) acBackupCaptivePortolUser, s);
	}
}

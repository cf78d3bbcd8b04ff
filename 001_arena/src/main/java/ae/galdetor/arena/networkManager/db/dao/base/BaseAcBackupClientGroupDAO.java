/*
 * Typed data access for AcBackupClientGroup entities over _RootDAO. Unlike the Long-keyed DAOs,
 * lookups and deletes by id take a primitive long, which is boxed into a Long before the call is
 * forwarded. Because the key is primitive, a null id can never reach the generic get or load.
 * Results are cast back to AcBackupClientGroup or Long, and the write methods forward as Object to
 * _RootDAO.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupClientGroupDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupClientGroup;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcBackupClientGroupDAO extends _RootDAO 
{

	public static AcBackupClientGroupDAO instance;

	/**
	 * Creates the client-group DAO on the first call only and then keeps returning it.
	 */
	public static AcBackupClientGroupDAO getInstance() {
		if (instance == null) {
			instance = new AcBackupClientGroupDAO();
		}

		return instance;
	}
	

	public Class getReferenceClass() {
		return AcBackupClientGroup.class;
	}

	public Order getDefaultOrder() {
		// Client groups sort ascending by "name" by default.
		return Order.asc("name");
	}

	/**
	 * Cast the object as an AcBackupClientGroup
	 */
	public AcBackupClientGroup cast(Object object) {
		return (AcBackupClientGroup) object;
	}

	public AcBackupClientGroup get(long key)
	{
		// The primitive key is boxed with new Long(key); for example, get(5) looks up the Long 5
		// for AcBackupClientGroup.class.
		return (AcBackupClientGroup) get(getReferenceClass(), new Long(key));
	}

	public AcBackupClientGroup get(long key, Session s)
	{
		return (AcBackupClientGroup) get(getReferenceClass(), new Long(key), s);
	}

	public AcBackupClientGroup load(long key)
	{
		// A caller holding a Long is unboxed to reach this method, so a null Long throws
		// NullPointerException before any lookup runs.
		return (AcBackupClientGroup) load(getReferenceClass(), new Long(key));
	}

	public AcBackupClientGroup load(long key, Session s)
	{
		return (AcBackupClientGroup) load(getReferenceClass(), new Long(key), s);
	}
	
	public AcBackupClientGroup loadInitialize(long key, Session s) 
	{
		AcBackupClientGroup obj = load(key, s);
		// Fills a still-lazy proxy from the database within s, so the returned group is usable
		// after the session closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<AcBackupClientGroup> findAll() 
	{
		return super.findAll();
	}

	public List<AcBackupClientGroup> findAll(Order defaultOrder) 
	{
		return super.findAll(defaultOrder);
	}

	public List<AcBackupClientGroup> findAll(Session s, Order defaultOrder) 
	{
		return super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupClientGroup acBackupClientGroup) {
		// The identifier returned by _RootDAO's save is cast to Long.
		return (Long) super.save(acBackupClientGroup);
	}
	
	public Long save(AcBackupClientGroup acBackupClientGroup, Session s) {
		// The (Object) cast makes this call reach _RootDAO's save(Object, Session) rather than
		// recursing into this overload.
		return (Long) save((Object) acBackupClientGroup, s);
	}

	public void saveOrUpdate(AcBackupClientGroup acBackupClientGroup) {
		saveOrUpdate((Object) acBackupClientGroup);
	}

	public void saveOrUpdate(AcBackupClientGroup acBackupClientGroup, Session s) {
		saveOrUpdate((Object) acBackupClientGroup, s);
	}
	
	public void update(AcBackupClientGroup acBackupClientGroup) {
		update((Object) acBackupClientGroup);
	}

	public void update(AcBackupClientGroup acBackupClientGroup, Session s) {
		update((Object) acBackupClientGroup, s);
	}

	public void delete(long id) {
		delete((Object) load(id));
	}

	public void delete(long id, Session s) {
		// Uses the long-keyed load(long, Session), then deletes the result in that same session.
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupClientGroup acBackupClientGroup) {
		delete((Object) acBackupClientGroup);
	}

	public void delete(AcBackupClientGroup acBackupClientGroup, Session s) {
		delete((Object) acBackupClientGroup, s);
	}
	
	public void refresh(AcBackupClientGroup acBackupClientGroup, Session s) {
		// Forwards the refresh to _RootDAO's refresh(Object, Session) for the caller's session.
		refresh((Object) acBackupClientGroup, s);
	}
}

/*
 * Typed data access for AcBackupAp entities built on _RootDAO. getReferenceClass supplies
 * AcBackupAp.class to each generic get or load, and the results are cast back. Every save, update,
 * delete and refresh overload forwards through an Object-typed call so that the _RootDAO method
 * runs rather than the typed one.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupApDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupAp;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcBackupApDAO  extends _RootDAO
{

	public static AcBackupApDAO instance;

	/**
	 * Creates the AcBackupAp DAO on the first call only; later calls return the stored instance.
	 */
	public static AcBackupApDAO getInstance() {
		if (instance == null) {
			instance = new AcBackupApDAO();
		}

		return instance;
	}
	

	public Class getReferenceClass() {
		return AcBackupAp.class;
	}

	public Order getDefaultOrder() {
		// Returns null, so this DAO offers no default Order.
		return null;
	}

	/**
	 * Cast the object as an AcBackupAp
	 */
	public AcBackupAp cast(Object object) {
		return (AcBackupAp) object;
	}

	public AcBackupAp get(Long key)
	{
		return (AcBackupAp) get(getReferenceClass(), key);
	}

	public AcBackupAp get(Long key, Session s)
	{
		return (AcBackupAp) get(getReferenceClass(), key, s);
	}

	public AcBackupAp load(Long key)
	{
		return (AcBackupAp) load(getReferenceClass(), key);
	}

	public AcBackupAp load(Long key, Session s)
	{
		return (AcBackupAp) load(getReferenceClass(), key, s);
	}
	
	public AcBackupAp loadInitialize(Long key, Session s) 
	{
		AcBackupAp obj = load(key, s);
		// A load result that is still a lazy proxy is filled here from the database through the
		// given session.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<AcBackupAp> findAll() 
	{
		return super.findAll();
	}

	public List<AcBackupAp> findAll(Order defaultOrder) 
	{
		return super.findAll(defaultOrder);
	}

	public List<AcBackupAp> findAll(Session s, Order defaultOrder) 
	{
		return super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupAp acBackupAp) {
		// The generated key comes back from _RootDAO and is cast to Long.
		return (Long) super.save(acBackupAp);
	}
	
	public Long save(AcBackupAp acBackupAp, Session s) {
		return (Long) save((Object) acBackupAp, s);
	}

	public void saveOrUpdate(AcBackupAp acBackupAp) {
		saveOrUpdate((Object) acBackupAp);
	}

	public void saveOrUpdate(AcBackupAp acBackupAp, Session s) {
		saveOrUpdate((Object) acBackupAp, s);
	}
	
	public void update(AcBackupAp acBackupAp) {
		update((Object) acBackupAp);
	}

	public void update(AcBackupAp acBackupAp, Session s) {
		update((Object) acBackupAp, s);
	}

	public void delete(Long id) {
		// Without a session argument, the object fetched by load(id) is passed to delete(Object).
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupAp acBackupAp) {
		delete((Object) acBackupAp);
	}

	public void delete(AcBackupAp acBackupAp, Session s) {
		// Passing the object as Object picks _RootDAO's delete(Object, Session); without the cast
		// this method would call itself.
		delete((Object) acBackupAp, s);
	}
	
	public void refresh(AcBackupAp acBackupAp, Session s) {
		// Forwards to _RootDAO's refresh(Object, Session) using the caller's session.
		refresh((Object) acBackupAp, s);
	}
}

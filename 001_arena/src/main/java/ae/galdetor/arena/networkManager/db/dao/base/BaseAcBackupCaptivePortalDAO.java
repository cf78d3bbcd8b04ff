/*
 * Typed data access for AcBackupCaptivePortal entities over _RootDAO. Lookups pass
 * AcBackupCaptivePortal.class with a Long key to the generic get or load and cast the result.
 * Writes pass the entity on as an Object so that _RootDAO's implementation handles it. Queries
 * that use getDefaultOrder sort by name, and each operation can also run in a Session the caller
 * passes.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupCaptivePortalDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortal;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcBackupCaptivePortalDAO  extends _RootDAO
{

	public static AcBackupCaptivePortalDAO instance;

	/**
	 * Lazily creates the AcBackupCaptivePortalDAO on the first call, then returns that same
	 * instance on every later call.
	 */
	public static AcBackupCaptivePortalDAO getInstance() {
		if (instance == null) {
			instance = new AcBackupCaptivePortalDAO();
		}

		return instance;
	}
	

	public Class getReferenceClass() {
		return AcBackupCaptivePortal.class;
	}

	public Order getDefaultOrder() {
		// Ascending order on the "name" property is the default sort for captive portals.
		return Order.asc("name");
	}

	/**
	 * Cast the object as an AcBackupCaptivePortal
	 */
	public AcBackupCaptivePortal cast(Object object) {
		return (AcBackupCaptivePortal) object;
	}

	public AcBackupCaptivePortal get(Long key)
	{
		return (AcBackupCaptivePortal) get(getReferenceClass(), key);
	}

	public AcBackupCaptivePortal get(Long key, Session s)
	{
		// Looks up the key in the caller's session s, using the entity class from
		// getReferenceClass.
		return (AcBackupCaptivePortal) get(getReferenceClass(), key, s);
	}

	public AcBackupCaptivePortal load(Long key)
	{
		return (AcBackupCaptivePortal) load(getReferenceClass(), key);
	}

	public AcBackupCaptivePortal load(Long key, Session s)
	{
		return (AcBackupCaptivePortal) load(getReferenceClass(), key, s);
	}
	
	public AcBackupCaptivePortal loadInitialize(Long key, Session s) 
	{
		AcBackupCaptivePortal obj = load(key, s);
		// Forces a proxy from load to be populated while s is open, so its fields can be read
		// after the session closes.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<AcBackupCaptivePortal> findAll() 
	{
		return super.findAll();
	}

	public List<AcBackupCaptivePortal> findAll(Order defaultOrder) 
	{
		// The caller picks the sort order here; the result is only typed as
		// List<AcBackupCaptivePortal>.
		return super.findAll(defaultOrder);
	}

	public List<AcBackupCaptivePortal> findAll(Session s, Order defaultOrder) 
	{
		return super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupCaptivePortal acBackupCaptivePortol) {
		// Calls super.save directly rather than the typed overload, then casts the returned
		// identifier to Long.
		return (Long) super.save(acBackupCaptivePortol);
	}
	
	public Long save(AcBackupCaptivePortal acBackupCaptivePortol, Session s) {
		// The (Object) cast chooses _RootDAO's save(Object, Session); leaving it out would make
		// this method call itself.
		return (Long) save((Object) acBackupCaptivePortol, s);
	}

	public void saveOrUpdate(AcBackupCaptivePortal acBackupCaptivePortol) {
		saveOrUpdate((Object) acBackupCaptivePortol);
	}

	public void saveOrUpdate(AcBackupCaptivePortal acBackupCaptivePortol, Session s) {
		saveOrUpdate((Object) acBackupCaptivePortol, s);
	}
	
	public void update(AcBackupCaptivePortal acBackupCaptivePortol) {
		update((Object) acBackupCaptivePortol);
	}

	public void update(AcBackupCaptivePortal acBackupCaptivePortol, Session s) {
		update((Object) acBackupCaptivePortol, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		// The load by id and the delete both run in session s.
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupCaptivePortal acBackupCaptivePortol) {
		delete((Object) acBackupCaptivePortol);
	}

	public void delete(AcBackupCaptivePortal acBackupCaptivePortol, Session s) {
		delete((Object) acBackupCaptivePortol, s);
	}
	
	public void refresh(AcBackupCaptivePortal acBackupCaptivePortol, Session s) {
		// Routes the refresh to _RootDAO's refresh(Object, Session) through an Object cast.
		refresh((Object) acBackupCaptivePortol, s);
	}
}

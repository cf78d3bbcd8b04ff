/*
 * Typed data access for AcBackupAcl records, layered over the generic _RootDAO operations. Each
 * method passes AcBackupAcl.class from getReferenceClass, or the given object, to the matching
 * _RootDAO call and casts the result back to AcBackupAcl or Long, so callers need no casts. Most
 * operations come in two forms, one without a Session argument and one that uses the caller's
 * Session.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupAclDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupAcl;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcBackupAclDAO extends _RootDAO 
{

	public static AcBackupAclDAO instance;

	/**
	 * The concrete AcBackupAclDAO is created on the first call and the same object is returned
	 * afterwards. Because the field is public, other code can also set it directly.
	 */
	public static AcBackupAclDAO getInstance() {
		if (instance == null) {
			instance = new AcBackupAclDAO();
		}

		return instance;
	}
	

	public Class getReferenceClass() {
		return AcBackupAcl.class;
	}

	public Order getDefaultOrder() {
		// Default ordering is ascending by the entity's "name" property.
		return Order.asc("name");
	}

	/**
	 * Cast the object as an AcBackupAcl
	 */
	public AcBackupAcl cast(Object object) {
		return (AcBackupAcl) object;
	}

	public AcBackupAcl get(Long key)
	{
		return (AcBackupAcl) get(getReferenceClass(), key);
	}

	public AcBackupAcl get(Long key, Session s)
	{
		return (AcBackupAcl) get(getReferenceClass(), key, s);
	}

	public AcBackupAcl load(Long key)
	{
		return (AcBackupAcl) load(getReferenceClass(), key);
	}

	public AcBackupAcl load(Long key, Session s)
	{
		return (AcBackupAcl) load(getReferenceClass(), key, s);
	}
	
	public AcBackupAcl loadInitialize(Long key, Session s) 
	{
		AcBackupAcl obj = load(key, s);
		// Hibernate.initialize runs only when load returned a proxy not yet read from the
		// database. It fills that proxy while s is open, so the object can still be used after the
		// session ends.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<AcBackupAcl> findAll() 
	{
		return super.findAll();
	}

	public List<AcBackupAcl> findAll(Order defaultOrder) 
	{
		return super.findAll(defaultOrder);
	}

	public List<AcBackupAcl> findAll(Session s, Order defaultOrder) 
	{
		return super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupAcl acBackupAcl) {
		// The identifier from the base save is cast to Long, so the entity's mapped id must be a
		// Long or a ClassCastException follows.
		return (Long) super.save(acBackupAcl);
	}
	
	public Long save(AcBackupAcl acBackupAcl, Session s) {
		// The (Object) cast selects the _RootDAO overload; without it this call would resolve back
		// to this method and recurse endlessly.
		return (Long) save((Object) acBackupAcl, s);
	}

	public void saveOrUpdate(AcBackupAcl acBackupAcl) {
		saveOrUpdate((Object) acBackupAcl);
	}

	public void saveOrUpdate(AcBackupAcl acBackupAcl, Session s) {
		saveOrUpdate((Object) acBackupAcl, s);
	}
	
	public void update(AcBackupAcl acBackupAcl) {
		update((Object) acBackupAcl);
	}

	public void update(AcBackupAcl acBackupAcl, Session s) {
		update((Object) acBackupAcl, s);
	}

	public void delete(Long id) {
		// Deleting by id takes two steps: the entity is loaded by key, then the loaded object is
		// handed to the generic delete.
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupAcl acBackupAcl) {
		delete((Object) acBackupAcl);
	}

	public void delete(AcBackupAcl acBackupAcl, Session s) {
		delete((Object) acBackupAcl, s);
	}
	
	public void refresh(AcBackupAcl acBackupAcl, Session s) {
		refresh((Object) acBackupAcl, s);
	}
}

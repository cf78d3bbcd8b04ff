/*
 * Typed data access for AcBackupAclRule entities on top of _RootDAO. Each call supplies
 * AcBackupAclRule.class through getReferenceClass with a key or an object, forwards to the generic
 * method and casts the result to AcBackupAclRule or Long. Paired overloads run the same operation
 * either without a session argument or in the Session the caller passes, so several calls can
 * share one session.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcBackupAclRuleDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupAclRule;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseAcBackupAclRuleDAO  extends _RootDAO
{

	public static AcBackupAclRuleDAO instance;

	/**
	 * Lazily builds the single AcBackupAclRuleDAO on first use and then keeps returning it from
	 * the public static field.
	 */
	public static AcBackupAclRuleDAO getInstance() {
		if (instance == null) {
			instance = new AcBackupAclRuleDAO();
		}

		return instance;
	}
	

	public Class getReferenceClass() {
		return AcBackupAclRule.class;
	}

	public Order getDefaultOrder() {
		// No default sort is defined for rules; null is returned instead of an Order.
		return null;
	}

	/**
	 * Cast the object as an AcBackupAclRule
	 */
	public AcBackupAclRule cast(Object object) {
		return (AcBackupAclRule) object;
	}

	public AcBackupAclRule get(Long key)
	{
		return (AcBackupAclRule) get(getReferenceClass(), key);
	}

	public AcBackupAclRule get(Long key, Session s)
	{
		return (AcBackupAclRule) get(getReferenceClass(), key, s);
	}

	public AcBackupAclRule load(Long key)
	{
		return (AcBackupAclRule) load(getReferenceClass(), key);
	}

	public AcBackupAclRule load(Long key, Session s)
	{
		return (AcBackupAclRule) load(getReferenceClass(), key, s);
	}
	
	public AcBackupAclRule loadInitialize(Long key, Session s) 
	{
		AcBackupAclRule obj = load(key, s);
		// The initialize call happens only for an uninitialized proxy and needs session s to still
		// be open.
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	public List<AcBackupAclRule> findAll() 
	{
		// Narrows the list from _RootDAO to List<AcBackupAclRule>; the elements themselves are not
		// checked here.
		return super.findAll();
	}

	public List<AcBackupAclRule> findAll(Order defaultOrder) 
	{
		return super.findAll(defaultOrder);
	}

	public List<AcBackupAclRule> findAll(Session s, Order defaultOrder) 
	{
		return super.findAll(s, defaultOrder);
	}

	public Long save(AcBackupAclRule acBackupAclRule) {
		return (Long) super.save(acBackupAclRule);
	}
	
	public Long save(AcBackupAclRule acBackupAclRule, Session s) {
		// Casting to Object routes the call to _RootDAO's save(Object, Session) instead of back
		// into this overload, and the returned id is cast to Long.
		return (Long) save((Object) acBackupAclRule, s);
	}

	public void saveOrUpdate(AcBackupAclRule acBackupAclRule) {
		saveOrUpdate((Object) acBackupAclRule);
	}

	public void saveOrUpdate(AcBackupAclRule acBackupAclRule, Session s) {
		saveOrUpdate((Object) acBackupAclRule, s);
	}
	
	public void update(AcBackupAclRule acBackupAclRule) {
		update((Object) acBackupAclRule);
	}

	public void update(AcBackupAclRule acBackupAclRule, Session s) {
		update((Object) acBackupAclRule, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	public void delete(Long id, Session s) {
		// The entity is loaded and then deleted in the same session s.
		delete((Object) load(id, s), s);
	}

	public void delete(AcBackupAclRule acBackupAclRule) {
		delete((Object) acBackupAclRule);
	}

	public void delete(AcBackupAclRule acBackupAclRule, Session s) {
		delete((Object) acBackupAclRule, s);
	}
	
	public void refresh(AcBackupAclRule acBackupAclRule, Session s) {
		// Uses the (Object) overload of _RootDAO for the refresh, in the caller's session.
		refresh((Object) acBackupAclRule, s);
	}
}

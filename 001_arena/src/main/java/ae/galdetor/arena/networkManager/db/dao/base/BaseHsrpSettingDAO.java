/*
 * Binds the inherited root DAO operations to HsrpSetting, so callers get lookups, listings and
 * writes typed as HsrpSetting. Ids arrive as Long objects and go to the inherited get and load
 * unchanged, and the results are narrowed by a cast. No default sort order is supplied.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.HsrpSettingDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.HsrpSetting;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseHsrpSettingDAO extends _RootDAO {

	public static HsrpSettingDAO instance;
	
	/**
	 * Method 'getInstance'
	 * 
	 * @return HsrpSettingDAO
	 */
	public static HsrpSettingDAO getInstance() {
		// Lazy creation: the first call builds the DAO, and every later call returns the same
		// object until the field is reassigned.
		if (null == instance) instance = new HsrpSettingDAO();
		return instance;
	}
	
	@Override
	public Class getReferenceClass() { 
		return ae.galdetor.arena.networkManager.db.model.HsrpSetting.class;
	}
	
	@Override
	public Order getDefaultOrder() {
		// Returns null instead of a sort rule, so any ordering of default listings depends on how
		// the inherited code handles a null order.
		return null;
	}
	
	/**
	 * Cast the object as a ae.galdetor.arena.networkManager.db.model.HsrpSetting
	 */
	public HsrpSetting cast(Object object) {
		return (HsrpSetting) object;
	}

	public HsrpSetting get(Long hsrpSettingId) {
		return (HsrpSetting) get(getReferenceClass(), hsrpSettingId);
	}

	public HsrpSetting get(Long hsrpSettingId, Session s) {
		return (HsrpSetting) get(getReferenceClass(), hsrpSettingId, s);
	}

	public HsrpSetting load(Long hsrpSettingId) {
		return (HsrpSetting) load(getReferenceClass(), hsrpSettingId);
	}

	public HsrpSetting load(Long hsrpSettingId, Session s) {
		return (HsrpSetting) load(getReferenceClass(), hsrpSettingId, s);
	}

	public HsrpSetting loadInitialize(Long hsrpSettingId, Session s) {
		HsrpSetting obj = load(hsrpSettingId, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<HsrpSetting> findAll() {
	  // The inherited list is handed back as a typed list without checking its elements; a wrong
	  // element type would only fail where a caller reads an element as HsrpSetting.
	  return super.findAll();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<HsrpSetting> findAll(Order defaultOrder) {
	  return (List<HsrpSetting>) super.findAll(defaultOrder);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<HsrpSetting> findAll(Session s, Order defaultOrder) {
	  return (List<HsrpSetting>) super.findAll(s, defaultOrder);
	}
	
	
	public Long save(HsrpSetting hsrpSetting) {
		// The identifier from the inherited save is cast to Long, so an identifier of any other
		// type raises ClassCastException here.
		return (Long) super.save(hsrpSetting);
	}
	
	public Long save(HsrpSetting hsrpSetting, Session s) {
		return (Long) save((Object) hsrpSetting, s);
	}

	public void saveOrUpdate(HsrpSetting hsrpSetting) {
		saveOrUpdate((Object) hsrpSetting);
	}

	public void saveOrUpdate(HsrpSetting hsrpSetting, Session s) {
		saveOrUpdate((Object) hsrpSetting, s);
	}

	public void update(HsrpSetting hsrpSetting) {
		update((Object) hsrpSetting);
	}

	public void update(HsrpSetting hsrpSetting, Session s) {
		update((Object) hsrpSetting, s);
	}

	public void delete(Long hsrpSettingId) {
		delete((Object) load(hsrpSettingId));
	}

	public void delete(Long hsrpSettingId, Session s) {
		// The load and the delete both use session s, so the object is resolved and removed within
		// one session.
		delete((Object) load(hsrpSettingId, s), s);
	}
	
	public void delete(HsrpSetting hsrpSetting) {
		delete((Object) hsrpSetting);
	}

	public void delete(HsrpSetting hsrpSetting, Session s) {
		delete((Object) hsrpSetting, s);
	}

	public void refresh(HsrpSetting hsrpSetting, Session s) {
		refresh((Object) hsrpSetting, s);
	}
}

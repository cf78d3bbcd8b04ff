package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.StpSettingDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.StpSetting;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A data access object (DAO) providing persistence and search support for StpSetting entities.
 *
 * @see ae.galdetor.arena.networkManager.db.model.StpSetting
 */
public abstract class BaseStpSettingDAO extends _RootDAO {
    /**
     * Shared instance returned by getInstance. It is public and non-final, so assigning it
     * replaces the DAO for every later caller.
     */
    public static StpSettingDAO instance;

    /**
     * Return a singleton DAO instance
     *
     * @return the singleton DAO instance
     */
    public static StpSettingDAO getInstance() {
        // Built only on the first call; every later call returns the same DAO.
        if (instance == null) {
            instance = new StpSettingDAO();
        }

        return instance;
    }

    @Override
    public Class getReferenceClass() {
        // Tells _RootDAO which entity the get, load and findAll calls below operate on.
        return StpSetting.class;
    }

    @Override
    public Order getDefaultOrder() {
        // No default Order is supplied for StpSetting.
        return null;
    }

    /**
     * Cast the object as a StpSetting
     *
     * @param object a StpSetting instance
     * @return the StpSetting
     */
    public StpSetting cast(Object object) {
        // A null argument is returned as null; a non-StpSetting object throws ClassCastException.
        return (StpSetting) object;
    }

    @SuppressWarnings("ConstantConditions")
    public StpSetting get(Integer key) {
        // Keys for this entity are Integer, not Long as in the sibling DAOs; callers must box ids
        // as Integer to reach these overloads.
        return (StpSetting) get(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public StpSetting get(Integer key, Session s) {
        return (StpSetting) get(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public StpSetting load(Integer key) {
        return (StpSetting) load(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public StpSetting load(Integer key, Session s) {
        return (StpSetting) load(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public StpSetting loadInitialize(Integer key, Session s) {
        StpSetting obj = load(key, s);
        // Populates the possibly lazy object while s is still open, so it can be read after the
        // session closes.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.StpSetting class.
     *
     * @return a list of StpSetting instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<StpSetting> findAll() {
        return super.findAll();
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.StpSetting class.
     *
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of StpSetting instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<StpSetting> findAll(Order defaultOrder) {
        return super.findAll(defaultOrder);
    }

    /**
     * Return all persistent instances of the StpSetting class.
     *
     * @param s            the session to use
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of StpSetting instances
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<StpSetting> findAll(Session s, Order defaultOrder) {
        return super.findAll(s, defaultOrder);
    }

    public Integer save(StpSetting stpSetting) {
        // The generated identifier is cast to Integer, matching the key type above; a differently
        // typed id throws ClassCastException.
        return (Integer) super.save(stpSetting);
    }

    public Integer save(StpSetting stpSetting, Session s) {
        // Without the (Object) cast, overload resolution would pick this method again and recurse
        // forever.
        return (Integer) save((Object) stpSetting, s);
    }

    public void saveOrUpdate(StpSetting stpSetting) {
        saveOrUpdate((Object) stpSetting);
    }

    public void saveOrUpdate(StpSetting stpSetting, Session s) {
        saveOrUpdate((Object) stpSetting, s);
    }

    public void update(StpSetting stpSetting) {
        update((Object) stpSetting);
    }

    public void update(StpSetting stpSetting, Session s) {
        update((Object) stpSetting, s);
    }

    public void delete(Integer id) {
        // Deletion works on the object, so the Integer id is loaded first.
        StpSetting stpSetting = load(id);
        @SuppressWarnings("all") Object persistentInstance = stpSetting;
        delete(persistentInstance);
    }

    public void delete(Integer id, Session s) {
        StpSetting stpSetting = load(id, s);
        @SuppressWarnings("all") Object persistentInstance = stpSetting;
        delete(persistentInstance, s);
    }

    /**
     * Delete a persistent StpSetting instance
     *
     * @param stpSetting StpSetting instance to be deleted
     */
    public void delete(StpSetting stpSetting) {
        // As an Object the argument selects the inherited delete; passed as StpSetting it would
        // loop back into this method.
        @SuppressWarnings("all") Object persistentInstance = stpSetting;
        delete(persistentInstance);
    }

    public void delete(StpSetting stpSetting, Session s) {
        @SuppressWarnings("all") Object persistentInstance = stpSetting;
        delete(persistentInstance, s);
    }

    public void refresh(StpSetting stpSetting, Session s) {
        refresh((Object) stpSetting, s);
    }
}

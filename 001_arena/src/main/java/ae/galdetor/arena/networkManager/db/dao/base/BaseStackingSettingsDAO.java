package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.StackingSettingsDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.StackingSettings;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A data access object (DAO) providing persistence and search support for StackingSettings entities.
 *
 * @see ae.galdetor.arena.networkManager.db.model.StackingSettings
 */
public abstract class BaseStackingSettingsDAO extends _RootDAO {
    /**
     * Shared instance returned by getInstance. The field is public and not final, so code that
     * assigns it changes the DAO all later callers receive.
     */
    public static StackingSettingsDAO instance;

    /**
     * Return a singleton DAO instance
     *
     * @return the singleton DAO instance
     */
    public static StackingSettingsDAO getInstance() {
        // Created lazily on the first call; every later call returns this same object.
        if (instance == null) {
            instance = new StackingSettingsDAO();
        }

        return instance;
    }

    @Override
    public Class getReferenceClass() {
        // The get, load and findAll methods below hand this class to _RootDAO, so it fixes which
        // entity they work on.
        return StackingSettings.class;
    }

    @Override
    public Order getDefaultOrder() {
        // No default Order is supplied for StackingSettings.
        return null;
    }

    /**
     * Cast the object as a StackingSettings
     *
     * @param object a StackingSettings instance
     * @return the StackingSettings
     */
    public StackingSettings cast(Object object) {
        // null is returned as null; any object that is not a StackingSettings throws
        // ClassCastException.
        return (StackingSettings) object;
    }

    @SuppressWarnings("ConstantConditions")
    public StackingSettings get(Long key) {
        return (StackingSettings) get(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public StackingSettings get(Long key, Session s) {
        return (StackingSettings) get(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public StackingSettings load(Long key) {
        return (StackingSettings) load(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public StackingSettings load(Long key, Session s) {
        return (StackingSettings) load(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public StackingSettings loadInitialize(Long key, Session s) {
        StackingSettings obj = load(key, s);
        // Forces a lazy result to load now, while s is open, so callers can read it after the
        // session ends; the check avoids a second fetch for objects already loaded.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.StackingSettings class.
     *
     * @return a list of StackingSettings instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<StackingSettings> findAll() {
        // The unchecked typed list holds StackingSettings only as long as the inherited query
        // reads the reference class above.
        return super.findAll();
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.StackingSettings class.
     *
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of StackingSettings instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<StackingSettings> findAll(Order defaultOrder) {
        return super.findAll(defaultOrder);
    }

    /**
     * Return all persistent instances of the StackingSettings class.
     *
     * @param s            the session to use
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of StackingSettings instances
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<StackingSettings> findAll(Session s, Order defaultOrder) {
        return super.findAll(s, defaultOrder);
    }

    public Long save(StackingSettings stackingSettings) {
        // Cast to Long, so the identifier must be mapped as Long or saving throws
        // ClassCastException after the insert call.
        return (Long) super.save(stackingSettings);
    }

    public Long save(StackingSettings stackingSettings, Session s) {
        // The (Object) cast routes the call to the inherited save; dropping it would make this
        // method call itself without end.
        return (Long) save((Object) stackingSettings, s);
    }

    public void saveOrUpdate(StackingSettings stackingSettings) {
        saveOrUpdate((Object) stackingSettings);
    }

    public void saveOrUpdate(StackingSettings stackingSettings, Session s) {
        saveOrUpdate((Object) stackingSettings, s);
    }

    public void update(StackingSettings stackingSettings) {
        update((Object) stackingSettings);
    }

    public void update(StackingSettings stackingSettings, Session s) {
        update((Object) stackingSettings, s);
    }

    public void delete(Long id) {
        // The id is turned into an object with load, because delete works on the instance and not
        // on the key.
        StackingSettings stackingSettings = load(id);
        @SuppressWarnings("all") Object persistentInstance = stackingSettings;
        delete(persistentInstance);
    }

    public void delete(Long id, Session s) {
        StackingSettings stackingSettings = load(id, s);
        @SuppressWarnings("all") Object persistentInstance = stackingSettings;
        delete(persistentInstance, s);
    }

    /**
     * Delete a persistent StackingSettings instance
     *
     * @param stackingSettings StackingSettings instance to be deleted
     */
    public void delete(StackingSettings stackingSettings) {
        // Typed as Object so the call below goes to the inherited delete rather than back into
        // this method.
        @SuppressWarnings("all") Object persistentInstance = stackingSettings;
        delete(persistentInstance);
    }

    public void delete(StackingSettings stackingSettings, Session s) {
        @SuppressWarnings("all") Object persistentInstance = stackingSettings;
        delete(persistentInstance, s);
    }

    public void refresh(StackingSettings stackingSettings, Session s) {
        refresh((Object) stackingSettings, s);
    }
}

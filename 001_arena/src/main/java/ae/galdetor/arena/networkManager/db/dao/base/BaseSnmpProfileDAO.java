package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A data access object (DAO) providing persistence and search support for SnmpProfile entities.
 *
 * @see ae.galdetor.arena.networkManager.db.model.SnmpProfile
 */
public abstract class BaseSnmpProfileDAO extends _RootDAO {
    /**
     * Shared instance handed out by getInstance. It is public and non-final, so any assignment to
     * it changes what every later getInstance call returns.
     */
    public static SnmpProfileDAO instance;

    /**
     * Return a singleton DAO instance
     *
     * @return the singleton DAO instance
     */
    public static SnmpProfileDAO getInstance() {
        // The instance is built on first use only; after that, every call returns the same object.
        if (instance == null) {
            instance = new SnmpProfileDAO();
        }

        return instance;
    }

    @Override
    public Class getReferenceClass() {
        // Every get, load and findAll below passes this class to _RootDAO, so this value decides
        // which entity those calls read.
        return SnmpProfile.class;
    }

    @Override
    public Order getDefaultOrder() {
        // No default Order is supplied for SnmpProfile.
        return null;
    }

    /**
     * Cast the object as a SnmpProfile
     *
     * @param object a SnmpProfile instance
     * @return the SnmpProfile
     */
    public SnmpProfile cast(Object object) {
        // A null argument comes back as null; any other object that is not a SnmpProfile throws
        // ClassCastException.
        return (SnmpProfile) object;
    }

    @SuppressWarnings("ConstantConditions")
    public SnmpProfile get(Long key) {
        return (SnmpProfile) get(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public SnmpProfile get(Long key, Session s) {
        return (SnmpProfile) get(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public SnmpProfile load(Long key) {
        return (SnmpProfile) load(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public SnmpProfile load(Long key, Session s) {
        return (SnmpProfile) load(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public SnmpProfile loadInitialize(Long key, Session s) {
        SnmpProfile obj = load(key, s);
        // Populates a lazy result now, while s is still open, so its fields can be read after the
        // session ends. An object that is already loaded skips the extra fetch.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.SnmpProfile class.
     *
     * @return a list of SnmpProfile instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<SnmpProfile> findAll() {
        return super.findAll();
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.SnmpProfile class.
     *
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of SnmpProfile instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<SnmpProfile> findAll(Order defaultOrder) {
        return super.findAll(defaultOrder);
    }

    /**
     * Return all persistent instances of the SnmpProfile class.
     *
     * @param s            the session to use
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of SnmpProfile instances
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<SnmpProfile> findAll(Session s, Order defaultOrder) {
        return super.findAll(s, defaultOrder);
    }

    public Long save(SnmpProfile snmpProfile) {
        // The generated identifier is cast to Long, so the id must be mapped as a Long or this
        // throws ClassCastException.
        return (Long) super.save(snmpProfile);
    }

    public Long save(SnmpProfile snmpProfile, Session s) {
        // The (Object) cast picks the inherited overload; without it this call would resolve back
        // to this method and recurse without end.
        return (Long) save((Object) snmpProfile, s);
    }

    public void saveOrUpdate(SnmpProfile snmpProfile) {
        saveOrUpdate((Object) snmpProfile);
    }

    public void saveOrUpdate(SnmpProfile snmpProfile, Session s) {
        saveOrUpdate((Object) snmpProfile, s);
    }

    public void update(SnmpProfile snmpProfile) {
        update((Object) snmpProfile);
    }

    public void update(SnmpProfile snmpProfile, Session s) {
        update((Object) snmpProfile, s);
    }

    public void delete(Long id) {
        // The row is loaded by id first, because deletion is done through the object itself.
        SnmpProfile snmpProfile = load(id);
        @SuppressWarnings("all") Object persistentInstance = snmpProfile;
        delete(persistentInstance);
    }

    public void delete(Long id, Session s) {
        SnmpProfile snmpProfile = load(id, s);
        @SuppressWarnings("all") Object persistentInstance = snmpProfile;
        delete(persistentInstance, s);
    }

    /**
     * Delete a persistent SnmpProfile instance
     *
     * @param snmpProfile SnmpProfile instance to be deleted
     */
    public void delete(SnmpProfile snmpProfile) {
        // Widening to Object is what stops this call resolving to this same method and recursing.
        @SuppressWarnings("all") Object persistentInstance = snmpProfile;
        delete(persistentInstance);
    }

    public void delete(SnmpProfile snmpProfile, Session s) {
        @SuppressWarnings("all") Object persistentInstance = snmpProfile;
        delete(persistentInstance, s);
    }

    public void refresh(SnmpProfile snmpProfile, Session s) {
        refresh((Object) snmpProfile, s);
    }
}

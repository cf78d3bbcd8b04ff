package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SsidDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.Ssid;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A data access object (DAO) providing persistence and search support for Ssid entities.
 *
 * @see ae.galdetor.arena.networkManager.db.model.Ssid
 */
public abstract class BaseSsidDAO extends _RootDAO {
    /**
     * Shared instance handed out by getInstance. It is public and non-final, so assigning it
     * replaces the object every later caller gets.
     */
    public static SsidDAO instance;

    /**
     * Return a singleton DAO instance
     *
     * @return the singleton DAO instance
     */
    public static SsidDAO getInstance() {
        // The DAO is created on the first call only; later calls reuse it.
        if (instance == null) {
            instance = new SsidDAO();
        }

        return instance;
    }

    @Override
    public Class getReferenceClass() {
        // Used by the get, load and findAll calls below to tell _RootDAO which entity to query.
        return Ssid.class;
    }

    @Override
    public Order getDefaultOrder() {
        // Sorts ascending by the name property. Ssid must keep a property with that exact name, or
        // any query that applies this order fails.
        return Order.asc("name");
    }

    /**
     * Cast the object as a Ssid
     *
     * @param object a Ssid instance
     * @return the Ssid
     */
    public Ssid cast(Object object) {
        // Passes null through unchanged; an object of another type throws ClassCastException.
        return (Ssid) object;
    }

    @SuppressWarnings("ConstantConditions")
    public Ssid get(Long key) {
        return (Ssid) get(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public Ssid get(Long key, Session s) {
        return (Ssid) get(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public Ssid load(Long key) {
        return (Ssid) load(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public Ssid load(Long key, Session s) {
        return (Ssid) load(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public Ssid loadInitialize(Long key, Session s) {
        Ssid obj = load(key, s);
        // Fetches the object's state while s is open, so it stays usable once the session is
        // closed.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.Ssid class.
     *
     * @return a list of Ssid instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<Ssid> findAll() {
        return super.findAll();
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.Ssid class.
     *
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of Ssid instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<Ssid> findAll(Order defaultOrder) {
        return super.findAll(defaultOrder);
    }

    /**
     * Return all persistent instances of the Ssid class.
     *
     * @param s            the session to use
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of Ssid instances
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Ssid> findAll(Session s, Order defaultOrder) {
        return super.findAll(s, defaultOrder);
    }

    public Long save(Ssid ssid) {
        // The generated key is cast to Long and must be mapped with that type.
        return (Long) super.save(ssid);
    }

    public Long save(Ssid ssid, Session s) {
        // Without the (Object) cast this call would bind to this same method and recurse forever.
        return (Long) save((Object) ssid, s);
    }

    public void saveOrUpdate(Ssid ssid) {
        saveOrUpdate((Object) ssid);
    }

    public void saveOrUpdate(Ssid ssid, Session s) {
        saveOrUpdate((Object) ssid, s);
    }

    public void update(Ssid ssid) {
        update((Object) ssid);
    }

    public void update(Ssid ssid, Session s) {
        update((Object) ssid, s);
    }

    public void delete(Long id) {
        // Deletion needs the object, so the id is resolved through load first.
        Ssid ssid = load(id);
        @SuppressWarnings("all") Object persistentInstance = ssid;
        delete(persistentInstance);
    }

    public void delete(Long id, Session s) {
        Ssid ssid = load(id, s);
        @SuppressWarnings("all") Object persistentInstance = ssid;
        delete(persistentInstance, s);
    }

    /**
     * Delete a persistent Ssid instance
     *
     * @param ssid Ssid instance to be deleted
     */
    public void delete(Ssid ssid) {
        // Holding the argument as Object selects the inherited delete; passing ssid directly would
        // call this method again.
        @SuppressWarnings("all") Object persistentInstance = ssid;
        delete(persistentInstance);
    }

    public void delete(Ssid ssid, Session s) {
        @SuppressWarnings("all") Object persistentInstance = ssid;
        delete(persistentInstance, s);
    }

    public void refresh(Ssid ssid, Session s) {
        refresh((Object) ssid, s);
    }
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A data access object (DAO) providing persistence and search support for Subnet entities.
 *
 * @see ae.galdetor.arena.networkManager.db.model.Subnet
 */
public abstract class BaseSubnetDAO extends _RootDAO {
    /**
     * Public query-name constants for callers; nothing in this class reads them.
     */
    public static final String QUERY_ALL_WITHOUT_RELATIONS = "AllWithoutRelations";
    public static final String QUERY_ALL_SUBNETS = "AllSubnets";
    /**
     * Shared instance returned by getInstance. It is public and non-final, so any assignment here
     * changes the DAO every later caller gets.
     */
    public static SubnetDAO instance;

    /**
     * Return a singleton DAO instance
     *
     * @return the singleton DAO instance
     */
    public static SubnetDAO getInstance() {
        // Created on first use only; every later call returns the same object.
        if (instance == null) {
            instance = new SubnetDAO();
        }

        return instance;
    }

    @Override
    public Class getReferenceClass() {
        // Passed to _RootDAO by every get, load and findAll below to select the Subnet entity.
        return Subnet.class;
    }

    @Override
    public Order getDefaultOrder() {
        // No default Order is supplied for Subnet.
        return null;
    }

    /**
     * Cast the object as a Subnet
     *
     * @param object a Subnet instance
     * @return the Subnet
     */
    public Subnet cast(Object object) {
        return (Subnet) object;
    }

    /**
     * Subnet ids are Integer; a Long argument does not match these overloads.
     */
    @SuppressWarnings("ConstantConditions")
    public Subnet get(Integer key) {
        return (Subnet) get(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public Subnet get(Integer key, Session s) {
        return (Subnet) get(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public Subnet load(Integer key) {
        return (Subnet) load(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public Subnet load(Integer key, Session s) {
        return (Subnet) load(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public Subnet loadInitialize(Integer key, Session s) {
        Subnet obj = load(key, s);
        // Loads the object's state now, while s is open, so it can be used once the session is
        // gone.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.Subnet class.
     *
     * @return a list of Subnet instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<Subnet> findAll() {
        return super.findAll();
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.Subnet class.
     *
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of Subnet instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<Subnet> findAll(Order defaultOrder) {
        return super.findAll(defaultOrder);
    }

    /**
     * Return all persistent instances of the Subnet class.
     *
     * @param s            the session to use
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of Subnet instances
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Subnet> findAll(Session s, Order defaultOrder) {
        return super.findAll(s, defaultOrder);
    }

    public Integer save(Subnet subnet) {
        // The returned key is cast to Integer, so the id must be mapped as Integer or this throws
        // ClassCastException.
        return (Integer) super.save(subnet);
    }

    public Integer save(Subnet subnet, Session s) {
        // The (Object) cast routes the call to the inherited save instead of back into this
        // method.
        return (Integer) save((Object) subnet, s);
    }

    public void saveOrUpdate(Subnet subnet) {
        saveOrUpdate((Object) subnet);
    }

    public void saveOrUpdate(Subnet subnet, Session s) {
        saveOrUpdate((Object) subnet, s);
    }

    public void update(Subnet subnet) {
        update((Object) subnet);
    }

    public void update(Subnet subnet, Session s) {
        update((Object) subnet, s);
    }

    public void delete(Integer id) {
        // The id is loaded into an object first, because delete needs the instance.
        Subnet subnet = load(id);
        @SuppressWarnings("all") Object persistentInstance = subnet;
        delete(persistentInstance);
    }

    public void delete(Integer id, Session s) {
        Subnet subnet = load(id, s);
        @SuppressWarnings("all") Object persistentInstance = subnet;
        delete(persistentInstance, s);
    }

    /**
     * Delete a persistent Subnet instance
     *
     * @param subnet Subnet instance to be deleted
     */
    public void delete(Subnet subnet) {
        // Widening to Object picks the inherited delete; without it this method would call itself
        // endlessly.
        @SuppressWarnings("all") Object persistentInstance = subnet;
        delete(persistentInstance);
    }

    public void delete(Subnet subnet, Session s) {
        @SuppressWarnings("all") Object persistentInstance = subnet;
        delete(persistentInstance, s);
    }

    public void refresh(Subnet subnet, Session s) {
        refresh((Object) subnet, s);
    }
}

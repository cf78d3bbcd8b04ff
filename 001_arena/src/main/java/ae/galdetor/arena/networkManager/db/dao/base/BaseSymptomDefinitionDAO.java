package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SymptomDefinitionDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.SymptomDefinition;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A data access object (DAO) providing persistence and search support for SymptomDefinition entities.
 *
 * @see ae.galdetor.arena.networkManager.db.model.SymptomDefinition
 */
public abstract class BaseSymptomDefinitionDAO extends _RootDAO {
    /**
     * Shared instance handed out by getInstance. It is public and non-final, so reassigning it
     * changes the DAO seen by all later callers.
     */
    public static SymptomDefinitionDAO instance;

    /**
     * Return a singleton DAO instance
     *
     * @return the singleton DAO instance
     */
    public static SymptomDefinitionDAO getInstance() {
        // Created on the first call only; every later call gets this same instance.
        if (instance == null) {
            instance = new SymptomDefinitionDAO();
        }

        return instance;
    }

    @Override
    public Class getReferenceClass() {
        // Every get, load and findAll below passes this class to _RootDAO, so it decides which
        // entity they read.
        return SymptomDefinition.class;
    }

    @Override
    public Order getDefaultOrder() {
        // Orders ascending by the name property. SymptomDefinition must keep a property with this
        // exact name, or any query that applies this order fails.
        return Order.asc("name");
    }

    /**
     * Cast the object as a SymptomDefinition
     *
     * @param object a SymptomDefinition instance
     * @return the SymptomDefinition
     */
    public SymptomDefinition cast(Object object) {
        // null passes through as null; an object of any other type throws ClassCastException.
        return (SymptomDefinition) object;
    }

    @SuppressWarnings("ConstantConditions")
    public SymptomDefinition get(Long key) {
        return (SymptomDefinition) get(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public SymptomDefinition get(Long key, Session s) {
        return (SymptomDefinition) get(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public SymptomDefinition load(Long key) {
        return (SymptomDefinition) load(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public SymptomDefinition load(Long key, Session s) {
        return (SymptomDefinition) load(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public SymptomDefinition loadInitialize(Long key, Session s) {
        SymptomDefinition obj = load(key, s);
        if (!Hibernate.isInitialized(obj)) {
            // Populates a lazy result while s is still open, so its state can be read after the
            // session ends; the check skips objects that are already loaded.
            Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.SymptomDefinition class.
     *
     * @return a list of SymptomDefinition instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<SymptomDefinition> findAll() {
        // The typed list is unchecked; it holds SymptomDefinition objects only because the
        // inherited query is driven by the reference class above.
        return super.findAll();
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.SymptomDefinition class.
     *
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of SymptomDefinition instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<SymptomDefinition> findAll(Order defaultOrder) {
        return super.findAll(defaultOrder);
    }

    /**
     * Return all persistent instances of the SymptomDefinition class.
     *
     * @param s            the session to use
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of SymptomDefinition instances
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<SymptomDefinition> findAll(Session s, Order defaultOrder) {
        return super.findAll(s, defaultOrder);
    }

    public Long save(SymptomDefinition symptomDefinition) {
        // The generated key is cast to Long; an id mapped with another type throws
        // ClassCastException here.
        return (Long) super.save(symptomDefinition);
    }

    public Long save(SymptomDefinition symptomDefinition, Session s) {
        // Without the (Object) cast, overload resolution would select this same method and recurse
        // without end.
        return (Long) save((Object) symptomDefinition, s);
    }

    public void saveOrUpdate(SymptomDefinition symptomDefinition) {
        saveOrUpdate((Object) symptomDefinition);
    }

    public void saveOrUpdate(SymptomDefinition symptomDefinition, Session s) {
        saveOrUpdate((Object) symptomDefinition, s);
    }

    public void update(SymptomDefinition symptomDefinition) {
        update((Object) symptomDefinition);
    }

    public void update(SymptomDefinition symptomDefinition, Session s) {
        update((Object) symptomDefinition, s);
    }

    public void delete(Long id) {
        // Deletion goes through the object, so the id is loaded first.
        SymptomDefinition symptomDefinition = load(id);
        @SuppressWarnings("all") Object persistentInstance = symptomDefinition;
        delete(persistentInstance);
    }

    public void delete(Long id, Session s) {
        SymptomDefinition symptomDefinition = load(id, s);
        @SuppressWarnings("all") Object persistentInstance = symptomDefinition;
        delete(persistentInstance, s);
    }

    /**
     * Delete a persistent SymptomDefinition instance
     *
     * @param symptomDefinition SymptomDefinition instance to be deleted
     */
    public void delete(SymptomDefinition symptomDefinition) {
        // Widening to Object selects the inherited delete; passing symptomDefinition directly
        // would call this method again.
        @SuppressWarnings("all") Object persistentInstance = symptomDefinition;
        delete(persistentInstance);
    }

    public void delete(SymptomDefinition symptomDefinition, Session s) {
        @SuppressWarnings("all") Object persistentInstance = symptomDefinition;
        delete(persistentInstance, s);
    }

    public void refresh(SymptomDefinition symptomDefinition, Session s) {
        refresh((Object) symptomDefinition, s);
    }
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.SymptomDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.Symptom;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * A data access object (DAO) providing persistence and search support for Symptom entities.
 *
 * @see ae.galdetor.arena.networkManager.db.model.Symptom
 */
public abstract class BaseSymptomDAO extends _RootDAO {
    /**
     * Shared instance returned by getInstance. It is public and non-final, so assigning it changes
     * what every later getInstance call returns.
     */
    public static SymptomDAO instance;

    /**
     * Return a singleton DAO instance
     *
     * @return the singleton DAO instance
     */
    public static SymptomDAO getInstance() {
        // The instance is made on the first call only, then reused.
        if (instance == null) {
            instance = new SymptomDAO();
        }

        return instance;
    }

    @Override
    public Class getReferenceClass() {
        // This class tells _RootDAO which entity every get, load and findAll below targets.
        return Symptom.class;
    }

    @Override
    public Order getDefaultOrder() {
        // No default Order is supplied for Symptom.
        return null;
    }

    /**
     * Cast the object as a Symptom
     *
     * @param object a Symptom instance
     * @return the Symptom
     */
    public Symptom cast(Object object) {
        // Returns null for null; any object that is not a Symptom throws ClassCastException.
        return (Symptom) object;
    }

    @SuppressWarnings("ConstantConditions")
    public Symptom get(Long key) {
        return (Symptom) get(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public Symptom get(Long key, Session s) {
        return (Symptom) get(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public Symptom load(Long key) {
        return (Symptom) load(getReferenceClass(), key);
    }

    @SuppressWarnings("ConstantConditions")
    public Symptom load(Long key, Session s) {
        return (Symptom) load(getReferenceClass(), key, s);
    }

    @SuppressWarnings("ConstantConditions")
    public Symptom loadInitialize(Long key, Session s) {
        Symptom obj = load(key, s);
        // Forces loading while s is still open, so the returned Symptom can be read after the
        // session closes; objects already loaded are left as they are.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.Symptom class.
     *
     * @return a list of Symptom instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<Symptom> findAll() {
        return super.findAll();
    }

    /**
     * Return all persistent instances of the ae.galdetor.arena.networkManager.db.model.Symptom class.
     *
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of Symptom instances
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public List<Symptom> findAll(Order defaultOrder) {
        return super.findAll(defaultOrder);
    }

    /**
     * Return all persistent instances of the Symptom class.
     *
     * @param s            the session to use
     * @param defaultOrder the property by which the instances will be ordered by default
     * @return a list of Symptom instances
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Symptom> findAll(Session s, Order defaultOrder) {
        return super.findAll(s, defaultOrder);
    }

    public Long save(Symptom symptom) {
        // The new identifier is cast to Long and must be mapped that way.
        return (Long) super.save(symptom);
    }

    public Long save(Symptom symptom, Session s) {
        // The (Object) cast is required; without it this call would bind to this very method and
        // recurse forever.
        return (Long) save((Object) symptom, s);
    }

    public void saveOrUpdate(Symptom symptom) {
        saveOrUpdate((Object) symptom);
    }

    public void saveOrUpdate(Symptom symptom, Session s) {
        saveOrUpdate((Object) symptom, s);
    }

    public void update(Symptom symptom) {
        update((Object) symptom);
    }

    public void update(Symptom symptom, Session s) {
        update((Object) symptom, s);
    }

    public void delete(Long id) {
        // The id is first loaded into an object, since deletion is done through the instance.
        Symptom symptom = load(id);
        @SuppressWarnings("all") Object persistentInstance = symptom;
        delete(persistentInstance);
    }

    public void delete(Long id, Session s) {
        Symptom symptom = load(id, s);
        @SuppressWarnings("all") Object persistentInstance = symptom;
        delete(persistentInstance, s);
    }

    /**
     * Delete a persistent Symptom instance
     *
     * @param symptom Symptom instance to be deleted
     */
    public void delete(Symptom symptom) {
        // Held as Object so the inherited delete is chosen; passing symptom directly would
        // re-enter this method.
        @SuppressWarnings("all") Object persistentInstance = symptom;
        delete(persistentInstance);
    }

    public void delete(Symptom symptom, Session s) {
        @SuppressWarnings("all") Object persistentInstance = symptom;
        delete(persistentInstance, s);
    }

    public void refresh(Symptom symptom, Session s) {
        refresh((Object) symptom, s);
    }
}

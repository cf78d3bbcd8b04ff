package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorSchedulerDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for ActiveMonitorScheduler. Each method narrows the inherited Object-based _RootDAO
 * call to this entity, with the type enforced by casts rather than by _RootDAO.
 */
public abstract class BaseActiveMonitorSchedulerDAO extends _RootDAO {
    /**
     * Holds the DAO returned by getInstance. Being public and non-final, it can be replaced from
     * outside. A null value makes getInstance construct a new ActiveMonitorSchedulerDAO on its
     * next call.
     */
    public static ActiveMonitorSchedulerDAO instance = null;
    /**
     * Access method for the instance property.
     *
     * @return ActiveMonitorSchedulerDAO
     */
    public static ActiveMonitorSchedulerDAO getInstance(){
        // Lazy instantiation
        if (instance == null)
            instance = new ActiveMonitorSchedulerDAO();

        // The object is built on the first call; every later call returns it unchanged.
        return instance;
    }

    /**
     * Passed to every get and load, so this class picks the mapping an id is resolved against.
     */
    public Class getReferenceClass(){
        return ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler.class;
    }

    /**
     * No default sort is supplied for ActiveMonitorScheduler.
     */
    public Order getDefaultOrder(){
        return null;
    }

    /**
     * Cast the object as a ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler
     */
    public ActiveMonitorScheduler cast(Object object){
        // Throws ClassCastException for objects of other types; a null argument yields null.
        return (ActiveMonitorScheduler) object;
    }

    public ActiveMonitorScheduler get(Long id){
        return (ActiveMonitorScheduler) get(getReferenceClass(), id);
    }

    public ActiveMonitorScheduler get(Long id, Session s){
        return (ActiveMonitorScheduler) get(getReferenceClass(), id,s);
    }

    public ActiveMonitorScheduler load(Long id){
        return (ActiveMonitorScheduler) load(getReferenceClass(), id);
    }

    public ActiveMonitorScheduler load(Long id, Session s){
        return (ActiveMonitorScheduler) load(getReferenceClass(), id,s);
    }

    /**
     * Return a persistent instance of ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler
     *  with the given identifier, using the provided
     *  Session to load it;
     *  initializing it if it isn't initialized.
     *
     * @param  key  a Long (Long id)for this class
     * @param  s    an open Session
     * @return fully initialized instance of class ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler
     */
    public ActiveMonitorScheduler loadInitialize(Long key, Session s) {
        ActiveMonitorScheduler obj = load(key, s);
        // load may return a not-yet-fetched instance. Initializing it here, while s is still open,
        // loads its state so it can be read after s closes. Already-initialized objects skip the
        // call.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }


    public List<ActiveMonitorScheduler> findAll() {
        // This is an unchecked cast, so element types are never verified here. A wrong element
        // surfaces only where it is read.
        return (List<ActiveMonitorScheduler>) super.findAll();
    }

    public List<ActiveMonitorScheduler> findAll(Order defaultOrder) {
        return (List<ActiveMonitorScheduler>) super.findAll(defaultOrder);
    }

    public List<ActiveMonitorScheduler> findAll(Session s, Order defaultOrder) {
        return (List<ActiveMonitorScheduler>) super.findAll(s, defaultOrder);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler
     *
     * @param activeMonitorScheduler a transient instance of a persistent class
     * @return the class identifier
     */
    public Long save(ActiveMonitorScheduler activeMonitorScheduler){
        // The identifier from the inherited save is cast to Long; a non-Long id mapping throws
        // ClassCastException here.
        return (Long) super.save(activeMonitorScheduler);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler
     *
     * @param activeMonitorScheduler a transient instance of a persistent class
     * @param s the associated open Session
     * @return the class identifier
     */
    public Long save(ActiveMonitorScheduler activeMonitorScheduler, Session s){
        // The (Object) cast makes this call the inherited save(Object, Session). Without it, the
        // call would select this overload again and never return.
        return (Long) save((Object) activeMonitorScheduler, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param activeMonitorScheduler a transient instance containing new or updated state
     */
    public void saveOrUpdate(ActiveMonitorScheduler activeMonitorScheduler){
        // Casting to Object keeps the call off saveOrUpdate(ActiveMonitorScheduler), which would
        // recurse.
        saveOrUpdate((Object) activeMonitorScheduler);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param activeMonitorScheduler a transient instance containing new or updated state
     * @param s the associated open Session
     */
    public void saveOrUpdate( ActiveMonitorScheduler activeMonitorScheduler,  Session s){
        saveOrUpdate((Object)  activeMonitorScheduler, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param activeMonitorScheduler a transient instance containing updated state
     */
    public void update(ActiveMonitorScheduler activeMonitorScheduler){
        // The cast selects the inherited update(Object); without it the method calls itself.
        update((Object) activeMonitorScheduler);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param activeMonitorScheduler a transient instance containing updated state
     * @param s the associated open Session
     */
    public void update(ActiveMonitorScheduler activeMonitorScheduler, Session s){
        update((Object) activeMonitorScheduler, s);
    }




    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     */
    public void delete(Long id){
        // An instance is needed for deletion, so the id is loaded first and passed on as Object to
        // the inherited delete.
        delete((Object) load(id) );
    }

    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     * @param s the associated open Session
     */
    public void delete(Long id, Session s){
        // Both the load and the delete run through s.
        delete((Object) load(id, s), s );
    }


    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param activeMonitorScheduler the instance to remove
     */
    public void delete(ActiveMonitorScheduler activeMonitorScheduler){
        // Without the cast, this call resolves to this method and recurses.
        delete((Object) activeMonitorScheduler );
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param activeMonitorScheduler the instance to remove
     *  @param s the associated open Session
     */
    public void delete(ActiveMonitorScheduler activeMonitorScheduler, Session s){
        delete((Object) activeMonitorScheduler, s );
    }

    /**
     * Re-read the state of the given instance from the underlying
     *  database. It is inadvisable to use this to implement long-running
     *  sessions that span many business tasks. This method is, however,
     *  useful in certain special circumstances.
     *
     * @param activeMonitorScheduler a persistent or detached instance
     * @param s the associated open Session
     */
    public void refresh(ActiveMonitorScheduler activeMonitorScheduler, Session s) {
        // The given instance is re-read through s. There is no session-less variant.
        refresh((Object) activeMonitorScheduler, s);

    }
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for ActiveMonitor. Typed methods wrap the inherited Object-based _RootDAO operations
 * and cast results back to ActiveMonitor.
 */
public abstract class BaseActiveMonitorDAO extends _RootDAO {
    /**
     * This is the one shared instance handed out by getInstance. It is public and not final, so
     * any code can overwrite it. After it is set to null, the next getInstance creates a fresh
     * ActiveMonitorDAO.
     */
    public static ActiveMonitorDAO instance = null;
    /**
     * Access method for the instance property.
     *
     * @return ActiveMonitorDAO
     */
    public static ActiveMonitorDAO getInstance(){
        // Lazy instantiation
        if (instance == null)
            instance = new ActiveMonitorDAO();

        // Created on the first call only; the same object is returned afterwards.
        return instance;
    }

    /**
     * Every lookup by id passes this class, so it fixes which entity mapping is queried.
     */
    public Class getReferenceClass(){
        return ae.galdetor.arena.networkManager.db.model.ActiveMonitor.class;
    }

    /**
     * Default sort is ascending on the "name" property. The string must match a property mapped on
     * ActiveMonitor, or a query that uses this order fails.
     */
    public Order getDefaultOrder(){
        return Order.asc("name");
    }

    /**
     * Cast the object as a ae.galdetor.arena.networkManager.db.model.ActiveMonitor
     */
    public ActiveMonitor cast(Object object){
        // Any non-ActiveMonitor argument throws ClassCastException; null is returned as null.
        return (ActiveMonitor) object;
    }

    public ActiveMonitor get(Long id){
        return (ActiveMonitor) get(getReferenceClass(), id);
    }

    public ActiveMonitor get(Long id, Session s){
        return (ActiveMonitor) get(getReferenceClass(), id,s);
    }

    public ActiveMonitor load(Long id){
        return (ActiveMonitor) load(getReferenceClass(), id);
    }

    public ActiveMonitor load(Long id, Session s){
        return (ActiveMonitor) load(getReferenceClass(), id,s);
    }

    /**
     * Return a persistent instance of ae.galdetor.arena.networkManager.db.model.ActiveMonitor
     *  with the given identifier, using the provided
     *  Session to load it;
     *  initializing it if it isn't initialized.
     *
     * @param  key  a Long (Long id)for this class
     * @param  s    an open Session
     * @return fully initialized instance of class ae.galdetor.arena.networkManager.db.model.ActiveMonitor
     */
    public ActiveMonitor loadInitialize(Long key, Session s) {
        ActiveMonitor obj = load(key, s);
        // load can return an object that is not yet initialized. Forcing initialization while s is
        // open fetches its state so callers can read it after the session ends.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }


    public List<ActiveMonitor> findAll() {
        // The list is cast without checking its elements; a mismatched element fails only when it
        // is used.
        return (List<ActiveMonitor>) super.findAll();
    }

    public List<ActiveMonitor> findAll(Order defaultOrder) {
        return (List<ActiveMonitor>) super.findAll(defaultOrder);
    }

    public List<ActiveMonitor> findAll(Session s, Order defaultOrder) {
        return (List<ActiveMonitor>) super.findAll(s, defaultOrder);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ActiveMonitor
     *
     * @param activeMonitor a transient instance of a persistent class
     * @return the class identifier
     */
    public Long save(ActiveMonitor activeMonitor){
        // The identifier is cast to Long, so the mapping must use a Long id or this throws
        // ClassCastException.
        return (Long) super.save(activeMonitor);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ActiveMonitor
     *
     * @param activeMonitor a transient instance of a persistent class
     * @param s the associated open Session
     * @return the class identifier
     */
    public Long save(ActiveMonitor activeMonitor, Session s){
        // Without the (Object) cast, this call matches save(ActiveMonitor, Session) itself and
        // recurses.
        return (Long) save((Object) activeMonitor, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param activeMonitor a transient instance containing new or updated state
     */
    public void saveOrUpdate(ActiveMonitor activeMonitor){
        // The cast routes to the inherited saveOrUpdate(Object); without it the method would call
        // itself.
        saveOrUpdate((Object) activeMonitor);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param activeMonitor a transient instance containing new or updated state
     * @param s the associated open Session
     */
    public void saveOrUpdate( ActiveMonitor activeMonitor,  Session s){
        saveOrUpdate((Object)  activeMonitor, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param activeMonitor a transient instance containing updated state
     */
    public void update(ActiveMonitor activeMonitor){
        update((Object) activeMonitor);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param activeMonitor a transient instance containing updated state
     * @param s the associated open Session
     */
    public void update(ActiveMonitor activeMonitor, Session s){
        update((Object) activeMonitor, s);
    }




    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     */
    public void delete(Long id){
        // Deletion needs an instance, so the id is loaded first. The cast skips
        // delete(ActiveMonitor) and goes straight to the inherited delete(Object).
        delete((Object) load(id) );
    }

    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     * @param s the associated open Session
     */
    public void delete(Long id, Session s){
        // Load and delete both go through s, keeping the instance in the session that removes it.
        delete((Object) load(id, s), s );
    }


    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param activeMonitor the instance to remove
     */
    public void delete(ActiveMonitor activeMonitor){
        // The (Object) cast prevents this call from resolving back to this method.
        delete((Object) activeMonitor );
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param activeMonitor the instance to remove
     *  @param s the associated open Session
     */
    public void delete(ActiveMonitor activeMonitor, Session s){
        delete((Object) activeMonitor, s );
    }

    /**
     * Re-read the state of the given instance from the underlying
     *  database. It is inadvisable to use this to implement long-running
     *  sessions that span many business tasks. This method is, however,
     *  useful in certain special circumstances.
     *
     * @param activeMonitor a persistent or detached instance
     * @param s the associated open Session
     */
    public void refresh(ActiveMonitor activeMonitor, Session s) {
        // Re-reads the row into the given instance through s. No form without a session is
        // offered.
        refresh((Object) activeMonitor, s);

    }
}

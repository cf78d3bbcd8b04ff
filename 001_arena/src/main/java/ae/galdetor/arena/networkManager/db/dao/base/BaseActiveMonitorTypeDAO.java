package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorTypeDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorType;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for ActiveMonitorType. Typed wrappers delegate to the inherited Object-based operations
 * and cast the results back.
 */
public abstract class BaseActiveMonitorTypeDAO extends _RootDAO {
    /**
     * The shared DAO returned by getInstance. It is public and mutable, so callers can swap it.
     * After null is assigned, the next getInstance builds a new ActiveMonitorTypeDAO.
     */
    public static ActiveMonitorTypeDAO instance = null;
    /**
     * Access method for the instance property.
     *
     * @return ActiveMonitorTypeDAO
     */
    public static ActiveMonitorTypeDAO getInstance(){
        // Lazy instantiation
        if (instance == null)
            instance = new ActiveMonitorTypeDAO();

        // Lazily created on the first call, then reused.
        return instance;
    }

    /**
     * Every get and load passes this class, so it selects the mapping used for id lookups.
     */
    public Class getReferenceClass(){
        return ae.galdetor.arena.networkManager.db.model.ActiveMonitorType.class;
    }

    /**
     * Sorts ascending on "name". This must name a property mapped on ActiveMonitorType, or queries
     * using the order fail.
     */
    public Order getDefaultOrder(){
        return Order.asc("name");
    }

    /**
     * Cast the object as a ae.galdetor.arena.networkManager.db.model.ActiveMonitorType
     */
    public ActiveMonitorType cast(Object object){
        // Objects of another type throw ClassCastException; null passes through.
        return (ActiveMonitorType) object;
    }

    public ActiveMonitorType get(Long id){
        return (ActiveMonitorType) get(getReferenceClass(), id);
    }

    public ActiveMonitorType get(Long id, Session s){
        return (ActiveMonitorType) get(getReferenceClass(), id,s);
    }

    public ActiveMonitorType load(Long id){
        return (ActiveMonitorType) load(getReferenceClass(), id);
    }

    public ActiveMonitorType load(Long id, Session s){
        return (ActiveMonitorType) load(getReferenceClass(), id,s);
    }

    /**
     * Return a persistent instance of ae.galdetor.arena.networkManager.db.model.ActiveMonitorType
     *  with the given identifier, using the provided
     *  Session to load it;
     *  initializing it if it isn't initialized.
     *
     * @param  key  a Long (Long id)for this class
     * @param  s    an open Session
     * @return fully initialized instance of class ae.galdetor.arena.networkManager.db.model.ActiveMonitorType
     */
    public ActiveMonitorType loadInitialize(Long key, Session s) {
        ActiveMonitorType obj = load(key, s);
        // A loaded object may not be fetched yet. Initializing it while s is open pulls in its
        // state so it stays readable once s is closed.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }


    public List<ActiveMonitorType> findAll() {
        // The cast is unchecked: list elements are not verified, so a wrong element fails only
        // when read.
        return (List<ActiveMonitorType>) super.findAll();
    }

    public List<ActiveMonitorType> findAll(Order defaultOrder) {
        return (List<ActiveMonitorType>) super.findAll(defaultOrder);
    }

    public List<ActiveMonitorType> findAll(Session s, Order defaultOrder) {
        return (List<ActiveMonitorType>) super.findAll(s, defaultOrder);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ActiveMonitorType
     *
     * @param activeMonitorType a transient instance of a persistent class
     * @return the class identifier
     */
    public Long save(ActiveMonitorType activeMonitorType){
        // Cast to Long, so the id mapping must be a Long or a ClassCastException is thrown.
        return (Long) super.save(activeMonitorType);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ActiveMonitorType
     *
     * @param activeMonitorType a transient instance of a persistent class
     * @param s the associated open Session
     * @return the class identifier
     */
    public Long save(ActiveMonitorType activeMonitorType, Session s){
        // The (Object) cast reaches the inherited save(Object, Session); without it this overload
        // would call itself.
        return (Long) save((Object) activeMonitorType, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param activeMonitorType a transient instance containing new or updated state
     */
    public void saveOrUpdate(ActiveMonitorType activeMonitorType){
        // Without the cast, this resolves to saveOrUpdate(ActiveMonitorType) and recurses.
        saveOrUpdate((Object) activeMonitorType);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param activeMonitorType a transient instance containing new or updated state
     * @param s the associated open Session
     */
    public void saveOrUpdate( ActiveMonitorType activeMonitorType,  Session s){
        saveOrUpdate((Object)  activeMonitorType, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param activeMonitorType a transient instance containing updated state
     */
    public void update(ActiveMonitorType activeMonitorType){
        // The cast routes to the inherited update(Object) instead of back into this method.
        update((Object) activeMonitorType);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param activeMonitorType a transient instance containing updated state
     * @param s the associated open Session
     */
    public void update(ActiveMonitorType activeMonitorType, Session s){
        update((Object) activeMonitorType, s);
    }




    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     */
    public void delete(Long id){
        // The id is first loaded into an instance, which the inherited delete(Object) then
        // removes.
        delete((Object) load(id) );
    }

    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     * @param s the associated open Session
     */
    public void delete(Long id, Session s){
        // Loading and deleting through the same session s.
        delete((Object) load(id, s), s );
    }


    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param activeMonitorType the instance to remove
     */
    public void delete(ActiveMonitorType activeMonitorType){
        // The Object cast prevents self-recursion.
        delete((Object) activeMonitorType );
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param activeMonitorType the instance to remove
     *  @param s the associated open Session
     */
    public void delete(ActiveMonitorType activeMonitorType, Session s){
        delete((Object) activeMonitorType, s );
    }

    /**
     * Re-read the state of the given instance from the underlying
     *  database. It is inadvisable to use this to implement long-running
     *  sessions that span many business tasks. This method is, however,
     *  useful in certain special circumstances.
     *
     * @param activeMonitorType a persistent or detached instance
     * @param s the associated open Session
     */
    public void refresh(ActiveMonitorType activeMonitorType, Session s) {
        // Re-reads the instance's state through the given session; only this session form exists.
        refresh((Object) activeMonitorType, s);

    }
}

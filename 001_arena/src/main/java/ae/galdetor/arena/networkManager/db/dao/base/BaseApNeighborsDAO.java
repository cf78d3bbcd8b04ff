package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ApNeighborsDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ApNeighbors;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for ApNeighbors. Each method wraps an inherited Object-based _RootDAO call and casts
 * the result back to ApNeighbors.
 */
public abstract class BaseApNeighborsDAO extends _RootDAO {
    /**
     * The single DAO handed out by getInstance. It is public and mutable, so other code may
     * replace it. Setting it to null makes the next getInstance build a new ApNeighborsDAO.
     */
    public static ApNeighborsDAO instance = null;
    /**
     * Access method for the instance property.
     *
     * @return ApNeighborsDAO
     */
    public static ApNeighborsDAO getInstance(){
        // Lazy instantiation
        if (instance == null)
            instance = new ApNeighborsDAO();

        // The first call creates it; later calls return the same object.
        return instance;
    }

    /**
     * Passed to every get and load, so this class decides which mapping an id is resolved in.
     */
    public Class getReferenceClass(){
        return ae.galdetor.arena.networkManager.db.model.ApNeighbors.class;
    }

    /**
     * No default sort is defined for ApNeighbors.
     */
    public Order getDefaultOrder(){
        return null;
    }

    /**
     * Cast the object as a ae.galdetor.arena.networkManager.db.model.ApNeighbors
     */
    public ApNeighbors cast(Object object){
        // Other types throw ClassCastException; null is returned unchanged.
        return (ApNeighbors) object;
    }

    public ApNeighbors get(Long id){
        return (ApNeighbors) get(getReferenceClass(), id);
    }

    public ApNeighbors get(Long id, Session s){
        return (ApNeighbors) get(getReferenceClass(), id,s);
    }

    public ApNeighbors load(Long id){
        return (ApNeighbors) load(getReferenceClass(), id);
    }

    public ApNeighbors load(Long id, Session s){
        return (ApNeighbors) load(getReferenceClass(), id,s);
    }

    /**
     * Return a persistent instance of ae.galdetor.arena.networkManager.db.model.ApNeighbors
     *  with the given identifier, using the provided
     *  Session to load it;
     *  initializing it if it isn't initialized.
     *
     * @param  key  a Long (Long id)for this class
     * @param  s    an open Session
     * @return fully initialized instance of class ae.galdetor.arena.networkManager.db.model.ApNeighbors
     */
    public ApNeighbors loadInitialize(Long key, Session s) {
        ApNeighbors obj = load(key, s);
        // load can return an instance that is not yet fetched. Initializing it while s is open
        // loads its state for use after s closes. The check avoids a redundant call.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }


    public List<ApNeighbors> findAll() {
        // This is an unchecked cast: elements are not verified, so a mismatch fails only when an
        // element is read.
        return (List<ApNeighbors>) super.findAll();
    }

    public List<ApNeighbors> findAll(Order defaultOrder) {
        return (List<ApNeighbors>) super.findAll(defaultOrder);
    }

    public List<ApNeighbors> findAll(Session s, Order defaultOrder) {
        return (List<ApNeighbors>) super.findAll(s, defaultOrder);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ApNeighbors
     *
     * @param apNeighbors a transient instance of a persistent class
     * @return the class identifier
     */
    public Long save(ApNeighbors apNeighbors){
        // The returned id is cast to Long; a mapping with another id type throws
        // ClassCastException.
        return (Long) super.save(apNeighbors);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ApNeighbors
     *
     * @param apNeighbors a transient instance of a persistent class
     * @param s the associated open Session
     * @return the class identifier
     */
    public Long save(ApNeighbors apNeighbors, Session s){
        // The (Object) cast picks the inherited save(Object, Session). Without it, the call
        // matches this overload and recurses.
        return (Long) save((Object) apNeighbors, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param apNeighbors a transient instance containing new or updated state
     */
    public void saveOrUpdate(ApNeighbors apNeighbors){
        // Without the cast, saveOrUpdate(ApNeighbors) would call itself.
        saveOrUpdate((Object) apNeighbors);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param apNeighbors a transient instance containing new or updated state
     * @param s the associated open Session
     */
    public void saveOrUpdate( ApNeighbors apNeighbors,  Session s){
        saveOrUpdate((Object)  apNeighbors, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param apNeighbors a transient instance containing updated state
     */
    public void update(ApNeighbors apNeighbors){
        // The cast directs the call to the inherited update(Object).
        update((Object) apNeighbors);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param apNeighbors a transient instance containing updated state
     * @param s the associated open Session
     */
    public void update(ApNeighbors apNeighbors, Session s){
        update((Object) apNeighbors, s);
    }




    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     */
    public void delete(Long id){
        // Deletion works on an instance, so the id is loaded first and handed on as Object.
        delete((Object) load(id) );
    }

    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     * @param s the associated open Session
     */
    public void delete(Long id, Session s){
        // Load and delete run in the same session s.
        delete((Object) load(id, s), s );
    }


    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param apNeighbors the instance to remove
     */
    public void delete(ApNeighbors apNeighbors){
        // The Object cast prevents this call from resolving to itself.
        delete((Object) apNeighbors );
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param apNeighbors the instance to remove
     *  @param s the associated open Session
     */
    public void delete(ApNeighbors apNeighbors, Session s){
        delete((Object) apNeighbors, s );
    }

    /**
     * Re-read the state of the given instance from the underlying
     *  database. It is inadvisable to use this to implement long-running
     *  sessions that span many business tasks. This method is, however,
     *  useful in certain special circumstances.
     *
     * @param apNeighbors a persistent or detached instance
     * @param s the associated open Session
     */
    public void refresh(ApNeighbors apNeighbors, Session s) {
        // Re-reads the instance through s; there is no form without a session.
        refresh((Object) apNeighbors, s);

    }
}

package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ApPerformanceDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ApPerformance;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for ApPerformance. Typed wrappers cast around the inherited Object-based _RootDAO
 * operations, so the entity type is enforced only by these casts.
 */
public abstract class BaseApPerformanceDAO extends _RootDAO {
    /**
     * Shared by every caller of getInstance. The field is public and not final, so it can be
     * overwritten elsewhere. After null is assigned, the next getInstance creates a new
     * ApPerformanceDAO.
     */
    public static ApPerformanceDAO instance = null;
    /**
     * Access method for the instance property.
     *
     * @return ApPerformanceDAO
     */
    public static ApPerformanceDAO getInstance(){
        // Lazy instantiation
        if (instance == null)
            instance = new ApPerformanceDAO();

        // Built on the first call; the same object is returned until the field changes.
        return instance;
    }

    /**
     * Every get and load passes this class, which selects the mapping used for id lookups.
     */
    public Class getReferenceClass(){
        return ae.galdetor.arena.networkManager.db.model.ApPerformance.class;
    }

    /**
     * Null means no default sort is supplied for ApPerformance rows.
     */
    public Order getDefaultOrder(){
        return null;
    }

    /**
     * Cast the object as a ae.galdetor.arena.networkManager.db.model.ApPerformance
     */
    public ApPerformance cast(Object object){
        // Non-ApPerformance arguments throw ClassCastException; null passes through.
        return (ApPerformance) object;
    }

    public ApPerformance get(Long id){
        return (ApPerformance) get(getReferenceClass(), id);
    }

    public ApPerformance get(Long id, Session s){
        return (ApPerformance) get(getReferenceClass(), id,s);
    }

    public ApPerformance load(Long id){
        return (ApPerformance) load(getReferenceClass(), id);
    }

    public ApPerformance load(Long id, Session s){
        return (ApPerformance) load(getReferenceClass(), id,s);
    }

    /**
     * Return a persistent instance of ae.galdetor.arena.networkManager.db.model.ApPerformance
     *  with the given identifier, using the provided
     *  Session to load it;
     *  initializing it if it isn't initialized.
     *
     * @param  key  a Long (Long id)for this class
     * @param  s    an open Session
     * @return fully initialized instance of class ae.galdetor.arena.networkManager.db.model.ApPerformance
     */
    public ApPerformance loadInitialize(Long key, Session s) {
        ApPerformance obj = load(key, s);
        // load may yield an object whose state is not fetched. Initializing it while s is open
        // loads the row so it stays readable after s closes.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }


    public List<ApPerformance> findAll() {
        // The list is cast unchecked; a wrong element fails only where it is read.
        return (List<ApPerformance>) super.findAll();
    }

    public List<ApPerformance> findAll(Order defaultOrder) {
        return (List<ApPerformance>) super.findAll(defaultOrder);
    }

    public List<ApPerformance> findAll(Session s, Order defaultOrder) {
        return (List<ApPerformance>) super.findAll(s, defaultOrder);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ApPerformance
     *
     * @param apPerformance a transient instance of a persistent class
     * @return the class identifier
     */
    public Long save(ApPerformance apPerformance){
        // The id is cast to Long, so the mapping must use a Long identifier or ClassCastException
        // is thrown.
        return (Long) super.save(apPerformance);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ApPerformance
     *
     * @param apPerformance a transient instance of a persistent class
     * @param s the associated open Session
     * @return the class identifier
     */
    public Long save(ApPerformance apPerformance, Session s){
        // Without the (Object) cast, this call would select this same overload and recurse.
        return (Long) save((Object) apPerformance, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param apPerformance a transient instance containing new or updated state
     */
    public void saveOrUpdate(ApPerformance apPerformance){
        // The cast routes to the inherited saveOrUpdate(Object) instead of back into this method.
        saveOrUpdate((Object) apPerformance);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param apPerformance a transient instance containing new or updated state
     * @param s the associated open Session
     */
    public void saveOrUpdate( ApPerformance apPerformance,  Session s){
        saveOrUpdate((Object)  apPerformance, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param apPerformance a transient instance containing updated state
     */
    public void update(ApPerformance apPerformance){
        // Casting to Object reaches the inherited update and avoids self-recursion.
        update((Object) apPerformance);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param apPerformance a transient instance containing updated state
     * @param s the associated open Session
     */
    public void update(ApPerformance apPerformance, Session s){
        update((Object) apPerformance, s);
    }




    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     */
    public void delete(Long id){
        // The id is loaded into an instance first, because the inherited delete removes instances.
        delete((Object) load(id) );
    }

    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     * @param s the associated open Session
     */
    public void delete(Long id, Session s){
        // The load and the delete both use s.
        delete((Object) load(id, s), s );
    }


    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param apPerformance the instance to remove
     */
    public void delete(ApPerformance apPerformance){
        // Without the cast, this method would call itself.
        delete((Object) apPerformance );
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param apPerformance the instance to remove
     *  @param s the associated open Session
     */
    public void delete(ApPerformance apPerformance, Session s){
        delete((Object) apPerformance, s );
    }

    /**
     * Re-read the state of the given instance from the underlying
     *  database. It is inadvisable to use this to implement long-running
     *  sessions that span many business tasks. This method is, however,
     *  useful in certain special circumstances.
     *
     * @param apPerformance a persistent or detached instance
     * @param s the associated open Session
     */
    public void refresh(ApPerformance apPerformance, Session s) {
        // The instance is re-read through the given open session; there is no session-less
        // variant.
        refresh((Object) apPerformance, s);

    }
}

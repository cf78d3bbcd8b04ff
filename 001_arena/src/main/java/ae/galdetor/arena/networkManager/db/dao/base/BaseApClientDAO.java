package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.ApClientDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.ApClient;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for ApClient. Typed methods cast to and from Object around the inherited _RootDAO
 * operations.
 */
public abstract class BaseApClientDAO extends _RootDAO {
    /**
     * Returned by getInstance to all callers. It is public and not final, so it can be replaced.
     * Nulling it makes the next getInstance create a new ApClientDAO.
     */
    public static ApClientDAO instance = null;
    /**
     * Access method for the instance property.
     *
     * @return ApClientDAO
     */
    public static ApClientDAO getInstance(){
        // Lazy instantiation
        if (instance == null)
            instance = new ApClientDAO();

        // Built on the first call and reused afterwards.
        return instance;
    }

    /**
     * Used by every get and load below as the entity class to look ids up in.
     */
    public Class getReferenceClass(){
        return ae.galdetor.arena.networkManager.db.model.ApClient.class;
    }

    /**
     * Null: this DAO gives no default sort for ApClient rows.
     */
    public Order getDefaultOrder(){
        return null;
    }

    /**
     * Cast the object as a ae.galdetor.arena.networkManager.db.model.ApClient
     */
    public ApClient cast(Object object){
        // Throws ClassCastException for a non-ApClient argument; null stays null.
        return (ApClient) object;
    }

    public ApClient get(Long id){
        return (ApClient) get(getReferenceClass(), id);
    }

    public ApClient get(Long id, Session s){
        return (ApClient) get(getReferenceClass(), id,s);
    }

    public ApClient load(Long id){
        return (ApClient) load(getReferenceClass(), id);
    }

    public ApClient load(Long id, Session s){
        return (ApClient) load(getReferenceClass(), id,s);
    }

    /**
     * Return a persistent instance of ae.galdetor.arena.networkManager.db.model.ApClient
     *  with the given identifier, using the provided
     *  Session to load it;
     *  initializing it if it isn't initialized.
     *
     * @param  key  a Long (Long id)for this class
     * @param  s    an open Session
     * @return fully initialized instance of class ae.galdetor.arena.networkManager.db.model.ApClient
     */
    public ApClient loadInitialize(Long key, Session s) {
        ApClient obj = load(key, s);
        // load may return an object whose state is not loaded. Initializing it now, inside s, lets
        // it be read after s closes.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }


    public List<ApClient> findAll() {
        // This is an unchecked cast; a wrong element type would fail only where it is read.
        return (List<ApClient>) super.findAll();
    }

    public List<ApClient> findAll(Order defaultOrder) {
        return (List<ApClient>) super.findAll(defaultOrder);
    }

    public List<ApClient> findAll(Session s, Order defaultOrder) {
        return (List<ApClient>) super.findAll(s, defaultOrder);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ApClient
     *
     * @param apClient a transient instance of a persistent class
     * @return the class identifier
     */
    public Long save(ApClient apClient){
        // The identifier must be a Long in the mapping, or this cast throws ClassCastException.
        return (Long) super.save(apClient);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.ApClient
     *
     * @param apClient a transient instance of a persistent class
     * @param s the associated open Session
     * @return the class identifier
     */
    public Long save(ApClient apClient, Session s){
        // Casting to Object selects the inherited save(Object, Session); otherwise this overload
        // would recurse.
        return (Long) save((Object) apClient, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param apClient a transient instance containing new or updated state
     */
    public void saveOrUpdate(ApClient apClient){
        // The cast avoids resolving back to saveOrUpdate(ApClient).
        saveOrUpdate((Object) apClient);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param apClient a transient instance containing new or updated state
     * @param s the associated open Session
     */
    public void saveOrUpdate( ApClient apClient,  Session s){
        saveOrUpdate((Object)  apClient, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param apClient a transient instance containing updated state
     */
    public void update(ApClient apClient){
        // Casting to Object sends the call to the inherited update instead of this method.
        update((Object) apClient);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param apClient a transient instance containing updated state
     * @param s the associated open Session
     */
    public void update(ApClient apClient, Session s){
        update((Object) apClient, s);
    }




    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     */
    public void delete(Long id){
        // The id is loaded into an instance first, since the inherited delete takes an instance.
        delete((Object) load(id) );
    }

    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     * @param s the associated open Session
     */
    public void delete(Long id, Session s){
        // Both steps share the session s.
        delete((Object) load(id, s), s );
    }


    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param apClient the instance to remove
     */
    public void delete(ApClient apClient){
        // Without the cast, this method would call itself.
        delete((Object) apClient );
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param apClient the instance to remove
     *  @param s the associated open Session
     */
    public void delete(ApClient apClient, Session s){
        delete((Object) apClient, s );
    }

    /**
     * Re-read the state of the given instance from the underlying
     *  database. It is inadvisable to use this to implement long-running
     *  sessions that span many business tasks. This method is, however,
     *  useful in certain special circumstances.
     *
     * @param apClient a persistent or detached instance
     * @param s the associated open Session
     */
    public void refresh(ApClient apClient, Session s) {
        // Only a session form exists: the instance is re-read through s.
        refresh((Object) apClient, s);

    }
}

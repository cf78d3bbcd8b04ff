package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.AcThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.AcThresholdMatch;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * Base DAO for AcThresholdMatch. Each typed method casts to or from Object and hands off to the
 * inherited _RootDAO operation, so the entity type is checked only at these casts.
 */
public abstract class BaseAcThresholdMatchDAO extends _RootDAO {
    /**
     * Shared by every caller of getInstance. The field is public and not final, so other code can
     * replace it. Setting it to null makes the next getInstance call build a new
     * AcThresholdMatchDAO.
     */
    public static AcThresholdMatchDAO instance = null;
    /**
     * Access method for the instance property.
     *
     * @return AcThresholdMatchDAO
     */
    public static AcThresholdMatchDAO getInstance(){
        // Lazy instantiation
        if (instance == null)
            instance = new AcThresholdMatchDAO();

        // The first call creates the object. Later calls return that same object until the field
        // is changed.
        return instance;
    }

    /**
     * Every get and load below passes this class, so it decides which mapping an id is looked up
     * in.
     */
    public Class getReferenceClass(){
        return ae.galdetor.arena.networkManager.db.model.AcThresholdMatch.class;
    }

    /**
     * Null means this DAO supplies no default sort for AcThresholdMatch rows.
     */
    public Order getDefaultOrder(){
        return null;
    }

    /**
     * Cast the object as a ae.galdetor.arena.networkManager.db.model.AcThresholdMatch
     */
    public AcThresholdMatch cast(Object object){
        // Throws ClassCastException for any other type. Null passes through as null.
        return (AcThresholdMatch) object;
    }

    public AcThresholdMatch get(Long id){
        return (AcThresholdMatch) get(getReferenceClass(), id);
    }

    public AcThresholdMatch get(Long id, Session s){
        return (AcThresholdMatch) get(getReferenceClass(), id,s);
    }

    public AcThresholdMatch load(Long id){
        return (AcThresholdMatch) load(getReferenceClass(), id);
    }

    public AcThresholdMatch load(Long id, Session s){
        return (AcThresholdMatch) load(getReferenceClass(), id,s);
    }

    /**
     * Return a persistent instance of ae.galdetor.arena.networkManager.db.model.AcThresholdMatch
     *  with the given identifier, using the provided
     *  Session to load it;
     *  initializing it if it isn't initialized.
     *
     * @param  key  a Long (Long id)for this class
     * @param  s    an open Session
     * @return fully initialized instance of class ae.galdetor.arena.networkManager.db.model.AcThresholdMatch
     */
    public AcThresholdMatch loadInitialize(Long key, Session s) {
        AcThresholdMatch obj = load(key, s);
        // load can hand back an object whose state is not fetched yet. Initializing it here, while
        // s is open, loads the row so the object stays usable after s closes. The check skips the
        // call when the state is already there.
        if (!Hibernate.isInitialized(obj)) {
            Hibernate.initialize(obj);
        }
        return obj;
    }


    public List<AcThresholdMatch> findAll() {
        // This is an unchecked cast: element types are not verified here, so a wrong element fails
        // only where it is read.
        return (List<AcThresholdMatch>) super.findAll();
    }

    public List<AcThresholdMatch> findAll(Order defaultOrder) {
        return (List<AcThresholdMatch>) super.findAll(defaultOrder);
    }

    public List<AcThresholdMatch> findAll(Session s, Order defaultOrder) {
        return (List<AcThresholdMatch>) super.findAll(s, defaultOrder);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.AcThresholdMatch
     *
     * @param acThresholdMatch a transient instance of a persistent class
     * @return the class identifier
     */
    public Long save(AcThresholdMatch acThresholdMatch){
        // The generated identifier is cast to Long, so the mapped id must be a Long or this throws
        // ClassCastException.
        return (Long) super.save(acThresholdMatch);
    }

    /**
     * Save ae.galdetor.arena.networkManager.db.model.AcThresholdMatch
     *
     * @param acThresholdMatch a transient instance of a persistent class
     * @param s the associated open Session
     * @return the class identifier
     */
    public Long save(AcThresholdMatch acThresholdMatch, Session s){
        // The (Object) cast selects the inherited save(Object, Session). Without it, this call
        // resolves to this same method and recurses.
        return (Long) save((Object) acThresholdMatch, s);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param acThresholdMatch a transient instance containing new or updated state
     */
    public void saveOrUpdate(AcThresholdMatch acThresholdMatch){
        // Without the cast, this would resolve back to saveOrUpdate(AcThresholdMatch) and call
        // itself forever.
        saveOrUpdate((Object) acThresholdMatch);
    }

    /**
     * Either save() or update() the given instance, depending upon the value of its identifier property. By default the
     * instance is always saved. This behaviour may be adjusted by specifying
     * an unsaved-value attribute of the identifier property mapping.
     *
     * @param acThresholdMatch a transient instance containing new or updated state
     * @param s the associated open Session
     */
    public void saveOrUpdate( AcThresholdMatch acThresholdMatch,  Session s){
        saveOrUpdate((Object)  acThresholdMatch, s);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param acThresholdMatch a transient instance containing updated state
     */
    public void update(AcThresholdMatch acThresholdMatch){
        update((Object) acThresholdMatch);
    }

    /**
     * Update the persistent state associated with the given identifier. An exception is thrown
     * if there is a persistent instance with the same identifier
     * in the current session.
     *
     * @param acThresholdMatch a transient instance containing updated state
     * @param s the associated open Session
     */
    public void update(AcThresholdMatch acThresholdMatch, Session s){
        update((Object) acThresholdMatch, s);
    }




    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     */
    public void delete(Long id){
        // The id is loaded first because deletion works on an instance. The cast sends the result
        // straight to the inherited delete(Object).
        delete((Object) load(id) );
    }

    /**
     * Remove the given persistent instance associated with the given identifier.
     *
     * @param id an identifier of an persistent instance
     * @param s the associated open Session
     */
    public void delete(Long id, Session s){
        // Loads through s and deletes through s, so both steps use one session.
        delete((Object) load(id, s), s );
    }


    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param acThresholdMatch the instance to remove
     */
    public void delete(AcThresholdMatch acThresholdMatch){
        // Casting to Object is what keeps this method from calling itself.
        delete((Object) acThresholdMatch );
    }

    /**
     * Remove a persistent instance from the datastore. The argument may be
     *  an instance associated with the receiving  Session or a transient
     *  instance with an identifier associated with existing persistent state.
     *
     *  @param acThresholdMatch the instance to remove
     *  @param s the associated open Session
     */
    public void delete(AcThresholdMatch acThresholdMatch, Session s){
        delete((Object) acThresholdMatch, s );
    }

    /**
     * Re-read the state of the given instance from the underlying
     *  database. It is inadvisable to use this to implement long-running
     *  sessions that span many business tasks. This method is, however,
     *  useful in certain special circumstances.
     *
     * @param acThresholdMatch a persistent or detached instance
     * @param s the associated open Session
     */
    public void refresh(AcThresholdMatch acThresholdMatch, Session s) {
        // There is no session-less form. The instance is re-read through the given open session.
        refresh((Object) acThresholdMatch, s);

    }
}

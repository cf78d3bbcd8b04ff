package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.groupingManager.db.model.DGCategory;
import ae.galdetor.arena.networkManager.db.dao.DGCategoryDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

/**
 * DAO for DGCategory from the groupingManager model package. Keys are primitive long instead of
 * Long, and the default order is by name.
 */
public abstract class BaseDGCategoryDAO extends _RootDAO {
	public static DGCategoryDAO instance;

	/**
	 * Return a singleton of the DAO 
	 */
	public static DGCategoryDAO getInstance() {
		// Lazily created on the first call. The public static field holds the one DGCategoryDAO
		// that later calls return.
		if (instance == null) {
			instance = new DGCategoryDAO();
		}
					
		return instance;
	}

	public Class getReferenceClass () {
		// The entity class is in a different package from this DAO. It must still be the same
		// DGCategory type used by the casts here.
		return ae.galdetor.arena.groupingManager.db.model.DGCategory.class;
	}


	public org.hibernate.criterion.Order getDefaultOrder() {
		// Sorts by the property "name", which must remain a mapped property of DGCategory.
		return Order.asc("name");
	}


	/**
	 * Cast the object as a ae.galdetor.arena.groupingManager.db.model.DGCategory
	 */
	public DGCategory cast(Object object) {
		// Null comes back as null. A non-DGCategory object throws ClassCastException.
		return (DGCategory) object;
	}
	
	public DGCategory get(long key)
		{
		// A primitive long cannot be null, so a null Long from a caller throws
		// NullPointerException at the call site when it is unboxed. new Long(key) boxes the key
		// for the inherited get.
		return (DGCategory) get(getReferenceClass(), new java.lang.Long(key));
		}

	/**
	 * Load an object copy from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * It will return null if there is no matching database row.
	 * 
	 * @param key the key of the object
	 */
	public DGCategory get(long key, Session s)
		{
		return (DGCategory) get(getReferenceClass(), new java.lang.Long(key), s);
		}

	public DGCategory load(long key)
		{
		return (DGCategory) load(getReferenceClass(), new java.lang.Long(key));
		}

	/**
	 * Load the object from the database given the Primary Key.
	 * Make sure you are connected to the database before using this.
	 * 
	 * @param key the key of the object
	 */
	public DGCategory load(long key, Session s)
		{
		return (DGCategory) load(getReferenceClass(), new java.lang.Long(key), s);
		}

	/**
	 * Load an object from the datatabase and make sure it's initialized
	 * 
	 * @param key
	 *			   primary key of enjtity to looad
	 * @param s
	 *				the current database session
	 * @return the loaded object
	 */
	public DGCategory loadInitialize(long key, Session s)
		{
		DGCategory obj = load(key, s);
		// load can return an uninitialized proxy. Initializing it while s is open lets the caller
		// use the object after the session closes.
		if (!Hibernate.isInitialized(obj)) Hibernate.initialize(obj);
		return obj;
		}

	/**
	 * Return all persistent instances of ae.galdetor.arena.groupingManager.db.model.DGCategory.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<DGCategory> findAll() {
		// Unchecked cast. The list's elements are not checked until they are read as DGCategory.
		return (java.util.List<DGCategory>) super.findAll();
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.groupingManager.db.model.DGCategory in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<DGCategory> findAll(org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<DGCategory> ) super.findAll(defaultOrder);
	}


	/**
	 * Return all persistent instances of ae.galdetor.arena.groupingManager.db.model.DGCategory in
	 * the database in a given order.
	 * Make sure you are connected to the database before using this.
	 */
	public java.util.List<DGCategory> findAll(org.hibernate.Session s, org.hibernate.criterion.Order defaultOrder) {
		return (java.util.List<DGCategory> ) super.findAll(s, defaultOrder);
	}


	public java.lang.Long save(DGCategory dgCategory)
		{
		// The identifier from the inherited save is cast to Long, so a differently typed
		// identifier throws here.
		return (java.lang.Long) super.save(dgCategory);
		}

	/**
	 * Persist the given instance and return its generated identifier.
	 * Make sure you are connected to the database before using this.
	 */
	public java.lang.Long save(DGCategory dgCategory, 
								org.hibernate.Session s)
		{
		// Without the (Object) cast, this call would resolve to save(DGCategory, Session) itself
		// and recurse.
		return (java.lang.Long) save((Object) dgCategory, s);
		}

	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(DGCategory dgCategory)
		{
		saveOrUpdate((Object) dgCategory);
		}
	
	/**
	 * Either save() or update() the given instance, depending upon the value of its identifier property. By default 
	 * the instance is always saved. This behaviour may be adjusted by specifying an unsaved-value attribute of the 
	 * identifier property mapping. Make sure you are connected to the database before using this. 
	 */
	public void saveOrUpdate(DGCategory dgCategory, 
							  org.hibernate.Session s)
		{
		saveOrUpdate((Object) dgCategory, s);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(DGCategory dgCategory)
		{
		update((Object) dgCategory);
		}

	/**
	 * Update the persistent state associated with the given identifier. An exception is thrown if there is a persistent 
	 * instance with the same identifier in the current session. Make sure you are connected to the database before using this.
	 */
	public void update(DGCategory dgCategory, org.hibernate.Session s)
		{
		update((Object) dgCategory, s);
		}

	public void delete(long id)
		{
		// Loads by the primitive key, then deletes the loaded instance. Both calls go through the
		// overloads without a session.
		delete((Object) load(id));
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(long id,
						org.hibernate.Session s)
		{
		// s is used for both the load and the delete.
		delete((Object) load(id, s), s);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(DGCategory dgCategory)
		{
		delete((Object) dgCategory);
		}

	/**
	 * Remove a persistant instance from the datastore. The argument may be an instance associated with the receiving 
	 * Session or a transient instance with an identifier associated with existing persistent state. This method is smart
	 * enough to handle the case where the object ref is actually a subclass of the class associated with the table/
	 * collection
	 * Prerequisites: Make sure you are connected to the database before using this.
	 */
	public void delete(DGCategory dgCategory,
						org.hibernate.Session s)
		{
		delete((Object) dgCategory, s);
		}

	public void refresh(DGCategory dgCategory,
						org.hibernate.Session s)
		{
		refresh((Object) dgCategory, s);
		}
}

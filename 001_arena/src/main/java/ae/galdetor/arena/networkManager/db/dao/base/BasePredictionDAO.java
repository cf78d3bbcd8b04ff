/*
 * Gives typed access to Prediction records keyed by Long. Each method forwards to the Object-based
 * method of the same name inherited from _RootDAO and casts the result to Prediction or
 * List<Prediction>. One shared object comes from getInstance. Every operation has an overload that
 * takes a Session for work inside a caller's session. getDefaultOrder supplies no ordering.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.PredictionDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;
import ae.galdetor.arena.networkManager.db.model.Prediction;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BasePredictionDAO extends _RootDAO{

	/**
	 * The public static holder for the shared PredictionDAO. It stays null until the first
	 * getInstance call fills it.
	 */
	public static PredictionDAO instance = null;

	public static PredictionDAO getInstance() {
		if (null == instance) {
			instance = new PredictionDAO();
		}
		return instance;
	}

	public Class getReferenceClass() {
		return Prediction.class;
	}

	/**
	 * Returning null means this DAO supplies no default sort for predictions.
	 */
	public org.hibernate.criterion.Order getDefaultOrder() {
		return null;
	}

	public Prediction cast(Object object) {
		return (Prediction) object;
	}

	/**
	 * Forwards the Long key and the Prediction class to the inherited get, then narrows the result
	 * to Prediction.
	 */
	public Prediction get(Long key) {
		return (Prediction) get(getReferenceClass(), key);
	}

	public Prediction get(Long key, Session s) {
		return (Prediction) get(getReferenceClass(), key, s);
	}

	public Prediction load(Long key) {
		return (Prediction) load(getReferenceClass(), key);
	}

	public Prediction load(Long key, Session s) {
		return (Prediction) load(getReferenceClass(), key, s);
	}

	/**
	 * Loads the prediction in session s, then fills a proxy if it is not yet initialised, so its
	 * fields can be read outside that session.
	 */
	public Prediction loadInitialize(Long key, Session s) {
		Prediction obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			Hibernate.initialize(obj);
		}
		return obj;
	}

	/**
	 * The unchecked cast relabels the inherited list as List<Prediction> without checking the type
	 * of each element.
	 */
	public java.util.List<Prediction> findAll() {
		return (java.util.List<Prediction>) super.findAll();
	}

	public java.util.List<Prediction> findAll(Order defaultOrder) {
		return (java.util.List<Prediction>) super.findAll(defaultOrder);
	}

	public java.util.List<Prediction> findAll(Session s, Order defaultOrder) {
		return (java.util.List<Prediction>) super.findAll(s, defaultOrder);
	}

	public Long save(Prediction prediction) {
		return (Long) super.save(prediction);
	}

	public Long save(Prediction prediction, Session s) {
		return (Long) save((Object) prediction, s);
	}

	public void saveOrUpdate(Prediction prediction) {
		saveOrUpdate((Object) prediction);
	}

	public void saveOrUpdate(Prediction prediction, Session s) {
		saveOrUpdate((Object) prediction, s);
	}

	public void update(Prediction prediction) {
		update((Object) prediction);
	}

	public void update(Prediction prediction, Session s) {
		update((Object) prediction, s);
	}

	public void delete(Long id) {
		delete((Object) load(id));
	}

	/**
	 * Loads the prediction in session s first and deletes that loaded object through the same
	 * session.
	 */
	public void delete(Long id, Session s) {
		delete((Object) load(id, s), s);
	}

	public void delete(Prediction prediction) {
		delete((Object) prediction);
	}

	public void delete(Prediction prediction, Session s) {
		delete((Object) prediction, s);
	}

	public void refresh(Prediction prediction, Session s) {
		refresh((Object) prediction, s);
	}

}

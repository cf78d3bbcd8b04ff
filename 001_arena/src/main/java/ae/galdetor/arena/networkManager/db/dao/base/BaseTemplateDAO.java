/*
 * Wraps the generic, Object-based operations of _RootDAO in Template-typed methods, with
 * Template.class set as the reference class. Keys are primitive long values that are boxed into
 * Long before each inherited call. Each operation can run with a caller-supplied Hibernate
 * Session, so several calls can share it, or without one. Templates have a default ascending order
 * on name, and getInstance lazily creates and reuses one TemplateDAO.
 */
package ae.galdetor.arena.networkManager.db.dao.base;

import ae.galdetor.arena.networkManager.db.dao.TemplateDAO;
import ae.galdetor.arena.networkManager.db.dao._RootDAO;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Order;

public abstract class BaseTemplateDAO extends _RootDAO{

	// instance holders
	public static TemplateDAO instance;

	// class for underlying entity model
	public Class getReferenceClass(){
		return ae.galdetor.arena.networkManager.db.model.Template.class;
	}

	public static TemplateDAO getInstance(){
		// Only a null field triggers construction, so all calls after the first return the same
		// TemplateDAO.
		if (null == instance) instance = new TemplateDAO();
		return instance;
	}

	public Order getDefaultOrder() {
		// Ascending Criteria order on the entity's name property, for wherever this default order
		// is used.
		return Order.asc("name");
	}

	public ae.galdetor.arena.networkManager.db.model.Template cast(Object object){
		// Null stays null, and non-Template objects throw ClassCastException.
		return (ae.galdetor.arena.networkManager.db.model.Template) object;
	}

	public ae.galdetor.arena.networkManager.db.model.Template get(long key) 
	{
		// The key is a primitive long, so callers can never pass null. It is boxed with new Long
		// before being passed to the inherited lookup.
		return (ae.galdetor.arena.networkManager.db.model.Template) get(getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.networkManager.db.model.Template get(long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Template) get(getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.networkManager.db.model.Template load(long key) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Template) load(getReferenceClass(), new Long(key));
	}

	public ae.galdetor.arena.networkManager.db.model.Template load(long key, Session s) 
	{
		return (ae.galdetor.arena.networkManager.db.model.Template) load(getReferenceClass(), new Long(key), s);
	}

	public ae.galdetor.arena.networkManager.db.model.Template loadInitialize(long key, Session s) 
	{
		ae.galdetor.arena.networkManager.db.model.Template obj = load(key, s);
		if (!Hibernate.isInitialized(obj)) {
			// Forces a still-uninitialized proxy to load while session s is open, so the Template
			// can be read after the session closes.
			Hibernate.initialize(obj);
		}
		return obj;
	}


	public List<ae.galdetor.arena.networkManager.db.model.Template> findAll()
	{
		return super.findAll();
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.Template> findAll(Order defaultOrder)
	{
		return super.findAll(defaultOrder);
	}

	@Override
	public List<ae.galdetor.arena.networkManager.db.model.Template> findAll(Session s, Order defaultOrder)
	{
		return super.findAll(s, defaultOrder);
	}



	public Long save(ae.galdetor.arena.networkManager.db.model.Template template)
	{
		// The identifier from the inherited save is cast to Long. Note that this class takes
		// primitive long keys but returns a boxed Long here.
		return (Long) super.save(template);
	}

	public Long save(ae.galdetor.arena.networkManager.db.model.Template template, Session s)
	{
		// The Object cast routes to the inherited save(Object, Session). Without it, this overload
		// would call itself forever.
		return (Long) save((Object) template, s);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.Template template)
	{
		saveOrUpdate((Object) template);
	}

	public void saveOrUpdate(ae.galdetor.arena.networkManager.db.model.Template template, Session s)
	{
		saveOrUpdate((Object) template, s);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.Template template) 
	{
		update((Object) template);
	}

	public void update(ae.galdetor.arena.networkManager.db.model.Template template, Session s) 
	{
		update((Object) template, s);
	}

	public void delete(long id) 
	{
		// Loads the Template by its primitive id, then deletes it. The cast selects the inherited
		// delete(Object) directly.
		delete((Object) load(id));
	}

	public void delete(long id, Session s) 
	{
		// Load and delete share session s, so the entity removed is the one attached to that
		// session.
		delete((Object) load(id, s), s);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.Template template) 
	{
		delete((Object) template);
	}

	public void delete(ae.galdetor.arena.networkManager.db.model.Template template, Session s) 
	{
		delete((Object) template, s);
	}

	public void refresh(ae.galdetor.arena.networkManager.db.model.Template obj, Session s) 
	{
		refresh((Object) obj, s);
	}


}

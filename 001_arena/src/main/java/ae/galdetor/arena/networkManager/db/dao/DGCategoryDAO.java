/*
 * Queries DGCategory rows. It covers parent and child navigation by id or by name, listing and
 * counting categories of type 2, and matching categories against device MAC addresses. Most
 * handlers are built with a session from getSession(). Several run bodies clear and close that
 * session themselves before returning, so any association a caller needs is initialized with
 * Hibernate.initialize first.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.groupingManager.db.model.DGCategory;
import ae.galdetor.arena.networkManager.db.dao.base.BaseDGCategoryDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Contains method for managing DGCategory Objects.
 *
 */
public class DGCategoryDAO extends BaseDGCategoryDAO {

	/**
	 * Returns true when at least one category names cateId as its superCategory, found by counting
	 * those children.
	 */
	public Boolean hasChildren(final Long cateId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				getSession()) {

			@Override
			public Object run(final Session session) throws Exception {
				Query query = session
						.createQuery("select count(*) from DGCategory as cate "
								+ "WHERE cate.superCategory.id = :id");
				query.setLong("id", cateId);
				Long counter = (Long) query.uniqueResult();
				if (counter > 0L) {
					session.clear();
					session.close();
					return true;
				}
				return false;
			}
		};

		return (Boolean) run(handler);
	}

	/**
	 * Loads the category with the given id in the handler's session. Its subCategories and
	 * superCategory are initialized before the session is closed so both can be read afterwards;
	 * the null check covers an id with no category.
	 */
	public DGCategory getChildren(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession()) {
			@Override
			public Object run(final Session session) throws Exception {

				// Same session (one hibernate transaction)
				DGCategory category = DGCategoryDAO.this.get(id.longValue(), session);
				if(category != null){
					Hibernate.initialize(category.getSubCategories());
					Hibernate.initialize(category.getSuperCategory());
				}

				session.clear();
				session.close();
				return category;
			}
		};
		return (DGCategory) run(handler);
	}

	/**
	 * Works like the id variant, but finds the category by its name.
	 */
	public DGCategory getChildren(final String name) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession()) {
			@Override
			public Object run(final Session session) throws Exception {
				Query query  = session.createQuery("select cate from DGCategory as cate where cate.name = :name");
				// Limiting to one row keeps uniqueResult from failing when several categories
				// share the name; one of them is returned, in no defined order.
				query.setMaxResults(1);
				query.setString("name",name);
				DGCategory category = (DGCategory)query.uniqueResult();
				if(category != null){
					Hibernate.initialize(category.getSubCategories());
					Hibernate.initialize(category.getSuperCategory());
				}
				session.clear();
				session.close();
				return category;
			}
		};
		return (DGCategory)run(handler);

	}

	/**
	 * Collects the name of every category whose type is 2, in query order.
	 */
	public List<String> getManagedIPs(){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession()){
			@Override
			public Object run(final Session session) throws Exception {
				Query query = session.createQuery("select cate from DGCategory as cate where cate.type = :type");
				query.setInteger("type", 2);
				List<DGCategory> deviceList = query.list();
                List<String> ips = new ArrayList<String>(deviceList.size());
                for (DGCategory device : deviceList) {
                	ips.add(device.getName());
                }
                return ips;
			}
		};
		return (List<String>)run(handler);
	}

	/**
	 * Counts the categories whose type is 2, the same set getManagedIPs lists.
	 */
	public Long getDeviceCount(){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession()){
			@Override
			public Object run(final Session session) throws Exception {
				Query query = session.createQuery("select count(*) from DGCategory as cate where cate.type = :type");
				query.setInteger("type", 2);
				Long result = (Long)query.uniqueResult();
				session.clear();
				session.close();
				return result;
			}
		};
		return (Long)run(handler);
	}
	
	/**
	 * Returns the categories whose name equals the macaddress of any given device. A null or empty
	 * list skips the filter and returns every category.
	 */
	public List<DGCategory> getConfiguredDevices(final List<Device> devices){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(final Session session) throws Exception {
				String[] ips = new String[devices == null ? 0 : devices.size()];
				for(int i = 0; i < ips.length; i++)
					ips[i] = devices.get(i).getMacaddress();
				String hqlQuery = "select cate from DGCategory as cate";
				// The filter is added only for a non-empty list, which also keeps an empty array
				// out of setParameterList.
				boolean filterByName = devices != null && devices.size() > 0;
				if(filterByName) hqlQuery+=" where name in (:names)";
				Query query = session.createQuery(hqlQuery);
				if(filterByName) query.setParameterList("names", ips);
				return query.list();
			}
		};
		return (List<DGCategory>)run(handler);
	}
}

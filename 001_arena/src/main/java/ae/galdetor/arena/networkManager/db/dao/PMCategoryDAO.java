/*
 * Queries categories arranged in a tree through superCategory and subCategories links. The
 * getChildren overloads pass getSession() into the handler and then clear and close that session
 * before returning. For that reason they initialize the sub and super categories first with
 * Hibernate.initialize, so the detached result still holds them. getConfiguredDevices matches
 * category names against the MAC addresses of devices.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BasePMCategoryDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.PMCategory;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class PMCategoryDAO extends BasePMCategoryDAO
{
	/*
	 * check if the category has children or not
	 */
	public Boolean hasChildren(final Long cateId)
	{

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{

			@Override
			public Object run(Session session) throws Exception
			{

				// Counting the rows whose superCategory points at the id answers the question
				// without loading any child. A count of 0, which includes an unknown id, gives
				// false.
				Query query = session.createQuery("select count(*) from PMCategory as cate WHERE cate.superCategory.id = :id");
				query.setLong("id", cateId);
				Long counter = (Long) query.uniqueResult();

				if (counter > 0)
				{
					session.clear();
					session.close();
					return true;
				}
				else
				{
					return false;
				}

			}
		};

		return (Boolean) run(handler);
	}

	/*
	 * load the category by id with its sub and super categories
	 */
	public PMCategory getChildren(final Long id)
	{

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{

			@Override
			public Object run(Session session) throws Exception
			{

				PMCategory category = get(id, session);

				if (category != null)
				{
					// Both links are filled in here, while the session is still open, so they hold
					// loaded data after the session is closed below.
					Hibernate.initialize(category.getSubCategories());
					Hibernate.initialize(category.getSuperCategory());
				}
				session.clear();
				session.close();
				return category;
			}
		};

		return (PMCategory) run(handler);
	}

	/*
	 * load the category by name with its sub and super categories
	 */
	public PMCategory getChildren(final String name)
	{

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{

			@Override
			public Object run(Session session) throws Exception
			{

				Query query = session.createQuery("select cate from PMCategory as cate where cate.name = :name");
				// Names are not assumed to be unique. Capping the results at one keeps
				// uniqueResult from throwing when several categories share a name, and one of them
				// is returned.
				query.setMaxResults(1);
				query.setString("name", name);
				PMCategory category = (PMCategory) query.uniqueResult();
				if (category != null)
				{
					Hibernate.initialize(category.getSubCategories());
					Hibernate.initialize(category.getSuperCategory());
				}
				session.clear();
				session.close();
				return category;
			}
		};

		return (PMCategory) run(handler);
	}

	/**
	 * Find all categories whose name is the mac address of one of the provided devices
	 * 
	 * @param devices
	 *            - list of devices whose mac addresses are matched
	 * @return a list of PMCategories that are configured
	 */
	@SuppressWarnings("unchecked")
	public List<PMCategory> getConfiguredDevices(final List<Device> devices)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				// Collects each device's MAC address. A null list gives an empty array.
				String[] ips = new String[devices == null ? 0 : devices.size()];
				for (int i = 0; i < ips.length; i++)
				{
					ips[i] = devices.get(i).getMacaddress();
				}
				String hqlQuery = "select d from PMCategory as d";
				// With no devices, no where clause is added, so a null or empty list returns every
				// category and not an empty IN list. For example, two devices give "where name in
				// (:names)" bound to their two addresses.
				if (devices != null && devices.size() > 0)
				{
					hqlQuery += " where name in (:names)";
				}
				Query query = session.createQuery(hqlQuery);
				if (ips.length > 0)
				{
					query.setParameterList("names", ips);
				}
				return query.list();
			}
		};

		return (List<PMCategory>) run(handler);

	}
}

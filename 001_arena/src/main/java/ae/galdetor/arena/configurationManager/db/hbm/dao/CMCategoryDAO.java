/*
 * Reads and updates configuration categories (CMCategory) and, through them, their files. Each
 * query is written as the run(Session) body of an anonymous TransactionRunnableFailHandler2. That
 * handler is passed to the inherited run(handler), and its result is cast back to the expected
 * type. Many bodies force lazy associations with Hibernate.initialize and then clear and close the
 * session themselves, so callers get detached objects whose loaded parts can still be read.
 * Categories of type 2 are matched by name against device macaddress values.
 */
package ae.galdetor.arena.configurationManager.db.hbm.dao;

import ae.galdetor.arena.configurationManager.db.hbm.base.BaseCMCategoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class CMCategoryDAO extends BaseCMCategoryDAO
{
	public CMCategoryDAO()
	{
		super();
	}

	public CMCategoryDAO(Session session)
	{
		super(session);
	}

	/**
	 * True when the category has at least one subcategory or at least one file. Subcategories are
	 * counted first, so the file count is skipped when one exists.
	 */
	public Boolean hasChildren(final Long cateId)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select count(*) from CMCategory as cate WHERE cate.superCategory.id = :id");
				query.setLong("id", cateId);
				Long counter = (Long) query.uniqueResult();

				if (counter > 0)
				{
					// The early return also clears and closes the session, as the later path does,
					// so the session is closed on every exit from this body.
					session.clear();
					session.close();
					return true;
				}

				query = session.createQuery("select count(*) from CMFile as file WHERE file.category.id = :id");
				query.setLong("id", cateId);
				counter = (Long) query.uniqueResult();

				session.clear();
				session.close();

				if (counter > 0)
					return true;
				else
					return false;
			}
		};

		return (Boolean) run(handler);
	}

	/**
	 * Loads one category by id and forces its subcategories, files and parent to load before the
	 * session closes, so the returned detached object can be walked. An unknown id gives null.
	 */
	public CMCategory getChildren(final Long id)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				CMCategory category = get(id.longValue(), session);

				if (category == null)
				{
					session.clear();
					session.close();
					return null;
				}

				Hibernate.initialize(category.getSubCategories());
				Hibernate.initialize(category.getFiles());

				// Types 6 and 7 are the ones createFileCategories gives the seeded file
				// categories: ids 2 and 3 get 6, and id 4 gets 7.
				int type = category.getType();

				// file histories are only loaded for these two category types
				if (type == 6 || type == 7)
				{
					for (CMFile file : category.getFiles())
					{
						// Reading a file's histories after the close below would hit an unloaded
						// collection unless it is initialized here.
						Hibernate.initialize(file.getHistories());
					}
				}

				Hibernate.initialize(category.getSuperCategory());

				session.clear();
				session.close();

				return category;
			}
		};

		return (CMCategory) run(handler);
	}

	/**
	 * Makes the root category (1, the relation of top-level groups) and the file categories that the
	 * file pages ask for by id (2 templates, 3 scripts, 4 firmware) when missing, and moves the id
	 * generator ("native": hibernate_sequence) past them.
	 */
	public void createFileCategories()
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{
			public Object run(Session session) throws Exception
			{
				String[] names = { "Root", "Template", "Script", "Firmware" };
				// Each of ids 1 to 4 is inserted only when session.get finds no row, so repeated
				// calls leave existing rows untouched.
				for (int id = 1; id <= 4; id++)
				{
					if (session.get(CMCategory.class, Long.valueOf(id)) == null)
					{
						// The SQL insert writes the id explicitly. names[id - 1] gives the name;
						// the type is 1 for id 1, 7 for id 4 and 6 otherwise, so id 3 becomes
						// ("Script", 6). nf_device is always false.
						session.createSQLQuery("insert into networkManager.CM_CATEGORY (id, nf_name, nf_type, nf_device) values (?, ?, ?, ?)")
								.setLong(0, id).setString(1, names[id - 1]).setInteger(2, id == 1 ? 1 : id == 4 ? 7 : 6).setBoolean(3, false).executeUpdate();
					}
				}
				// PostgreSQL setval raises the sequence to 4 only when its last value is below 4.
				// At 2 it becomes 4; at 10 the where clause matches no row and nothing changes.
				// list() just executes the select.
				session.createSQLQuery("select setval('hibernate_sequence', ?) from hibernate_sequence where last_value < ?").setLong(0, 4)
						.setLong(1, 4).list();
				return null;
			}
		};

		run(handler);
	}

	/**
	 * Loads like the id variant, but finds the category by name and loads no file histories.
	 * setMaxResults(1) lets uniqueResult see at most one row, so duplicate names give one of them
	 * (no order is set) instead of an error. An unknown name gives null.
	 */
	public CMCategory getChildren(final String name)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select cate from CMCategory as cate where cate.name = :name");
				query.setMaxResults(1);
				query.setString("name", name);

				CMCategory category = (CMCategory) query.uniqueResult();

				if (category != null)
				{
					Hibernate.initialize(category.getSubCategories());
					Hibernate.initialize(category.getFiles());
					Hibernate.initialize(category.getSuperCategory());
				}

				session.clear();
				session.close();

				return category;
			}
		};

		return (CMCategory) run(handler);
	}

	/**
	 * Returns the first file of the named category whose kind matches the fileType code (a CMFile
	 * TYPE_ constant). An unknown code, an unknown name or no match gives null. fileType must not be null.
	 */
	public CMFile getFileElement(final String name, final Integer fileType)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select cate from CMCategory as cate where cate.name = :name");
				query.setMaxResults(1);
				query.setString("name", name);

				CMCategory category = (CMCategory) query.uniqueResult();

				if (category != null)
				{
					Hibernate.initialize(category.getSubCategories());
					Hibernate.initialize(category.getFiles());
					Hibernate.initialize(category.getSuperCategory());

					// The files were initialized just above, so the loop below can still read the
					// detached category after the close.
					session.clear();
					session.close();

					// first file of the category that matches the requested file type code
					for (CMFile file : category.getFiles())
					{
						if (fileType.intValue() == CMFile.TYPE_FIRMWARE && file.isFirmwareFile())
							return file;
						else if (fileType.intValue() == CMFile.TYPE_STARTUP_CONFIG && file.isStartupConfig())
							return file;
						else if (fileType.intValue() == CMFile.TYPE_RUNNING_CONFIG && file.isRunningConfig())
							return file;
						else if (fileType.intValue() == CMFile.TYPE_AP_IMAGE && file.isAPImage())
							return file;
					}
				}

				return null;
			}
		};

		return (CMFile) run(handler);
	}

	/**
	 * Returns the macaddress of each device that has a sysoid and a category with the same name.
	 * The result holds one entry per matching category and device pair.
	 */
	public List<String> getDeviceIPByDeviceWithSysoid()
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select dev.macaddress from CMCategory as cate, Device as dev " + "where dev.macaddress = cate.name and dev.sysoid is not null");
				return query.list();
			}
		};

		return (List<String>) run(handler);
	}

	/**
	 * Collects the names of all type-2 categories, the same names that updateIP and deviceExist
	 * compare with a macaddress.
	 */
	public List<String> getManagedIPs()
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select cate from CMCategory as cate where cate.type = :type");
				query.setInteger("type", 2);
				List<CMCategory> deviceList = query.list();

				List<String> ips = new ArrayList(deviceList.size());

				for (CMCategory device : deviceList)
				{
					ips.add(device.getName());
				}

				return ips;
			}
		};

		return (List) run(handler);
	}

	/**
	 * Counts the same type-2 categories that getManagedIPs lists.
	 */
	public Long getDeviceCount()
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select count(*) from CMCategory as cate where cate.type = :type");
				query.setInteger("type", 2);
				Long result = (Long) query.uniqueResult();

				session.clear();
				session.close();

				return result;
			}
		};

		return (Long) run(handler);
	}

	public List<CMCategory> getConfiguredDevices(final List<Device> devices)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{
			public Object run(Session session) throws Exception
			{
				// A null or empty list means no filter, so every category is returned. Otherwise a
				// category is kept when its name equals one of the devices' macaddress values.
				boolean filtered = devices != null && devices.size() > 0;

				String hqlQuery = "select cate from CMCategory as cate";

				if (filtered)
				{
					hqlQuery = hqlQuery + " where name in (:ips)";
				}

				Query query = session.createQuery(hqlQuery);

				if (filtered)
				{
					// The macaddress values are copied into an array for setParameterList; two
					// devices, for example, give a two-element in-list.
					String[] ips = new String[devices.size()];
					for (int i = 0; i < devices.size(); i++)
					{
						ips[i] = devices.get(i).getMacaddress();
					}
					query.setParameterList("ips", ips);
				}

				return query.list();
			};
		};

		return (List<CMCategory>) run(handler);
	}

	public void updateIP(final String oldIP, final String newIP)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{
			public Object run(Session session) throws Exception
			{
				try
				{
					// Only type-2 categories named oldIP are renamed. The updated-row count is
					// returned from the body, but updateIP does not use it.
					Query q = session.createQuery("update CMCategory as cate set cate.name = :FIELD_NAME where cate.name = :macaddress and cate.type = 2");
					q.setString("macaddress", oldIP);
					assignFieldValue(q, "FIELD_NAME", newIP);
					return q.executeUpdate();
				}
				catch (Exception e)
				{
					// The exception is passed on unchanged rather than turned into a return value,
					// unlike in deviceExist.
					throw e;
				}
			}
		};

		run(handler);
	}

	/**
	 * Returns how many type-2 categories carry the given name, or -1 when the query throws, so
	 * callers can tell a failure from a count of zero.
	 */
	public Long deviceExist(final String deviceIP)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{

			@Override
			public Object run(Session session) throws Exception
			{
				try
				{
					Query q = session.createQuery("select count(cate) from CMCategory as cate where cate.name = :macaddress and cate.type = 2");
					q.setString("macaddress", deviceIP);

					return q.uniqueResult();
				}
				catch (Exception e)
				{
					return -1L;
				}
			}
		};

		Long resultCount = (Long) run(handler);

		return resultCount;
	}

	/**
	 * Lists categories of the given type whose relationString starts with relationStr. The
	 * appended % makes this a prefix match, so a stored value equal to relationStr matches too.
	 */
	public List<CMCategory> getAllChildrenByGroupRelation(final String relationStr, final int type)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query q = session.createQuery("select cate from CMCategory as cate where cate.relationString like :relationStr and cate.type = :type");
				q.setString("relationStr", relationStr + "%");
				q.setInteger("type", type);

				return q.list();
			}
		};

		return (List<CMCategory>) run(handler);
	}
}

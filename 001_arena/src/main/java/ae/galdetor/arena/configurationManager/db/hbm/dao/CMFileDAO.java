/*
 * Loads configuration files (CMFile) and pages through them joined with their history rows. The
 * count and page methods build the same HQL: files of one category id joined to CMFileHistory,
 * plus an optional case-insensitive keyword filter on either table. The page method also adds an
 * order clause. Caller-supplied column names and sort direction enter the HQL text only after
 * propertyPath and sortDirection accept them, and keyword values are bound as parameters.
 */
package ae.galdetor.arena.configurationManager.db.hbm.dao;

import ae.galdetor.arena.configurationManager.db.hbm.base.BaseCMFileDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class CMFileDAO extends BaseCMFileDAO
{
	public CMFileDAO()
	{
		super();
	}

	public CMFileDAO(Session session)
	{
		super(session);
	}

	/**
	 * Returns the file with its histories and category loaded before the session is closed, or
	 * null for an unknown id.
	 */
	public CMFile getFile(final Long id)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				CMFile file = get(id.longValue(), session);

				if (file != null)
				{
					Hibernate.initialize(file.getHistories());
					Hibernate.initialize(file.getCategory());
				}

				session.clear();
				session.close();

				return file;
			}
		};

		return (CMFile) run(handler);
	}
	
	/**
	 * Gives the stored type code of the file, or 0 when no file has that id.
	 */
	public Integer getFileType(final Long id)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(getSession())
		{
			public Object run(Session session) throws Exception
			{
				CMFile file = get(id.longValue(), session);
				
				if(file != null)
					return file.getType();
				
				return 0;
			}
		};

		return (Integer) run(handler);
	}

	public Long getFilesCountByCondition(final int type, final String searchColumn, final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{
			public Object run(Session session) throws Exception
			{
				// The join to CMFileHistory yields one row per history, so a file with three
				// histories adds three to the count. :type is bound to a category id.
				String mainQuery = "select count(a) from CMFile a, CMFileHistory b " + "where a.id = b.file.id " + "and a.category.id = :type ";
				// searchColumn must not be null. "version" searches the history table, "none"
				// turns the filter off, and any other name searches the file.
				String searchTable = searchColumn.equals("version") ? "b" : "a";
				String querySearchKeywords = searchColumn.equals("none") ? "" : "and Upper(" + searchTable + "." + propertyPath(searchColumn) + ") like Upper(:searchKeywords)";

				Query query = session.createQuery(mainQuery + querySearchKeywords);

				query.setInteger("type", type);

				if (!searchColumn.equals("none"))
					query.setString("searchKeywords", "%" + searchKeywords + "%");

				Long result = ((Number) query.uniqueResult()).longValue();

				return result;
			}
		};

		return (Long) run(handler);
	}

	public List<Object> getFilesByPagination(final int type, final int page, final int rowCount, final String orderColumnName, final String orderBy,
			final String searchColumn, final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2()
		{
			public Object run(Session session) throws Exception
			{
				// Each row is an Object[] holding the file and the version of one of its
				// histories. Given the same arguments, these are the rows that
				// getFilesCountByCondition counts.
				String mainQuery = "select a, b.version from CMFile a, CMFileHistory b " + "where a.id = b.file.id " + "and a.category.id = :type ";
				String searchTable = searchColumn.equals("version") ? "b" : "a";
				String orderByTable = orderColumnName.equals("version") ? "b" : "a";
				String querySearchKeywords = searchColumn.equals("none") ? "" : "and Upper(" + searchTable + "." + propertyPath(searchColumn) + ") like Upper(:searchKeywords)";

				Query query = session.createQuery(mainQuery + querySearchKeywords + " order by " + orderByTable + "." + propertyPath(orderColumnName) + " " + sortDirection(orderBy));

				query.setInteger("type", type);

				if (!searchColumn.equals("none"))
					query.setString("searchKeywords", "%" + searchKeywords + "%");

				// page is zero-based: page 2 with rowCount 20 skips 40 rows and returns rows 41 to
				// 60.
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);

				List<Object> result = query.list();

				return result;
			}
		};

		return (List<Object>) run(handler);
	}

	/**
	 * Returns the path unchanged when every dot-separated part is a Java identifier, such as
	 * "name" or "file.name". Null, empty, "a..b", "a." and "name desc" all throw.
	 */
	private static String propertyPath(String path)
	{
		if (path == null || path.length() == 0)
			throw new IllegalArgumentException("Invalid property name");
		for (String part : path.split("\\.", -1))
		{
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0)))
				throw new IllegalArgumentException("Invalid property name: " + path);
			for (int i = 1; i < part.length(); i++)
			{
				if (!Character.isJavaIdentifierPart(part.charAt(i)))
					throw new IllegalArgumentException("Invalid property name: " + path);
			}
		}
		return path;
	}

	/**
	 * Null or blank gives an empty string, which leaves the default ascending order. Otherwise the
	 * trimmed value must be asc or desc in any case, so " DESC " gives "DESC"; anything else
	 * throws.
	 */
	private static String sortDirection(String direction)
	{
		if (direction == null || direction.trim().length() == 0)
			return "";
		String value = direction.trim();
		if (value.equalsIgnoreCase("asc") || value.equalsIgnoreCase("desc"))
			return value;
		throw new IllegalArgumentException("Invalid sort direction: " + direction);
	}
}

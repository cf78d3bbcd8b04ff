/*
 * Counts and pages AcGlobalThreshold rows by building HQL text from a search column, a keyword and
 * a sort order. Both search methods share the same filter logic. "none" means no filter.
 * "threshold" or "severity" take an operator and a number. Any other column becomes a
 * case-insensitive substring match. Column names and sort direction go through checkPropertyName
 * and checkOrderDirection before being joined into the query text, while keywords are bound as
 * parameters.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.model.AcGlobalThreshold;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcGlobalThresholdDAO extends ae.galdetor.arena.networkManager.db.dao.base.BaseAcGlobalThresholdDAO {

	public AcGlobalThresholdDAO() {
		super();
	}

	/**
	 * Matches type with LIKE, so "%" or "_" in the argument act as wildcards, and without them it
	 * is an exact match. Calls are synchronized on this DAO instance.
	 */
	public synchronized List<AcGlobalThreshold> getThresholdByType(final String type) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query q = session.createQuery("select th from AcGlobalThreshold as th where th.type like :type").setString("type", type);
				return q.list();
			}

		};
		return (List<AcGlobalThreshold>) run(handler);
	}

	/**
	 * Returns the row count for the filter that getAcGlobalThresholdByPagination applies, with no
	 * ordering or paging. A null searchColumn throws NullPointerException.
	 */
	public Long getAcGlobalThresholdCountByCondition(final String searchColumn, final String searchKeywords) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@SuppressWarnings("unchecked")
			public Object run(Session session) throws Exception {
				String[] digitalColumn = { "threshold", "severity" };
				String searchDigitalColumn = "";
				Integer digitalValue = null;

				// searchDigitalColumn stays empty unless searchColumn is exactly one of the
				// numeric columns, and the empty string later marks a text search.
				for (String column : digitalColumn) {
					if (column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}

				String mainQuery = "select count(th) from AcGlobalThreshold as th ";
				String querySearchKeywords = "";

				if (searchColumn.equals("none")) {
					querySearchKeywords = "";
				} else if (!(searchDigitalColumn.equals(""))) {
					// numeric columns take keywords of the form "<operator>_<value>"
					String[] searchItems = searchKeywords.split("_");
					String operator = "";
					if (searchItems[0].equals("equal")) {
						operator = " = ";

					} else if (searchItems[0].equals("moreEqual")) {
						operator = " >= ";
					} else if (searchItems[0].equals("more")) {
						operator = " > ";
					} else if (searchItems[0].equals("lessEqual")) {
						operator = " <= ";
					} else {
						// Any unrecognised operator, including "less", falls back to less-than.
						operator = " < ";
					}

					// Parsing as double and then truncating turns "equal_3.7" into 3. A keyword
					// without "_" has no second item and throws ArrayIndexOutOfBoundsException.
					digitalValue = (int) Double.parseDouble(searchItems[1]);
					querySearchKeywords = "where th." + searchDigitalColumn + operator + ":searchKeywords ";
				} else {
					// Example: searchColumn "name" with keyword "ab" gives where Upper(th.name)
					// like Upper(:searchKeywords), bound to "%ab%".
					querySearchKeywords = "where Upper(th." + checkPropertyName(searchColumn) + ") like Upper(:searchKeywords) ";
				}

				Query q = session.createQuery(mainQuery +
						querySearchKeywords

				);
				// Binds only when a where clause was added. The parameter type follows the branch
				// chosen above: an integer for numeric columns, otherwise a %-wrapped string.
				if (!querySearchKeywords.equals("")) {
					if (!searchDigitalColumn.equals("")) {
						q.setInteger("searchKeywords", digitalValue);
					} else {
						q.setString("searchKeywords", "%" + searchKeywords + "%");
					}
				}

				// The count is read through Number, so whatever numeric type the query returns
				// converts to long.
				return ((Number) q.uniqueResult()).longValue();
			}

		};
		return (Long) run(handler);
	}

	/**
	 * Same filter as the count method, plus ordering and paging. page is zero-based: page 2 with
	 * rowCount 20 starts at row 40 and returns at most 20 rows.
	 */
	public List<AcGlobalThreshold> getAcGlobalThresholdByPagination(final int page, final int rowCount, final String orderColumnName, final String orderBy, final String searchColumn, final String searchKeywords) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@SuppressWarnings("unchecked")
			public Object run(Session session) throws Exception {
				String[] digitalColumn = { "threshold", "severity" };
				String searchDigitalColumn = "";
				Integer digitalValue = null;

				for (String column : digitalColumn) {
					if (column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}

				String mainQuery = "select th from AcGlobalThreshold as th ";
				String querySearchKeywords = "";

				if (searchColumn.equals("none")) {
					querySearchKeywords = "";
				} else if (!(searchDigitalColumn.equals(""))) {
					// numeric columns take keywords of the form "<operator>_<value>"
					String[] searchItems = searchKeywords.split("_");
					String operator = "";
					if (searchItems[0].equals("equal")) {
						operator = " = ";

					} else if (searchItems[0].equals("moreEqual")) {
						operator = " >= ";
					} else if (searchItems[0].equals("more")) {
						operator = " > ";
					} else if (searchItems[0].equals("lessEqual")) {
						operator = " <= ";
					} else {
						operator = " < ";
					}

					digitalValue = (int) Double.parseDouble(searchItems[1]);
					querySearchKeywords = "where th." + searchDigitalColumn + operator + ":searchKeywords ";
				} else {
					querySearchKeywords = "where Upper(th." + checkPropertyName(searchColumn) + ") like Upper(:searchKeywords) ";
				}

				// orderColumnName and orderBy are validated before they are joined into the query
				// text. An invalid value throws IllegalArgumentException from inside the callback.
				Query q = session.createQuery(mainQuery +
						querySearchKeywords +
						"order by th." + checkPropertyName(orderColumnName) + " " +
						checkOrderDirection(orderBy)
				);
				if (!querySearchKeywords.equals("")) {
					if (!searchDigitalColumn.equals("")) {
						q.setInteger("searchKeywords", digitalValue);
					} else {
						q.setString("searchKeywords", "%" + searchKeywords + "%");
					}
				}
				q.setFirstResult(page * rowCount);
				q.setMaxResults(rowCount);

				return q.list();
			}

		};
		return (List<AcGlobalThreshold>) run(handler);
	}

	/**
	 * Accepts a dotted path whose parts are each Java identifiers, such as "ac.macaddress".
	 * "a..b", a part starting with a digit, or a trailing dot throws. The -1 limit keeps empty
	 * trailing parts, so a final dot is caught.
	 */
	private static String checkPropertyName(String name) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("Invalid property name: " + name);
		}
		for (String part : name.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				throw new IllegalArgumentException("Invalid property name: " + name);
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					throw new IllegalArgumentException("Invalid property name: " + name);
				}
			}
		}
		return name;
	}

	/**
	 * Returns the trimmed direction. Empty is allowed and adds no explicit direction, while null
	 * or anything other than asc or desc, in any letter case, throws.
	 */
	private static String checkOrderDirection(String orderBy) {
		if (orderBy != null) {
			String direction = orderBy.trim();
			if (direction.length() == 0 || direction.equalsIgnoreCase("asc") || direction.equalsIgnoreCase("desc")) {
				return direction;
			}
		}
		throw new IllegalArgumentException("Invalid sort order: " + orderBy);
	}
}

/*
 * Reads Fragment rows through Hibernate. Each method builds an anonymous
 * TransactionRunnableFailHandler2 that runs the query, passes it to the inherited run, and casts
 * the result. Methods that return whole fragments load each fragment's actions collection inside
 * the handler. The count and pagination methods use the same filter rules. A searchColumn of
 * "none" means no filter, and "type" gets a numeric comparison. Any other column is matched with a
 * case-insensitive LIKE, so a count and a page built from the same arguments select the same rows.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseFragmentDAO;
import ae.galdetor.arena.networkManager.db.model.Fragment;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class FragmentDAO extends BaseFragmentDAO {

	// Column names are placed directly into HQL, so only plain property paths are accepted
	private static final String COLUMN_NAME_PATTERN = "[A-Za-z_][A-Za-z0-9_.]*";

	public List<Fragment> loadAll() {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {

				Query query = session.createQuery("select frag from Fragment as frag");
				List<Fragment> results = query.list();

				// Forces the lazy actions collection to load while the session is open, so callers
				// can read actions on the returned fragments.
				for (Fragment fragment : results) {
					Hibernate.initialize(fragment.getActions());
				}

				return results;
			}
		};

		return (List<Fragment>) run(handler);

	}

	public Fragment loadFragment(final Long id) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select frag from Fragment as frag where frag.id = :id");
				query.setLong("id", id);
				// Null when no fragment has this id; the actions are only loaded for a found
				// fragment.
				Fragment fragment = (Fragment) query.uniqueResult();

				if (fragment != null) {
					Hibernate.initialize(fragment.getActions());
				}

				return fragment;
			}
		};

		return (Fragment) run(handler);

	}
	
	/**
	 * 
	 * @param searchColumn  column used while filtering
	 * @param searchKeywords keywords used while filtering
	 * @return total number of fragments that match the filtration criteria
	 */
	public Long getFragmentCountByCondition(final String searchColumn, final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				
				// Only "type" is treated as numeric; any other searchColumn except "none" takes
				// the LIKE branch.
				String[] digitalColumn = new String[] {"type"};
				String searchDigitalColumn = "";
				Integer digitalValue = null;
				
				for (String column : digitalColumn) {
					if (column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}
				
				String mainQuery = "select count(f) from Fragment as f";
				
				String querySearchKeywords = "";
				// A null searchColumn throws a NullPointerException here, before any query is
				// built.
				if (searchColumn.equals("none")) {
					querySearchKeywords = "";
					
				} else if (!searchDigitalColumn.equals("")) {
					
					String operator = "";
					// Keywords take the form operator_value, for example "moreEqual_3.7", which
					// gives the operator " >= " and the value 3. Any unrecognised operator word
					// falls through to " < ". Keywords with no underscore make searchItems[1]
					// throw.
					String[] searchItems = searchKeywords.split("_");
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
					
					// The cast truncates toward zero, so "-2.9" becomes -2 and "3.7" becomes 3.
					digitalValue = (int) Double.parseDouble(searchItems[1]);
					
					querySearchKeywords = " where f." + searchDigitalColumn + operator + ":searchKeywords";
				
				} else {
					// The column name is concatenated into the HQL, so it must first match
					// COLUMN_NAME_PATTERN. For example, "name" passes, but "name) or (1=1" is
					// rejected with an IllegalArgumentException.
					if (!searchColumn.matches(COLUMN_NAME_PATTERN)) {
						throw new IllegalArgumentException("Invalid search column: " + searchColumn);
					}
			
					// Upper on both sides makes the match case-insensitive, so "ab" matches
					// "xABy".
					querySearchKeywords =  " where Upper(f." + searchColumn + ") like Upper(:searchKeywords) ";
				}
				
				Query query = session.createQuery(mainQuery + querySearchKeywords);
				if (!querySearchKeywords.equals("")) {
					
					if(!searchDigitalColumn.equals("")) {
						
						query.setInteger("searchKeywords", digitalValue);
						
					} else {
						// The surrounding % makes this a substring match. Any % or _ inside the
						// keywords also acts as a LIKE wildcard.
						query.setString("searchKeywords", "%" + searchKeywords + "%");
					}			
				}
				
				
				
				// count is returned as a Number and converted so the cast to Long in the caller
				// holds.
				return ((Number) query.uniqueResult()).longValue();
			}
		};

		return (Long) run(handler);
	}
	
	/**
	 * 
	 * @param page
	 *            zero-based page number
	 * @param rowCount
	 *            number of rows per page
	 * @param orderColumnName
	 *            column used for ordering
	 * @param orderBy
	 *            ordering direction
	 * @param searchColumn
	 *            column used while filtering
	 * @param searchKeywords
	 *            keywords used while filtering
	 * @return a certain number of fragments based on determined conditions
	 */
	public List<Fragment> getFragmentByPagination(final int page, final int rowCount, final String orderColumnName, final String orderBy,
			final String searchColumn, final String searchKeywords) {

		@SuppressWarnings("unchecked")
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				String[] digitalColumn = new String[] {"type"};
				String searchDigitalColumn = "";
				Integer digitalValue = null;
				for (String column : digitalColumn) {
					if (column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}
				
				String mainQuery = "select f from Fragment as f";
				
				String querySearchKeywords = "";
				if (searchColumn.equals("none")) {
					querySearchKeywords = "";
					
				} else if(!searchDigitalColumn.equals("")) {
					String operator = "";
					String[] searchItems = searchKeywords.split("_");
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
					querySearchKeywords =  " where f." + searchDigitalColumn + operator + ":searchKeywords ";
					
				} else {
					if (!searchColumn.matches(COLUMN_NAME_PATTERN)) {
						throw new IllegalArgumentException("Invalid search column: " + searchColumn);
					}
					querySearchKeywords =  " where Upper(f." +  searchColumn + ") like Upper(:searchKeywords) ";
				}
				
				// The order column is also concatenated into the HQL and is checked the same way.
				// The direction is limited to "desc", matched case-insensitively, with anything
				// else becoming "asc".
				if (!orderColumnName.matches(COLUMN_NAME_PATTERN)) {
					throw new IllegalArgumentException("Invalid order column: " + orderColumnName);
				}
				String direction = "desc".equalsIgnoreCase(orderBy) ? "desc" : "asc";
				
				Query query = session.createQuery(mainQuery + querySearchKeywords +" order by f." + orderColumnName + " " + direction);
				if (!querySearchKeywords.equals("")) {
					
					if(!searchDigitalColumn.equals("")) {
						
						query.setInteger("searchKeywords", digitalValue);
						
					} else {
						query.setString("searchKeywords", "%" + searchKeywords + "%");
					}	
				}
				// The page is zero-based. For example, page 2 with rowCount 25 skips 50 rows and
				// returns rows 51 to 75.
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);

				List<Fragment> result = query.list();
				// Only the fragments on this page have their actions loaded.
				for (Fragment frag : result) {
					Hibernate.initialize(frag.getActions());
				}
				return result;
			}
		};
		return (List<Fragment>) run(handler);
		
	}
}

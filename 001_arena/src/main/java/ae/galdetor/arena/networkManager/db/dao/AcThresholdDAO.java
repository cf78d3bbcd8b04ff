/*
 * Data-access queries for AcThreshold rows belonging to one ac, plus a filtered count and a
 * filtered, sorted page of them. Each method wraps its HQL in an anonymous
 * TransactionRunnableFailHandler2 callback that receives a Session, hands it to the inherited run,
 * and casts the returned Object. The count and pagination methods build the same search filter
 * from a column name and keyword string, so one total matches the pages served. Any change to that
 * filter must be made in both methods.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcThresholdDAO;
import ae.galdetor.arena.networkManager.db.model.AcThreshold;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcThresholdDAO extends BaseAcThresholdDAO {
	
	// Column names and sort directions are concatenated into HQL, so only plain tokens are accepted
	private static void checkQueryToken(String value, String pattern) {
		if(!value.matches(pattern)) {
			throw new IllegalArgumentException("Invalid query token: " + value);
		}
	}
	
	/**
	 * Being synchronized, calls on one DAO instance run one at a time.
	 */
	public synchronized List<AcThreshold> getThresholdByAc(Long id){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {			
			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select th from AcThreshold as th where th.ac.id = :id")
						.setParameter("id", id);
				return query.list();
			}
		};
		return (List<AcThreshold>) run(handler);
	}
	
	public synchronized List<AcThreshold> getThresholdByType(Long id, String type) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {			
			@Override
			public Object run(Session session) throws Exception {
				// The type string is bound as given with no wildcards added, so without % or _ in
				// it the like acts as an exact match.
				Query query = session.createQuery("select th from AcThreshold as th where th.ac.id = :id AND th.type like :type")
						.setParameter("id", id)
						.setString("type", type);
				return query.list();
			}
		};
		return (List<AcThreshold>) run(handler);
	}
	
	public Long getAcThresholdCountByConditionForConfig(final long deviceId, final String searchColumn, final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {			
			@Override
			public Object run(Session session) throws Exception {
				// The value "none" passes this check and then means no filter at all.
				checkQueryToken(searchColumn, "[A-Za-z0-9_.]+");
				String[] digitalColumn = {"threshold", "severity"};
				String searchDigitalColumn = "";
				Integer digitalValue = null;
				// Only threshold and severity get a numeric comparison; every other column gets a
				// text search.
				for(String column : digitalColumn) {
					if(column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}
				
                String mainQuery = "select count(th) from AcThreshold as th where th.ac.id = :deviceId ";
                
                String querySearchKeywords = "";
                if(searchColumn.equals("none")) {
                	querySearchKeywords = "";
                }else {
					if(!searchDigitalColumn.equals("")) {
						// numeric search keywords have the form <operator>_<value>
						String[] searchItems = searchKeywords.split("_");
						String operator = "";
						if(searchItems[0].equals("equal")) {
							operator = " = ";
						}else if(searchItems[0].equals("moreEqual")) {
							operator = " >= ";
						}else if(searchItems[0].equals("more")) {
							operator = " > ";
						}else if(searchItems[0].equals("lessEqual")) {
							operator = " <= ";
						}else {
							operator = " < ";
						}
						// The value is parsed as a double and truncated to int, so "moreEqual_3.9"
						// gives th.severity >= 3. Input with no "_" throws
						// ArrayIndexOutOfBoundsException.
						digitalValue = (int)Double.parseDouble(searchItems[1]);
						querySearchKeywords = "and th."+searchDigitalColumn+operator+":searchKeywords ";
					}else {
	                	// The keyword is wrapped in % when bound further down, so this matches
	                	// case-insensitive containment.
	                	querySearchKeywords = "and Upper(th."+searchColumn+") like Upper(:searchKeywords) ";	
					}
                }
				Query query =  session.createQuery(mainQuery+querySearchKeywords);
				query.setLong("deviceId", deviceId);
				if(!querySearchKeywords.equals("")) {
					if(!searchDigitalColumn.equals("")) {
						query.setInteger("searchKeywords", digitalValue);	
					}else {
						query.setString("searchKeywords", "%" + searchKeywords + "%");	
					}
				}
				// The count comes back as a Number and is widened to long.
				return ((Number)query.uniqueResult()).longValue();
			}
		};
		return (Long) run(handler);
	}
	
	public List<AcThreshold> getAcThresholdByPaginationForConfig(final long deviceId, final int page, final int rowCount
			, final String orderColumnName, final String orderBy, final String searchColumn, final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {			
			@Override
			public Object run(Session session) throws Exception {
				checkQueryToken(searchColumn, "[A-Za-z0-9_.]+");
				checkQueryToken(orderColumnName, "[A-Za-z0-9_.]+");
				// This pattern allows an empty string, which leaves the sort direction to the
				// database default.
				checkQueryToken(orderBy, "[A-Za-z ]*");
				String[] digitalColumn = {"threshold", "severity"};
				String searchDigitalColumn = "";
				Integer digitalValue = null;
				for(String column : digitalColumn) {
					if(column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}
				
                String mainQuery = "select th from AcThreshold as th where th.ac.id = :deviceId ";
                
                String querySearchKeywords = "";
                if(searchColumn.equals("none")) {
                	querySearchKeywords = "";
                }else {
					if(!searchDigitalColumn.equals("")) {
						// numeric search keywords have the form <operator>_<value>
						String[] searchItems = searchKeywords.split("_");
						String operator = "";
						if(searchItems[0].equals("equal")) {
							operator = " = ";
						}else if(searchItems[0].equals("moreEqual")) {
							operator = " >= ";
						}else if(searchItems[0].equals("more")) {
							operator = " > ";
						}else if(searchItems[0].equals("lessEqual")) {
							operator = " <= ";
						}else {
							operator = " < ";
						}
						digitalValue = (int)Double.parseDouble(searchItems[1]);
						querySearchKeywords = "and th."+searchDigitalColumn+operator+":searchKeywords ";
					}else {
	                	querySearchKeywords = "and Upper(th."+searchColumn+") like Upper(:searchKeywords) ";	
					}
                }
				String orderQuery = "";
				// Unlike the search column, there is no "none" case here, so orderColumnName must
				// always name a sortable property. Only ac.ipaddress is wrapped in inet(...), so
				// the database sorts by that value rather than by the raw text.
				if(orderColumnName.equals("ac.ipaddress")) {
					orderQuery = "order by inet(th."+orderColumnName+") "+orderBy;
				}else {
					orderQuery = "order by th."+orderColumnName+" "+orderBy;
				}

				Query query =  session.createQuery(mainQuery+querySearchKeywords+orderQuery);
				query.setLong("deviceId", deviceId);
				if(!querySearchKeywords.equals("")) {
					if(!searchDigitalColumn.equals("")) {
						query.setInteger("searchKeywords", digitalValue);						
					}else {
						query.setString("searchKeywords", "%" + searchKeywords + "%");	
					}
				}
				// Pages are zero-based: page 2 with rowCount 20 skips 40 rows and returns rows 41
				// to 60. The int product can overflow for very large inputs.
				query.setFirstResult(page*rowCount);
				query.setMaxResults(rowCount);
				List<AcThreshold> result=  query.list();
								
				return result;
			}
		};
		return (List<AcThreshold>) run(handler);
	}
}

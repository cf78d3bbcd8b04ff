/*
 * Hibernate queries and updates over Ac records, which are periodic readings of an access
 * controller reached through getAc() (CPU, memory, AP counts, clients, traffic), plus the
 * PostgreSQL monthly partition tables that hold them. Each public method wraps its work in an
 * anonymous TransactionRunnableFailHandler2 whose run(Session) builds, binds and executes one
 * query, and hands it to the inherited run(handler), whose return value is cast to the caller's
 * type. Most reads filter on the boolean latest flag, which updateTag clears on a device's recent
 * rows. Any column name, sort direction or id list that is pasted into query text passes first
 * through checkName, checkDirection or checkIdList. Several methods are synchronized on the DAO
 * instance, so those calls run one at a time.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.base.BaseAcDAO;
import ae.galdetor.arena.networkManager.db.model.Ac;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class AcDAO extends BaseAcDAO {

	//only query 5 days rescents data
	private static int QUERY_RAGNE = -5;

	/**
	 * Allows only letters, digits, underscore and dot, so a property path such as "ac.ipaddress"
	 * passes while a space, quote or parenthesis throws IllegalArgumentException; a null name
	 * throws NullPointerException from matches.
	 */
	private static String checkName(String name) {
		if (!name.matches("[A-Za-z0-9_.]+")) {
			throw new IllegalArgumentException("Invalid column name");
		}
		return name;
	}

	/**
	 * A null direction becomes "", which leaves the ORDER BY with no keyword, so the database's
	 * default ascending order applies. "asc" or "DESC" in any case, or blank, passes; the
	 * untrimmed original string is returned.
	 */
	private static String checkDirection(String direction) {
		if (direction == null) {
			return "";
		}
		if (!direction.trim().matches("(?i)(asc|desc)?")) {
			throw new IllegalArgumentException("Invalid sort direction");
		}
		return direction;
	}

	/**
	 * Accepts only digits, commas and whitespace, so "3, 7,12" passes and "3;x" throws; an empty
	 * string also passes, though callers only call this when the list is non-empty.
	 */
	private static String checkIdList(String ids) {
		if (!ids.matches("[0-9,\\s]*")) {
			throw new IllegalArgumentException("Invalid id list");
		}
		return ids;
	}
	
	/**
	 * Latest record of the given access controller
	 *
	 * @param acMac
	 *            mac address of the access controller
	 */
	public synchronized List<Ac> getSummary(final String acMac) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// The subquery picks the single highest id among this controller's rows, so the
				// list holds at most one Ac, the newest by id rather than by recordTime; an
				// unknown MAC yields an empty list.
				Query query = session.createQuery("select a from Ac as a where a.id in ( select max(a.id) from a where a.ac.macaddress = :mac )");
		        query.setString("mac", acMac);
				return query.list();	
			}			
			
		};
		// The unchecked cast relies on query.list() returning Ac entities; the same pattern holds
		// in every read method below.
		return (List<Ac>) run(handler);
	}

	/**
	 * Zero-based paging over one controller's rows in a closed time window, newest recordTime
	 * first.
	 */
	public synchronized List<Ac> getPeriodHistoriesByAc(final String acMac, final Date sDate, final Date eDate, final int pageNumber, final int pageSize) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select a from Ac as a WHERE a.ac.macaddress = :mac  AND a.recordTime BETWEEN :startDate AND :endDate ORDER BY a.recordTime desc");
				query.setString("mac", acMac);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);
				// Page numbers start at 0: pageNumber 2 with pageSize 20 skips 40 rows and returns
				// rows 40 to 59.
				query.setFirstResult(pageNumber * pageSize);
				query.setMaxResults(pageSize);
				return query.list();
			}
		};
		return (List<Ac>) run(handler);
	}

	/**
	 * Counts the same rows that getPeriodHistoriesByAc pages through, so the caller can compute
	 * the page total; BETWEEN includes both end timestamps.
	 */
	public synchronized Long getPeriodHistoriesCountByAc(final String acMac, final Date sDate, final Date eDate) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select count(a) from Ac as a WHERE a.ac.macaddress = :mac  AND a.recordTime BETWEEN :startDate AND :endDate ");
				query.setString("mac", acMac);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);
				return query.uniqueResult();
			}
		};
		// HQL count() comes back as a Long, which is why this cast holds here while the other
		// count methods convert through Number.
		return (Long) run(handler);
	}
	
	/**
	 * Deletes Ac records older than checkDate
	 * 
	 * @param checkDate
	 * @return number of deleted records
	 */
	public int purge(final Date checkDate) {
		// Bulk HQL delete, so it touches the table directly without loading entities;
		// executeUpdate returns the row count, boxed to Integer for the cast below. Rows stamped
		// exactly at checkDate are kept because the comparison is strict.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				Query query = session.createQuery("delete Ac where recordTime < :checkDate");
				query.setTimestamp("checkDate", checkDate);
				return query.executeUpdate();
			}
		};
		return (Integer) run(handler);
	}

	/**
	 * Returns latest-flagged rows ordered by rougeAP, highest first. recordLimit must not be null,
	 * since intValue() is called on it.
	 */
	public List<Ac> getTopRecord(final List<String> acMacList, final Integer recordLimit) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				Query query = null;
				// A non-null MAC list is joined into a quoted, comma-separated IN list; a null
				// list drops the filter and covers every controller.
				if (acMacList != null) {
					query = session.createQuery(new StringBuilder("select a from Ac as a where a.ac.macaddress in (")
							.append(StringUtil.joinWithQuotes(acMacList.toArray(new String[0]), ","))
							.append(") AND a.latest = :cp")
							.append(" ORDER BY a.rougeAP desc")
							.toString());
				} else {
					query = session.createQuery("select d from Ac as d where d.latest = :cp ORDER BY d.rougeAP desc");
				}

				query.setBoolean("cp", true);
				// Zero or a negative limit leaves the result unbounded; for example, 5 returns the
				// five rows with the highest rougeAP.
				if (recordLimit.intValue() > 0) {
					query.setMaxResults(recordLimit);
				}
				List<Ac> result = query.list();
				// Forces the associated device to load while the session is still open, so callers
				// can read getAc() after run(handler) returns.
				for (Ac ac : result) {
					Hibernate.initialize(ac.getAc());
				}
				return result;
			}
		};
		return (List<Ac>) run(handler);
	}

	/**
	 * Looks only at the last five days, so a device whose latest-flagged row is older than that
	 * yields null.
	 */
	public Ac getLatestRecord(final Long deviceId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DAY_OF_YEAR, QUERY_RAGNE);
				Query query = session.createQuery("select a from Ac as a where a.ac.id = :id  and a.latest = :cp and a.recordTime > :t order by a.recordTime desc");
				query.setLong("id", deviceId);
				query.setBoolean("cp", true);
				query.setTimestamp("t", cal.getTime());
				// Capping at one row keeps uniqueResult from throwing when several recent rows
				// still carry the latest flag; the newest recordTime wins.
				query.setMaxResults(1);
				Ac result = (Ac) query.uniqueResult();
				if (result != null) {
					Hibernate.initialize(result.getAc());
				}
				return result;
			}
		};
		return (Ac) run(handler);
	}
	
	/**
	 * Count that matches getAcInformationByPage, with the same filters and no ordering or paging.
	 */
	public synchronized Long getAcInformationCount(final Date startDate, final Date endDate, final String queryDeviceIdStr, final String deviceStatus, final String searchColumn, final String searchContent){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				// Epoch zero on either date is the signal for "current data": the time window is
				// replaced by the latest flag. Example: startDate new Date(0) with any endDate
				// counts latest rows only.
				boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
				String mainQuery = "";
				if (getLastData) {
					mainQuery = "select count(a) from Ac as a where a.latest = :cp ";
				} else {
					String queryTimeRange = "where a.recordTime between :startDate and :endDate ";
					mainQuery = new StringBuilder("select count(a) from Ac as a ").append(queryTimeRange).toString();
				}

				// The literal "4" removes the status filter; any other value must parse as a long,
				// or Long.parseLong throws NumberFormatException.
				String queryDeviceStatus = (deviceStatus.equals("4")) ? "" : "and a.ac.deviceStatus.status = :deviceStatus ";

				// The literal "none" turns the text search off; otherwise it is a case-insensitive
				// substring match on the named property, whose name checkName has already
				// validated.
				String querySearchContent = (searchColumn.equals("none")) ? "" : new StringBuilder("and Upper(a.")
						.append(checkName(searchColumn)).append(") like Upper(:searchContent) ").toString();

				// An empty id string means every device; otherwise the ids go straight into an IN
				// list after the digit, comma and whitespace check.
				String queryGroupDevice = (queryDeviceIdStr.equals("")) ? "" : new StringBuilder("and a.ac.id in (")
						.append(checkIdList(queryDeviceIdStr)).append(")").toString();

				// Each fragment ends in a space and mainQuery already holds a WHERE clause, so
				// every extra condition can start with "and"; the controller-type filter is always
				// applied.
				Query query = session.createQuery(new StringBuilder(mainQuery).append("and a.ac.type = 'Access Controller' ").append(queryDeviceStatus).append(querySearchContent)
						.append(queryGroupDevice).toString());

				if (getLastData) {
					query.setBoolean("cp", true);
				} else {
					query.setTimestamp("startDate", startDate);
					query.setTimestamp("endDate", endDate);
				}

				if (!queryDeviceStatus.equals("")) {
					query.setLong("deviceStatus", Long.parseLong(deviceStatus));
				}
				if (!querySearchContent.equals("")) {
					query.setString("searchContent", new StringBuilder("%").append(searchContent).append("%").toString());
				}
				// Converting through Number accepts whatever numeric type the count comes back as.
				return ((Number) query.uniqueResult()).longValue();
			}
		};
		return (Long) run(handler);
	}
	
	/**
	 * Page of Ac rows under the same filters as getAcInformationCount, sorted by a validated
	 * column and direction; keep the two where-clauses in step so the counts and pages agree.
	 */
	public synchronized List<Ac> getAcInformationByPage(final Date startDate, final Date endDate, final int pageNumber, final int pageSize, final String column, final String method, final String queryDeviceIdStr, final String deviceStatus, final String searchColumn,
			final String searchContent){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

		public Object run(Session session) throws Exception {
				boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
				String mainQuery = "";
				if (getLastData) {
					mainQuery = "select a from Ac as a where a.latest = :cp ";
				} else {
					String queryTimeRange = "where a.recordTime between :startDate and :endDate ";
					mainQuery = new StringBuilder("select a from Ac as a ").append(queryTimeRange).toString();
				}

				String queryDeviceStatus = (deviceStatus.equals("4")) ? "" : "and a.ac.deviceStatus.status = :deviceStatus ";

				String querySearchContent = (searchColumn.equals("none")) ? "" : new StringBuilder("and Upper(a.")
						.append(checkName(searchColumn)).append(") like Upper(:searchContent) ").toString();

				String queryGroupDevice = (queryDeviceIdStr.equals("")) ? "" : new StringBuilder("and a.ac.id in (")
						.append(checkIdList(queryDeviceIdStr)).append(")").toString();

				// The ORDER BY comes last, after the optional filters; column passes checkName and
				// method passes checkDirection, so a null method sorts ascending.
				Query query = session.createQuery(new StringBuilder(mainQuery).append("and a.ac.type = 'Access Controller' ").append(queryDeviceStatus).append(querySearchContent)
						.append(queryGroupDevice).append("order by a.").append(checkName(column)).append(" ").append(checkDirection(method)).toString());

				if (getLastData) {
					query.setBoolean("cp", true);
				} else {
					query.setTimestamp("startDate", startDate);
					query.setTimestamp("endDate", endDate);
				}

				if (!queryDeviceStatus.equals("")) {
					query.setLong("deviceStatus", Long.parseLong(deviceStatus));
				}
				if (!querySearchContent.equals("")) {
					query.setString("searchContent", new StringBuilder("%").append(searchContent).append("%").toString());
				}
				// Zero-based page, as in getPeriodHistoriesByAc; there is no "all rows" case here,
				// unlike getAcInformationByPagination.
				query.setFirstResult(pageNumber * pageSize);
				query.setMaxResults(pageSize);
				List<Ac> result =  query.list();
				
				for (Ac ac : result) {
					Hibernate.initialize(ac.getAc());
				}
				return result;
			}
		};
		return (List<Ac>) run(handler);
	}
	
	/**
	 * Client totals per hour over the past day, returned as rows of [sum, hour in epoch
	 * milliseconds].
	 */
	public synchronized List<Object[]> getClientNumberIn24Hours(){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DAY_OF_MONTH, -1);
				Date start = cal.getTime();

				// Native PostgreSQL SQL: the inner query takes each controller's highest client
				// count within each hour, then the outer query adds these across controllers.
				// Example: two controllers peaking at 10 and 5 in one hour give one row with sum
				// 15 for that hour.
				Query query = session.createSQLQuery("SELECT sum(tab.client), tab.t from ( select date_trunc('hour', a.nf_record_time) as t, max(a.nf_client) as client, a.nf_ac from networkmanager.nt_ac as a where a.nf_record_time > :start group by date_trunc('hour', a.nf_record_time), a.nf_ac order by date_trunc('hour', a.nf_record_time)) as tab group by tab.t");
				query.setTimestamp("start", start);

				List<Object[]> result = query.list();

				if (result != null) {
					// Replaces each hour timestamp in place with its epoch milliseconds as a Long,
					// so callers get numbers instead of Date objects.
					for (Object[] obj : result) {
						Date date = (Date) obj[1];
						obj[1] = date.getTime();
					}
					return result;
				} else {
					return result;
				}
			}
		};
		return (List<Object[]>) run(handler);
	}
	
	/**
	 * Get Access Controller Information Count which met the conditions in the last 5 days 
	 */
	public Long getAcInformationCountByCondition(final String queryDeviceIdStr, final String searchColumn, final String searchKeywords){

		// Only latest-flagged rows recorded in the last five days count, and only Access
		// Controller rows.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {

				// Numeric properties that take a comparison search instead of a text match; a
				// searchColumn found here is copied into searchDigitalColumn, and anything else
				// stays "".
				String[] digitalColumn = { "cpu", "memory", "managedAP", "rougeAP", "unknownAP", "connectFailedAP", "client", "wlanUtilization", "transmit", "receive" };
				String searchDigitalColumn = "";
				Long digitalValue = null;
				for (String column : digitalColumn) {
					if (column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}
				String mainQuery = "select count(a) from Ac as a where a.latest = :cp ";
				String queryTimeRange = "and a.recordTime between :startDate and :endDate ";
				mainQuery = new StringBuilder(mainQuery).append(queryTimeRange).toString();
				String querySearchKeywords = "";

				if (searchColumn.equals("none")) {
					querySearchKeywords = "";
				} else if (!searchDigitalColumn.equals("")) {
					// A numeric keyword has the form "op_value", such as "moreEqual_12.7"; a
					// keyword with no underscore makes searchItems[1] throw.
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
					// The value is parsed as a double and truncated toward zero, so
					// "moreEqual_12.7" binds 12 and the condition becomes a.cpu >= 12 when
					// searching cpu.
					digitalValue = (long) Double.parseDouble(searchItems[1]);
					querySearchKeywords = new StringBuilder("and a.").append(searchDigitalColumn).append(operator).append(":searchKeywords ").toString();
				} else {
					querySearchKeywords = new StringBuilder("and Upper(a.").append(checkName(searchColumn)).append(") like Upper(:searchKeywords) ").toString();
				}
				
				// empty means all devices
				String queryGroupDevice = (queryDeviceIdStr.equals("")) ? "" : new StringBuilder("and a.ac.id in (").append(checkIdList(queryDeviceIdStr)).append(")").toString();

				Query query = session.createQuery(new StringBuilder(mainQuery).append("and a.ac.type = 'Access Controller' ").append(querySearchKeywords).append(queryGroupDevice).toString());

				// The window ends now and starts five days earlier, fixed when the query runs
				// rather than passed in.
				Date end = new Date();
				Calendar cal = Calendar.getInstance();
				cal.setTime(end);
				cal.add(Calendar.DAY_OF_YEAR, QUERY_RAGNE);
				Date start = cal.getTime();

				query.setTimestamp("startDate", start);
				query.setTimestamp("endDate", end);
				query.setBoolean("cp", true);
				// The parameter is bound only when the fragment holding :searchKeywords was added;
				// a numeric search binds a long, and a text search binds the keyword wrapped in %
				// wildcards.
				if (!querySearchKeywords.equals("")) {
					if (!searchDigitalColumn.equals("")) {
						query.setLong("searchKeywords", digitalValue);
					} else {
						query.setString("searchKeywords", new StringBuilder("%").append(searchKeywords).append("%").toString());
					}
				}

				return ((Number) query.uniqueResult()).longValue();
			}
		};
		return (Long) run(handler);
	}

	/**
	 * Get Access Controller Information which met the conditions in the last 5 days
	 * Implement Pagination with rowCount records in a page
	 */
	public List<Ac> getAcInformationByPagination(final String queryDeviceIdStr, final int page, final int rowCount, final String orderColumnName, final String orderBy, final String searchColumn,
			final String searchKeywords) {

		// Same filtering as getAcInformationCountByCondition, plus ordering and paging; keep the
		// two in step so the counts match the pages.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@SuppressWarnings("unchecked")
			public Object run(Session session) throws Exception {

				String[] digitalColumn = { "cpu", "memory", "managedAP", "rougeAP", "unknownAP", "connectFailedAP", "client", "wlanUtilization", "transmit", "receive" };
				String searchDigitalColumn = "";
				Long digitalValue = null;
				for (String column : digitalColumn) {
					if (column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}
				String mainQuery = "select a from Ac as a where a.latest = :cp ";
				String queryTimeRange = "and a.recordTime between :startDate and :endDate ";
				mainQuery = new StringBuilder(mainQuery).append(queryTimeRange).toString();
				String querySearchKeywords = "";

				if (searchColumn.equals("none")) {
					querySearchKeywords = "";
				} else if (!searchDigitalColumn.equals("")) {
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
					digitalValue = (long) Double.parseDouble(searchItems[1]);
					querySearchKeywords = new StringBuilder("and a.").append(searchDigitalColumn).append(operator).append(":searchKeywords ").toString();
				} else {
					querySearchKeywords = new StringBuilder("and Upper(a.").append(checkName(searchColumn)).append(") like Upper(:searchKeywords) ").toString();
				}

				String queryGroupDevice = (queryDeviceIdStr.equals("")) ? "" : new StringBuilder("and a.ac.id in (").append(checkIdList(queryDeviceIdStr)).append(") ").toString();
				String orderQuery = orderColumnName.equals("ac.ipaddress") ? new StringBuilder("order by inet(a.").append(orderColumnName).append(") ").append(checkDirection(orderBy)).toString() : new StringBuilder(
						"order by a.").append(checkName(orderColumnName)).append(" ").append(checkDirection(orderBy)).toString();

				Query query = session.createQuery(new StringBuilder(mainQuery).append("and a.ac.type = 'Access Controller' ").append(querySearchKeywords).append(queryGroupDevice)
						.append(orderQuery).toString());

				Date end = new Date();
				Calendar cal = Calendar.getInstance();
				cal.setTime(end);
				cal.add(Calendar.DAY_OF_YEAR, QUERY_RAGNE);
				Date start = cal.getTime();

				query.setTimestamp("startDate", start);
				query.setTimestamp("endDate", end);
				query.setBoolean("cp", true);
				if (!querySearchKeywords.equals("")) {
					if (!searchDigitalColumn.equals("")) {
						query.setLong("searchKeywords", digitalValue);
					} else {
						query.setString("searchKeywords", new StringBuilder("%").append(searchKeywords).append("%").toString());
					}
				}
				// "0" means that user select "All"
				if (!(page == 0 && rowCount == 0)) {
					// Page 0 with rowCount 0 returns every matching row; any other pair is a
					// zero-based page, so page 1 with rowCount 25 starts at row 25.
					query.setFirstResult(page * rowCount);
					query.setMaxResults(rowCount);
				}
				
				List<Ac> result =  query.list();
				for (Ac ac : result) {
					Hibernate.initialize(ac.getAc());
				}
								
				return result;
			}
		};
		return (List<Ac>) run(handler);
	}

	/**
	 * Get Access Controller Information Count which met the conditions for Config Table Got latest data with startDate and endDate are 0
	 */
	public Long getAcInfoCountByConditionForConfig(final Date startDate, final Date endDate, final long deviceId, final String searchColumn, final String searchKeywords){

		// Counts one device's rows, either in an explicit time window or, when either date is
		// epoch zero, for its newest row only; there is no controller-type or latest-flag filter
		// here.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {

				String[] digitalColumn = { "cpu", "memory", "managedAP", "rougeAP", "unknownAP", "connectFailedAP", "client", "wlanUtilization", "transmit", "receive" };
				String searchDigitalColumn = "";
				Long digitalValue = null;
				for (String column : digitalColumn) {
					if (column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}

				boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
				String mainQuery = "";

				if (getLastData) {
					// The max(id) subquery narrows the count to the device's highest-id row, so
					// this mode returns 0 or 1, and 0 when a search condition rejects that row.
					mainQuery = "select count(a) from Ac as a where a.id in ( select max(a.id) from a where a.ac.id = :deviceId ) ";
				} else {
					mainQuery = "select count(a) from Ac as a where a.ac.id = :deviceId and ( a.recordTime between :startDate and :endDate ) ";
				}

				String querySearchKeywords = "";

				if (searchColumn.equals("none")) {
					querySearchKeywords = "";
				} else if (!searchDigitalColumn.equals("")) {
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
					digitalValue = (long) Double.parseDouble(searchItems[1]);
					querySearchKeywords = new StringBuilder("and a.").append(searchDigitalColumn).append(operator).append(":searchKeywords ").toString();
				} else {
					querySearchKeywords = new StringBuilder("and Upper(a.").append(checkName(searchColumn)).append(") like Upper(:searchKeywords) ").toString();
				}

				// Since mainQuery already ends in a WHERE condition, the optional search fragment
				// can start with "and".
				Query query = session.createQuery(new StringBuilder(mainQuery).append(querySearchKeywords).toString());
				query.setLong("deviceId", deviceId);
				// The window parameters exist only in the time-range query text, so binding them
				// in epoch-zero mode would fail.
				if (!getLastData) {
					query.setTimestamp("startDate", startDate);
					query.setTimestamp("endDate", endDate);
				}

				if (!querySearchKeywords.equals("")) {
					if (!searchDigitalColumn.equals("")) {
						query.setLong("searchKeywords", digitalValue);
					} else {
						query.setString("searchKeywords", new StringBuilder("%").append(searchKeywords).append("%").toString());
					}
				}

				Long result = ((Number) query.uniqueResult()).longValue();

				return result;
			}
		};
		return (Long) run(handler);
	}

	/**
	 * Get Access Controller Information of one device which met the conditions for Config Table, with pagination
	 */
	public List<Ac> getAcInformationByPaginationForConfig(final Date startDate, final Date endDate, final long deviceId, final int page, final int rowCount, final String orderColumnName, final String orderBy,
			final String searchColumn, final String searchKeywords) {

		// Page of one device's rows for the config table, using the same two modes as
		// getAcInfoCountByConditionForConfig plus ordering.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@SuppressWarnings("unchecked")
			public Object run(Session session) throws Exception {

				String[] digitalColumn = { "cpu", "memory", "managedAP", "rougeAP", "unknownAP", "connectFailedAP", "client", "wlanUtilization", "transmit", "receive" };
				String searchDigitalColumn = "";
				Long digitalValue = null;
				for (String column : digitalColumn) {
					if (column.equals(searchColumn)) {
						searchDigitalColumn = column;
					}
				}

				boolean getLastData = (startDate.getTime() == 0 || endDate.getTime() == 0);
				String mainQuery = "";

				if (getLastData) {
					// In epoch-zero mode the page holds at most the device's single highest-id
					// row.
					mainQuery = "select a from Ac as a where a.id in ( select max(a.id) from a where a.ac.id = :deviceId ) ";
				} else {
					mainQuery = "select a from Ac as a where a.ac.id = :deviceId and ( a.recordTime between :startDate and :endDate ) ";
				}

				String querySearchKeywords = "";

				if (searchColumn.equals("none")) {
					querySearchKeywords = "";
				} else if (!searchDigitalColumn.equals("")) {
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
					digitalValue = (long) Double.parseDouble(searchItems[1]);
					querySearchKeywords = new StringBuilder("and a.").append(searchDigitalColumn).append(operator).append(":searchKeywords ").toString();
				} else {
					querySearchKeywords = new StringBuilder("and Upper(a.").append(checkName(searchColumn)).append(") like Upper(:searchKeywords) ").toString();
				}

				// Same IP-aware ordering as getAcInformationByPagination.
				String orderQuery = orderColumnName.equals("ac.ipaddress") ? new StringBuilder("order by inet(a.").append(orderColumnName).append(") ").append(checkDirection(orderBy)).toString() : new StringBuilder(
						"order by a.").append(checkName(orderColumnName)).append(" ").append(checkDirection(orderBy)).toString();

				Query query = session.createQuery(new StringBuilder(mainQuery).append(querySearchKeywords).append(orderQuery).toString());
				query.setLong("deviceId", deviceId);
				if (!getLastData) {
					query.setTimestamp("startDate", startDate);
					query.setTimestamp("endDate", endDate);
				}

				if (!querySearchKeywords.equals("")) {
					if (!searchDigitalColumn.equals("")) {
						query.setLong("searchKeywords", digitalValue);
					} else {
						query.setString("searchKeywords", new StringBuilder("%").append(searchKeywords).append("%").toString());
					}
				}

				// Paging always applies here; there is no page 0 with rowCount 0 shortcut for
				// returning everything.
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);
                                List<Ac> result =  query.list();
				
				for (Ac ac : result) {
					Hibernate.initialize(ac.getAc());
				}
				return result;
			}
		};
		return (List<Ac>) run(handler);
	}
	
	/**
	 *  Create Table if table doesn't exist
	 */
	public void createAcPartitionTable(){
		// Makes sure the monthly partition tables exist, creating any that are missing, and
		// returns nothing to the caller.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				Query query;
				Map<String, String> queryMap = getQueryMap(getDateStringList());
				Set<String> set = queryMap.keySet();
				Iterator<String> it = set.iterator();
				while(it.hasNext()){
					String key = it.next();
					// information_schema is searched for the lowercase schema name because
					// PostgreSQL folds the unquoted networkManager in the DDL to lowercase.
					query =  session.createSQLQuery(
							new StringBuilder("select count(*) from information_schema.tables where table_schema='networkmanager' and table_name='")
							.append(key)
							.append("';")
							.toString());
					Long result = ((Number) query.uniqueResult()).longValue();
					// A table is created only when the lookup finds none, so calling this again is
					// harmless while the existing tables remain.
					if(result == 0){
						// One string carries several statements: the table, three indexes and the
						// insert rule, all run by a single executeUpdate.
						query = session.createSQLQuery(queryMap.get(key));
						query.executeUpdate();
					}
				}
				return true;
			}
		};		
		run(handler);
	}
	
	/**
	 * get this month , the next month, the 3rd month string list
	 */
	private List<String> getDateStringList(){
		// Returns three yyyyMM strings: the current month and the two after it.
		List<String> stringList = new ArrayList<String>();
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		Date thisMonth = cal.getTime();

		// Adding one month keeps the month correct even when the day clamps; for example, the 31st
		// moves to the last day of the next month.
		cal.add(Calendar.MONTH, 1);
		Date nextMonth = cal.getTime();

		cal.add(Calendar.MONTH, 1);
		Date month3 = cal.getTime();
		
		// SimpleDateFormat is created per call, so no formatter instance is shared between
		// threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		stringList.add(format.format(thisMonth));
		stringList.add(format.format(nextMonth));
		stringList.add(format.format(month3));
		return stringList;
	}
	
	/**
	 * according to the date list, return table name(ex, nt_ac_201111) and related query
	 */
	private Map<String, String> getQueryMap(List<String> dateStringArray){
		// Builds one entry for each consecutive pair of month strings, keyed by table name; three
		// months give two tables.
		Map<String, String> queryMap = new HashMap<String, String>();
		// Stops one element short because the last month only supplies the upper bound; for months
		// M0, M1, M2 the tables cover [M0-01, M1-01) and [M1-01, M2-01).
		for(int i = 0; i < dateStringArray.size() - 1; i++){
			String date = dateStringArray.get(i);
			String startTargetDate = new StringBuilder(dateStringArray.get(i)).append("01").toString();
			String endTargetDate = new StringBuilder(dateStringArray.get(i + 1)).append("01").toString();
			
			// The child table inherits nt_ac, so its rows appear in queries on the parent. The
			// CHECK bounds match the rule's range below, so the table only accepts that month's
			// records.
			String query = new StringBuilder("CREATE TABLE networkManager.nt_ac_").append(date).append(" ( CHECK ( nf_record_time >= '").append(startTargetDate)
					.append(" 00:00:00' AND nf_record_time < '").append(endTargetDate).append(" 00:00:00') ) INHERITS (networkManager.nt_ac);").toString();
			query += new StringBuilder("CREATE INDEX nt_ac_").append(date).append("_recordTime ON networkManager.nt_ac_").append(date).append("(nf_record_time);").toString();
			query += new StringBuilder("CREATE INDEX nt_ac_").append(date).append("_ID ON networkManager.nt_ac_").append(date).append("(id);").toString();
			query += new StringBuilder("CREATE INDEX nt_ac_").append(date).append("_FID ON networkManager.nt_ac_").append(date).append("(nf_ac);").toString();
			
			// The rule sends each insert on the parent whose nf_record_time falls in this month to
			// the child table instead; a timestamp outside every rule's range stays in the parent.
			query += new StringBuilder("CREATE RULE insert_nt_ac_").append(date).append(" AS ON INSERT TO networkManager.nt_ac WHERE ( nf_record_time >= '")
					.append(startTargetDate).append(" 00:00:00' AND nf_record_time < '").append(endTargetDate)
					.append(" 00:00:00' ) DO INSTEAD INSERT INTO networkManager.nt_ac_").append(date).append(" VALUES ( NEW.* );").toString();
			// The key matches the table_name checked in information_schema, so the existence test
			// and the DDL refer to the same table.
			queryMap.put(new StringBuilder("nt_ac_").append(date).toString(), query);
		}
		return queryMap;
	}
	
	/**
	 * get the latest ac table entity and just update transmit and receive only
	 * @param deviceId, which device, tx, rx
	 */
	public void updateTraffic(final Long deviceId, final Long tx, final Long rx){
		// Bulk update of transmit and receive on every row of the device that still carries the
		// latest flag; the number of rows changed is not returned to the caller.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
		        Query q = session.createQuery("update Ac as a set transmit = :tx, receive = :rx"
		        		+ " where a.ac.id = :devId and a.latest = :cp");
		    	q.setLong("devId", deviceId);
		        q.setBoolean("cp", true);
		        q.setLong("tx", tx);
		        q.setLong("rx", rx);
		        return q.executeUpdate();
			}
		};
		run(handler);
	}
	
	/**
	 * get the latest ac table entity and just update latest field only
	 * @param deviceId, which device
	 */
	public Integer updateTag(final Long deviceId){
		// Clears the latest flag on the device's flagged rows from the last five days and returns
		// how many changed; older rows keep their flag.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				Calendar cal = Calendar.getInstance();
				//only query 5 days recents data
				cal.add(Calendar.DAY_OF_YEAR, QUERY_RAGNE);
				// The same flag appears as both :cp (new value false) and :cp1 (match value true),
				// so it needs two parameter names.
				Query query = session.createQuery("update Ac as a set latest = :cp "
														+ " where a.ac.id = :devId and a.latest = :cp1 and a.recordTime > :t");
				query.setLong("devId", deviceId);
				query.setBoolean("cp", false);
				query.setBoolean("cp1", true);
				query.setTimestamp("t", cal.getTime());
				return query.executeUpdate();
			}
		};
		return (Integer) run(handler);
	}
	
	/**
	 * get the latest ac table entity. just update managed ap and fail ap
	 * @param deviceId ,which device
	 */
	public Integer updateAPNumber(final Long deviceId, final Integer manageAP, final Integer failAP){
		// Overwrites managedAP and connectFailedAP on the device's latest-flagged rows and returns
		// the updated row count.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				Query query = session.createQuery("update Ac as a " +
						"set managedAP = :map, connectFailedAP = :fap "
						+ " where a.ac.id = :devId and a.latest = :cp");
				// shortValue keeps only the low 16 bits, so a value above 32767 wraps; for
				// example, 40000 is stored as -25536.
				query.setShort("map", manageAP.shortValue());
				query.setShort("fap", failAP.shortValue());
				query.setLong("devId", deviceId);
				query.setBoolean("cp", true);
				return query.executeUpdate();
			}
		};
		return (Integer) run(handler);
	}
	
	/**
	 * update latest client counts
	 * @param deviceId, which device
	 * @param clientNumber, new number of client
	 */
	public void updateClientCount(final Long deviceId, final Integer clientNumber){
		// Sets the client count on the device's latest-flagged rows; shortValue wraps values above
		// 32767, as in updateAPNumber.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				// The latest flag is bound on the same line that finishes the query text, before
				// the device id and the count.
				Query query = session.createQuery("update Ac as a "
														+ "set client = :client "
														+ " where a.ac.id = :devId and a.latest = :cp");				query.setBoolean("cp", true);
				query.setLong("devId", deviceId);
				query.setShort("client", clientNumber.shortValue());			
				query.executeUpdate();
				return null;
			}
		};
		run(handler);
	}

	/**
	 * The ten latest-flagged rows with the highest CPU, each with its device loaded for use after
	 * the session ends.
	 */
	public List<Ac> getTopCPU() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select d from Ac as d where d.latest = :cp ORDER BY d.cpu desc");
				query.setBoolean("cp", true);
				query.setMaxResults(10);
                                List<Ac> result =  query.list();
                                for (Ac ac : result) {
                                        Hibernate.initialize(ac.getAc());
                                }
                                return result;
			}
		};
		return (List<Ac>) run(handler);
	}

	/**
	 * The same as getTopCPU, but ranked by memory.
	 */
	public List<Ac> getTopMemory() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select d from Ac as d where d.latest = :cp ORDER BY d.memory desc");
				query.setBoolean("cp", true);
				query.setMaxResults(10);
                                List<Ac> result =  query.list();
                                for (Ac ac : result) {
                                        Hibernate.initialize(ac.getAc());
                                }
                                return result;
			}
		};
		return (List<Ac>) run(handler);
	}
}

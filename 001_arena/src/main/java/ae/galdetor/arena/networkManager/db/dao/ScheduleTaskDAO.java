package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Hibernate queries for ScheduleTask; each operation runs inside a handler passed to run, which
 * supplies the Session.
 */
public class ScheduleTaskDAO extends BaseScheduleTaskDAO {

	/* column names are concatenated into HQL, so only plain property paths are accepted */
	private static final Pattern HQL_IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*");

	/**
	 * Accepts a letter or underscore followed by letters, digits, underscores or dots, so
	 * "device.name" passes while "name desc" or "name;x" throws before reaching HQL.
	 */
	private static String checkIdentifier(String name) {
		if (!HQL_IDENTIFIER.matcher(name).matches()) {
			throw new IllegalArgumentException("Invalid column name: " + name);
		}
		return name;
	}

	/**
	 * Empty is allowed and leaves the HQL default ascending order; "ASC" or "Desc" pass because
	 * the match ignores case, anything else throws.
	 */
	private static String checkDirection(String direction) {
		if (!direction.isEmpty() && !direction.equalsIgnoreCase("asc") && !direction.equalsIgnoreCase("desc")) {
			throw new IllegalArgumentException("Invalid sort direction: " + direction);
		}
		return direction;
	}

	/**
	 * Devices and groups are loaded while the session is still open, so callers can read them from
	 * the returned tasks.
	 */
	public List<ScheduleTask> getAllScheduleByType(final Integer type) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@SuppressWarnings("unchecked")
			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("from ScheduleTask where type = :t");
				query.setInteger("t", type);
				List<ScheduleTask> list = query.list();
				/* initialize lazy collections */
				for (ScheduleTask sch : list) {
					Hibernate.initialize(sch.getScheduleDevices());
					Hibernate.initialize(sch.getScheduleGroups());
				}
				return list;
			}
		};
		return (List<ScheduleTask>) run(handler);
	}

	/**
	 * Load ScheduleTask object by a given id of task and options of scheduleDevices and scheduleGroups for the same task
	 * @param id the task id
	 * @return the desired ScheduleTask object
	 */
	public ScheduleTask loadDetailsOfTask(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				ScheduleTask schedule = get(id, session);
				/* initialize lazy collections */
				Hibernate.initialize(schedule.getScheduleDevices());
				Hibernate.initialize(schedule.getScheduleGroups());
				return schedule;
			}
		};
		return (ScheduleTask) run(handler);
	}
	
	/**
	 * Update lastRun attribute of the given ScheduleTask object
	 * @param id the id of task to update its lastRun
	 * @param time date also time
	 */
	public synchronized void updateLastRunTime(final Long id, final Date time) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
				Query q = session.createQuery("update ScheduleTask as t set t.lastRun = :time where t.id = :id");
				q.setLong("id", id);
				q.setTimestamp("time", time);
				return q.executeUpdate();
			}
		};
		run(handler);
	}

	/**
	 * Update counter of success, failure or total depending on the given type
	 * @param id the task id to update counters for
	 * @param type the counter type to set. 1 = success, 2 = failure, any other value = total
	 * @param count the new count to set. This number will be set instead of the previous 
	 */
	public synchronized void updateCounterByType(final Long id, final Integer type, final Integer count) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
				String queryStr = "";
				switch (type) {
				case 1:
					queryStr = "update ScheduleTask as t set t.success = :cnt where t.id = :id";
					break;
				case 2:
					queryStr = "update ScheduleTask as t set t.fail = :cnt where t.id = :id";
					break;
				default:
					queryStr = "update ScheduleTask as t set t.total = :cnt where t.id = :id";
					break;
				}
				Query q = session.createQuery(queryStr);
				q.setLong("id", id);
				q.setInteger("cnt", count);
				return q.executeUpdate();
			}
		};
		run(handler);
	}

	public ScheduleTask getScheduleTaskById(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select task from ScheduleTask as task where task.id = :id");
				query.setLong("id", id);
				// The id must match a row: uniqueResult gives null when none does.
				ScheduleTask task = (ScheduleTask) query.uniqueResult();
				Hibernate.initialize(task.getScheduleDevices());
				Hibernate.initialize(task.getScheduleGroups());
				return task;
			}
		};
		return (ScheduleTask) run(handler);
	}
	/**
	 * The operation details are initialized inside the session so the returned set can be read
	 * once it is handed back.
	 */
	public Set<ScheduleOperationDetail> getAllOperationDetailByTaskId(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select task from ScheduleTask as task where task.id = :id");
				query.setLong("id", id);
				ScheduleTask task = (ScheduleTask) query.uniqueResult();
				Hibernate.initialize(task.getScheduleOperationDetail());
				return task.getScheduleOperationDetail();
			}
		};
		return (Set<ScheduleOperationDetail>) run(handler);
	}
	
	/**
	 * Clears success and fail but leaves total; the next increaseCounterByType treats null as
	 * zero, so it starts again at 1.
	 */
	public synchronized void resetCounter(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
					String queryStr = "update ScheduleTask as t set t.success = null, t.fail = null where t.id = :id";
					Query q = session.createQuery(queryStr);
					q.setLong("id", id);
					return q.executeUpdate();
			}
		};
		run(handler);
		
	}

	/**
	 * Increase counter of success or failure 
	 * @param id the task id to update counters for
	 * @param type the counter type to increase. 1 = success, any other value = failure
	 */
	public synchronized void increaseCounterByType(final Long id, final Integer type) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
				String queryStr = "";
				// type is unboxed here; 1 counts a success and every other value a failure.
				if (type == 1) {
					/* success */
					queryStr = "select t.success from ScheduleTask as t where t.id = :id";
					Query q = session.createQuery(queryStr);
					q.setLong("id", id);
					Integer count = (Integer)q.uniqueResult();

					queryStr = "update ScheduleTask as t set t.success = :cnt where t.id = :id";
					q = session.createQuery(queryStr);
					q.setLong("id", id);
					// Null counts as zero: success null gives 1, success 4 gives 5.
					q.setInteger("cnt", count == null ? 1 : count + 1);
					q.executeUpdate();
						
					queryStr = "select t.fail from ScheduleTask as t where t.id = :id";
					q = session.createQuery(queryStr);
					q.setLong("id", id);
					count = (Integer)q.uniqueResult();
					// The other counter is set to 0 only while null, so after any increment both
					// are non-null, e.g. a first success leaves success 1 and fail 0.
					if (count == null) {
						queryStr = "update ScheduleTask as t set t.fail = :cnt where t.id = :id";
						q = session.createQuery(queryStr);
						q.setLong("id", id);
						q.setInteger("cnt", 0);
						return q.executeUpdate();
					}
				} else {
					/* failure */
					queryStr = "select t.fail from ScheduleTask as t where t.id = :id";
					Query q = session.createQuery(queryStr);
					q.setLong("id", id);
					Integer count = (Integer)q.uniqueResult();
					
					queryStr = "update ScheduleTask as t set t.fail = :cnt where t.id = :id";
					q = session.createQuery(queryStr);
					q.setLong("id", id);
					q.setInteger("cnt", count == null ? 1 : count + 1);
					q.executeUpdate();
					
					queryStr = "select t.success from ScheduleTask as t where t.id = :id";
					q = session.createQuery(queryStr);
					q.setLong("id", id);
					count = (Integer)q.uniqueResult();
					if (count == null) {
						queryStr = "update ScheduleTask as t set t.success = :cnt where t.id = :id";
						q = session.createQuery(queryStr);
						q.setLong("id", id);
						q.setInteger("cnt", 0);
						return q.executeUpdate();
					}
				}
				return 0;
			}
		};
		run(handler);
	}
	
	
	
	
	//------------------------------ Pagination Query ---------------------------------------
	/**
	 * Get the count of total number of rows of schedule task whether reboot or config
	 * @param type "reboot" or "config"
	 * @param searchColumn the column to search in, or "none"
	 * @param searchKeywords the text to search for
	 * @return
	 */
	public Long getScheduleTaskCountByConditionWithType(final String type,final String searchColumn,
			final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				// type must be "reboot" (types 3 and 4) or "config" (type 1); any other value
				// leaves the where clause with no condition.
				String typeQuery = "";
				if(type.equals("reboot"))
					typeQuery = "(type = 3 or type = 4)";
				else if (type.equals("config"))
					typeQuery = "type = 1";
					
				String mainQuery = "select count(task) from ScheduleTask as task where " + typeQuery;
				// "none" turns the search off; otherwise the column is checked and the keywords
				// are bound as a parameter, matched case-insensitively anywhere, e.g. "abc"
				// becomes "%abc%".
				String querySearchKeywords = searchColumn.equals("none") ? "" : " and Upper(task." + checkIdentifier(searchColumn) + 
						") like Upper(:searchKeywords)";
				
				Query query = session.createQuery(mainQuery + querySearchKeywords);
				if (!searchColumn.equals("none")) {
					query.setString("searchKeywords", "%" + searchKeywords + "%");
				}
				// Read through Number so the count converts to Long whatever numeric type the
				// query returns.
				return ((Number) query.uniqueResult()).longValue();
			}
		};
		return (Long) run(handler);
	}
	

	/**
	 * Get list of schedule tasks by specific parameters for pagination purpose
	 * @param type "reboot" or "config"
	 * @param page
	 * @param rowCount
	 * @param orderColumnName
	 * @param orderBy
	 * @param searchColumn the column to search in, or "none"
	 * @param searchKeywords the text to search for
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ScheduleTask> getScheduleTaskByPaginationWithType(final String type, final int page, final int rowCount, final String orderColumnName, 
			final String orderBy, final String searchColumn, final String searchKeywords) {
		// Builds the same filter as getScheduleTaskCountByConditionWithType, so that count matches
		// the rows paged here.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				
				String typeQuery = "";
				if(type.equals("reboot"))
					typeQuery = "(type = 3 or type = 4)";
				else if (type.equals("config"))
					typeQuery = "type = 1";
				
				String mainQuery = "select task from ScheduleTask as task where " + typeQuery;
				String querySearchKeywords = searchColumn.equals("none") ? "" : " and Upper(task." + checkIdentifier(searchColumn) + 
						") like Upper(:searchKeywords)";
				Query query = session.createQuery(mainQuery + querySearchKeywords + " order by task." + checkIdentifier(orderColumnName) + " " + checkDirection(orderBy));
				if (!searchColumn.equals("none")) {
					query.setString("searchKeywords", "%" + searchKeywords + "%");
				}
				// page is zero-based: page 2 with rowCount 10 skips 20 rows and returns rows 21 to
				// 30.
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);
				
				List<ScheduleReportTask> result = query.list();
				/* initialize lazy collections */
				for (ScheduleTask sch : (List<ScheduleTask>) (List) result) {
					Hibernate.initialize(sch.getScheduleDevices());
					Hibernate.initialize(sch.getScheduleGroups());
				}
				return result;
			}
		};
		return (List<ScheduleTask>) run(handler);
	}

}

/*
 * Reads ScheduleUploadTask rows through Hibernate, each public method packing its query into a
 * TransactionRunnableFailHandler2 that is handed to the inherited run method, which supplies the
 * session. Lazy collections (devices, groups, file, operation details) are initialized while that
 * session is open, so callers can read them after the method returns. The count and page methods
 * share one search clause so a grid's total matches its pages. Column and direction strings are
 * checked by the two static validators before they are concatenated into HQL.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseScheduleUploadTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail;
import ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class ScheduleUploadTaskDAO extends BaseScheduleUploadTaskDAO {

	/* column names are concatenated into HQL, so only plain property paths are accepted */
	private static final Pattern HQL_IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*");

	/**
	 * Accepts a letter or underscore followed by letters, digits, underscores or dots. For example
	 * "a.b" passes, while "name desc" or "id;" throw IllegalArgumentException before any query
	 * text is built.
	 */
	private static String checkIdentifier(String name) {
		if (!HQL_IDENTIFIER.matcher(name).matches()) {
			throw new IllegalArgumentException("Invalid column name: " + name);
		}
		return name;
	}

	/**
	 * An empty string passes and leaves HQL's default ascending order. "asc" or "desc" pass in any
	 * letter case, and anything else throws.
	 */
	private static String checkDirection(String direction) {
		if (!direction.isEmpty() && !direction.equalsIgnoreCase("asc") && !direction.equalsIgnoreCase("desc")) {
			throw new IllegalArgumentException("Invalid sort direction: " + direction);
		}
		return direction;
	}

	public List<ScheduleUploadTask> getAllScheduleTasks() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("from ScheduleUploadTask");
				@SuppressWarnings("unchecked")
				List<ScheduleUploadTask> list = query.list();
				/* initialize lazy collections */
				for (ScheduleUploadTask sch : list) {
					// These are initialized inside the session so the returned tasks' devices,
					// groups and file can be read once the transaction has ended.
					Hibernate.initialize(sch.getScheduleDevices());
					Hibernate.initialize(sch.getScheduleGroups());
					Hibernate.initialize(sch.getFile());
				}
				return list;
			}
		};
		return (List<ScheduleUploadTask>) run(handler);
	}
	
	public ScheduleUploadTask loadDetailsOfTask(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
				// Loads the task through the base class's get in this handler's session, then
				// fills the same three associations as the list methods.
				ScheduleUploadTask schedulefile = get(id, session);
				Hibernate.initialize(schedulefile.getScheduleDevices());
				Hibernate.initialize(schedulefile.getScheduleGroups());
				Hibernate.initialize(schedulefile.getFile());
				
				return schedulefile;
			}
		};
		return (ScheduleUploadTask) run(handler);
	}
	
	public ScheduleUploadTask getScheduleUploadTaskById(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
				
				// Looks the task up by id and fills the devices, groups and file associations,
				// matching what loadDetailsOfTask returns.
				Query query = session.createQuery("select task from ScheduleUploadTask as task where task.id = :id");
				query.setLong("id", id);
				ScheduleUploadTask task = (ScheduleUploadTask) query.uniqueResult();
				Hibernate.initialize(task.getScheduleDevices());
				Hibernate.initialize(task.getScheduleGroups());
				Hibernate.initialize(task.getFile());
				return task;
			}
		};
		return (ScheduleUploadTask) run(handler);
	}
	
	public Set<ScheduleOperationDetail> getAllOperationDetailByUploadTaskId(final Long id) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select task from ScheduleUploadTask as task where task.id = :id");
				query.setLong("id", id);
				ScheduleUploadTask task = (ScheduleUploadTask) query.uniqueResult();
				Hibernate.initialize(task.getFile());
				// The operation-detail set must be initialized here, because only the set leaves
				// the session and it is read later.
				Hibernate.initialize(task.getScheduleOperationDetail());
				
				return task.getScheduleOperationDetail();
			}
		};
		return (Set<ScheduleOperationDetail>) run(handler);
	}
	
	//------------------------------ Pagination Query ---------------------------------------
	/**
	 * Get the count of total number of rows of schedule upload tasks
	 * @param searchColumn the column to search in, or "none"
	 * @param searchKeywords the text to search for
	 * @return
	 */
	public Long getScheduleUploadTasksCountByCondition(final String searchColumn, final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
					
				String mainQuery = "select count(s) from ScheduleUploadTask as s";
				// With "none" no filter is added. Otherwise the match is a case-insensitive
				// substring match, e.g. column "name" and keywords "fw" give " where Upper(s.name)
				// like Upper('%fw%')". The keyword is bound as a parameter, not concatenated.
				String querySearchKeywords = searchColumn.equals("none") ? "" : " where Upper(s." + checkIdentifier(searchColumn) + 
						") like Upper(:searchKeywords)";
				
				Query query = session.createQuery(mainQuery + querySearchKeywords);
				if (!searchColumn.equals("none")) {
					query.setString("searchKeywords", "%" + searchKeywords + "%");
				}
				// count() comes back as a Number, so it is widened to long for the Long return.
				return ((Number) query.uniqueResult()).longValue();
			}
		};
		return (Long) run(handler);
	}
	

	/**
	 * Get list of schedule upload tasks by specific parameters for pagination purpose
	 * @param page
	 * @param rowCount
	 * @param orderColumnName
	 * @param orderBy
	 * @param searchColumn the column to search in, or "none"
	 * @param searchKeywords the text to search for
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<ScheduleUploadTask> getScheduleUploadTasksByPagination(final int page, final int rowCount, final String orderColumnName, 
			final String orderBy, final String searchColumn, final String searchKeywords) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				
				String mainQuery = "select s from ScheduleUploadTask as s";
				String querySearchKeywords = searchColumn.equals("none") ? "" : " where Upper(s." + checkIdentifier(searchColumn) + 
						") like Upper(:searchKeywords)";
				// The sort clause goes after the optional where clause, and both names pass
				// through checkIdentifier first.
				Query query = session.createQuery(mainQuery + querySearchKeywords + " order by s." + checkIdentifier(orderColumnName) + " " + checkDirection(orderBy));
				if (!searchColumn.equals("none")) {
					query.setString("searchKeywords", "%" + searchKeywords + "%");
				}
				// Pages are zero-based: page 2 with rowCount 20 skips 40 rows and returns rows 41
				// to 60.
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);
				List<ScheduleUploadTask> result =  query.list();
				/* initialize lazy collections */
				for (ScheduleUploadTask sch : result) {
					Hibernate.initialize(sch.getScheduleDevices());
					Hibernate.initialize(sch.getScheduleGroups());
					Hibernate.initialize(sch.getFile());
				}
				return result;
			}
		};
		return (List<ScheduleUploadTask>) run(handler);
	}

}

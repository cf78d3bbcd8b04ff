package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseScheduleReportTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleReportTask;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The scheduled reports.
 */
public class ScheduleReportTaskDAO extends BaseScheduleReportTaskDAO {

	/** Every scheduled report, by id. */
	public List<ScheduleReportTask> getAllScheduleReports() {
		return run(new TransactionRunnableFailHandler2<List<ScheduleReportTask>, Exception>() {
			@Override
			public List<ScheduleReportTask> run(Session session) throws Exception {
				return session.createQuery("select t from ScheduleReportTask as t order by t.id").list();
			}
		});
	}

	/** The report with its devices and device groups loaded; null when there is none with that id. */
	public ScheduleReportTask loadDetailsOfTask(final Long id) {
		return run(new TransactionRunnableFailHandler2<ScheduleReportTask, Exception>() {
			@Override
			public ScheduleReportTask run(Session session) throws Exception {
				ScheduleReportTask task = get(id, session);
				if (task != null) {
					Hibernate.initialize(task.getScheduleGroups());
					Hibernate.initialize(task.getScheduleDevices());
				}
				return task;
			}
		});
	}

	/**
	 * How many reports match the search: the property searchColumn containing searchKeywords (any
	 * case); all reports when searchColumn is empty or "none".
	 */
	public long getScheduleReportsCountByCondition(final String searchColumn, final String searchKeywords) {
		Long count = run(new TransactionRunnableFailHandler2<Long, Exception>() {
			@Override
			public Long run(Session session) throws Exception {
				Query q = session.createQuery("select count(t) from ScheduleReportTask as t" + where(searchColumn));
				bindSearch(q, searchColumn, searchKeywords);
				return (Long) q.uniqueResult();
			}
		});
		return count == null ? 0 : count.longValue();
	}

	/** One zero-based page of the reports matching the search, in the given order. */
	public List<ScheduleReportTask> getScheduleReportsByPagination(final int page, final int rowCount,
			final String orderColumnName, final String orderBy, final String searchColumn, final String searchKeywords) {
		return run(new TransactionRunnableFailHandler2<List<ScheduleReportTask>, Exception>() {
			@Override
			public List<ScheduleReportTask> run(Session session) throws Exception {
				String order = "";
				if (orderColumnName != null && orderColumnName.length() > 0) {
					order = " order by t." + checkIdentifier(orderColumnName)
							+ ("desc".equalsIgnoreCase(orderBy) ? " desc" : " asc");
				}
				Query q = session.createQuery("select t from ScheduleReportTask as t" + where(searchColumn) + order);
				bindSearch(q, searchColumn, searchKeywords);
				q.setFirstResult(page * rowCount);
				q.setMaxResults(rowCount);
				return q.list();
			}
		});
	}

	private static boolean isSearch(String searchColumn) {
		return searchColumn != null && searchColumn.length() > 0 && !"none".equals(searchColumn);
	}

	private static String where(String searchColumn) {
		return isSearch(searchColumn) ? " where upper(str(t." + checkIdentifier(searchColumn) + ")) like upper(:keywords)" : "";
	}

	private static void bindSearch(Query q, String searchColumn, String searchKeywords) {
		if (isSearch(searchColumn)) {
			q.setString("keywords", "%" + (searchKeywords == null ? "" : searchKeywords) + "%");
		}
	}

	// Property names are spliced into the HQL text, so only plain identifiers are accepted
	private static String checkIdentifier(String name) {
		if (!name.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
			throw new IllegalArgumentException("Invalid column name: " + name);
		}
		return name;
	}
}

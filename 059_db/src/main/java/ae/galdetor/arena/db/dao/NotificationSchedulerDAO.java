package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.NotificationScheduler;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The notification schedulers (rules and actions), saved with their rules and task descriptors.
 */
public class NotificationSchedulerDAO extends _RootDAO {

	private static NotificationSchedulerDAO instance;

	public static synchronized NotificationSchedulerDAO getInstance() {
		if (instance == null) {
			instance = new NotificationSchedulerDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return NotificationScheduler.class;
	}

	@SuppressWarnings("unchecked")
	public List<NotificationScheduler> getAllNotificationSchedulers() {
		return findAll();
	}

	/**
	 * With onlyUsers set, only the schedulers the users made (those no component registered under
	 * a category).
	 */
	@SuppressWarnings("unchecked")
	public List<NotificationScheduler> getAllNotificationSchedulers(final boolean onlyUsers) {
		return execute(new Work<List<NotificationScheduler>>() {
			public List<NotificationScheduler> run(Session s) {
				return s.createQuery("from NotificationScheduler n" + (onlyUsers ? " where n.compositecategory is null" : "")
						+ " order by n.id").list();
			}
		});
	}

	public NotificationScheduler getNotificationById(Long id) {
		return (NotificationScheduler) get(id);
	}

	public void updateLastRunTime(final NotificationScheduler scheduler) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				s.createQuery("update NotificationScheduler n set n.lastRunTime = :time where n.id = :id")
						.setParameter("time", scheduler.getLastRunTime()).setParameter("id", scheduler.getId()).executeUpdate();
				return null;
			}
		});
	}

	public void delete(final Long id) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				Object o = s.get(NotificationScheduler.class, id);
				if (o != null)
					s.delete(o);
				return null;
			}
		});
	}

	public long getNotificationCountByCondition(final String searchColumn, final String searchKeywords) {
		return execute(new Work<Long>() {
			public Long run(Session s) {
				Query q = s.createQuery("select count(*) from NotificationScheduler n"
						+ (PageQueries.isSearch(searchColumn) ? " where " + PageQueries.searchCondition("n", searchColumn) : ""));
				PageQueries.bindSearch(q, searchColumn, searchKeywords);
				return ((Number) q.uniqueResult()).longValue();
			}
		});
	}

	/** One page (from 0) of the schedulers that the search matches, in the order asked for. */
	@SuppressWarnings("unchecked")
	public List<NotificationScheduler> getNotificationByPagination(final int page, final int rowCount, final String orderColumnName,
			final String orderBy, final String searchColumn, final String searchKeywords) {
		return execute(new Work<List<NotificationScheduler>>() {
			public List<NotificationScheduler> run(Session s) {
				Query q = s.createQuery("from NotificationScheduler n"
						+ (PageQueries.isSearch(searchColumn) ? " where " + PageQueries.searchCondition("n", searchColumn) : "")
						+ PageQueries.order("n", orderColumnName, orderBy));
				PageQueries.bindSearch(q, searchColumn, searchKeywords);
				q.setFirstResult(page * rowCount);
				q.setMaxResults(rowCount);
				return q.list();
			}
		});
	}
}

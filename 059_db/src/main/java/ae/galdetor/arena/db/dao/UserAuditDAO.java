package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.UserAudit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * The user audit: what each user did, when and from where.
 */
public class UserAuditDAO extends _RootDAO {

	private static UserAuditDAO instance;

	public static synchronized UserAuditDAO getInstance() {
		if (instance == null) {
			instance = new UserAuditDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return UserAudit.class;
	}

	/** Stores the entries together: all or none. */
	public void logUserAuditActions(final List<UserAudit> userAudits) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				for (UserAudit audit : userAudits) {
					s.save(audit);
				}
				return null;
			}
		});
	}

	/** The newest entries, at most count of them (all for a count below 1), newest first. */
	@SuppressWarnings("unchecked")
	public List<UserAudit> getAllUserAudits(final int count) {
		return new ArrayList<UserAudit>(execute(new Work<List<UserAudit>>() {
			public List<UserAudit> run(Session s) {
				Criteria c = s.createCriteria(UserAudit.class).addOrder(Order.desc(UserAudit.PROP_ACTION_TIME))
						.addOrder(Order.desc(UserAudit.PROP_ID));
				if (count > 0) {
					c.setMaxResults(count);
				}
				return c.list();
			}
		}));
	}

	/** The entries from start to end (both included; a null end is open), oldest first. */
	@SuppressWarnings("unchecked")
	public List<UserAudit> getUserAuditsBetween(final Date start, final Date end) {
		return new ArrayList<UserAudit>(execute(new Work<List<UserAudit>>() {
			public List<UserAudit> run(Session s) {
				Criteria c = s.createCriteria(UserAudit.class);
				if (start != null) {
					c.add(Restrictions.ge(UserAudit.PROP_ACTION_TIME, start));
				}
				if (end != null) {
					c.add(Restrictions.le(UserAudit.PROP_ACTION_TIME, end));
				}
				return c.addOrder(Order.asc(UserAudit.PROP_ACTION_TIME)).addOrder(Order.asc(UserAudit.PROP_ID)).list();
			}
		}));
	}

	/** The number of entries between the dates (either may be null) that the search matches. */
	public long getUserAuditCountByCondition(final Date start, final Date end, final String searchColumn, final String searchKeywords) {
		return execute(new Work<Long>() {
			public Long run(Session s) {
				Query q = s.createQuery("select count(a) from UserAudit as a" + where(start, end, searchColumn));
				bind(q, start, end, searchColumn, searchKeywords);
				return ((Number) q.uniqueResult()).longValue();
			}
		});
	}

	/** One page (from 0) of the entries between the dates that the search matches, in the order asked for. */
	@SuppressWarnings("unchecked")
	public List<UserAudit> getUserAuditByPagination(final Date start, final Date end, final int page, final int rowCount,
			final String orderColumnName, final String orderBy, final String searchColumn, final String searchKeywords) {
		return execute(new Work<List<UserAudit>>() {
			public List<UserAudit> run(Session s) {
				Query q = s.createQuery("select a from UserAudit as a" + where(start, end, searchColumn)
						+ PageQueries.order("a", orderColumnName, orderBy));
				bind(q, start, end, searchColumn, searchKeywords);
				q.setFirstResult(page * rowCount);
				q.setMaxResults(rowCount);
				return q.list();
			}
		});
	}

	private static String where(Date start, Date end, String searchColumn) {
		List<String> conditions = new ArrayList<String>();
		if (start != null) {
			conditions.add("a.actionTime >= :startDate");
		}
		if (end != null) {
			conditions.add("a.actionTime <= :endDate");
		}
		if (PageQueries.isSearch(searchColumn)) {
			conditions.add(PageQueries.searchCondition("a", searchColumn));
		}
		StringBuilder where = new StringBuilder();
		for (String condition : conditions) {
			where.append(where.length() == 0 ? " where " : " and ").append(condition);
		}
		return where.toString();
	}

	private static void bind(Query q, Date start, Date end, String searchColumn, String searchKeywords) {
		if (start != null) {
			q.setTimestamp("startDate", start);
		}
		if (end != null) {
			q.setTimestamp("endDate", end);
		}
		PageQueries.bindSearch(q, searchColumn, searchKeywords);
	}

	/** The entry of this user at this time, or null. */
	public UserAudit getuserAuditByDateAndUser(final String username, final Date actionTime) {
		return execute(new Work<UserAudit>() {
			public UserAudit run(Session s) {
				return (UserAudit) s.createCriteria(UserAudit.class).add(Restrictions.eq(UserAudit.PROP_USERNAME, username))
						.add(Restrictions.eq(UserAudit.PROP_ACTION_TIME, actionTime)).setMaxResults(1).uniqueResult();
			}
		});
	}
}

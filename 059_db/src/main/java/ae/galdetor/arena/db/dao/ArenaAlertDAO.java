package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The alerts of the event viewer: traps received from devices and the server's own events
 * (the subclass Event), in one table.
 */
public class ArenaAlertDAO extends _RootDAO {

	private static ArenaAlertDAO instance;

	public static synchronized ArenaAlertDAO getInstance() {
		if (instance == null) {
			instance = new ArenaAlertDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return ArenaAlert.class;
	}

	/** Runs a query with named parameters (name, value pairs) and at most max rows (0: all). */
	@SuppressWarnings("unchecked")
	private List<ArenaAlert> list(final String hql, final int max, final Object... params) {
		return execute(new Work<List<ArenaAlert>>() {
			public List<ArenaAlert> run(Session s) {
				Query q = s.createQuery(hql);
				for (int i = 0; i < params.length; i += 2) {
					q.setParameter((String) params[i], params[i + 1]);
				}
				if (max > 0)
					q.setMaxResults(max);
				return q.list();
			}
		});
	}

	/** The stored, not yet acknowledged alert with the same source, severity and description. */
	public ArenaAlert getRelatedAlert(String source, short severity, String description) {
		List<ArenaAlert> l = list("from ArenaAlert a where a.class = ArenaAlert and a.source = :source and a.severityValue = :sev"
				+ " and a.description = :desc and (a.acknowledged is null or a.acknowledged = false) order by a.alertId desc", 1,
				"source", source, "sev", Integer.valueOf(severity), "desc", description);
		return l.isEmpty() ? null : l.get(0);
	}

	public void delete(final Long id) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				Object o = s.get(ArenaAlert.class, id);
				if (o == null)
					throw new IllegalArgumentException("No alert " + id);
				s.delete(o);
				return null;
			}
		});
	}

	public boolean deleteAlerts(List<Long> ids) {
		try {
			for (Long id : ids)
				delete(id);
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public List<ArenaAlert> getAlertsBefore(Date end) {
		return list("from ArenaAlert a where a.dateReceived < :end order by a.dateReceived desc", 0, "end", end);
	}

	public List<ArenaAlert> getAlertsAfter(Date start) {
		return list("from ArenaAlert a where a.dateReceived > :start order by a.dateReceived desc", 0, "start", start);
	}

	public List<ArenaAlert> getAlertsBetween(Date start, Date end, boolean acknowledge) {
		return list("from ArenaAlert a where a.dateReceived between :start and :end and a.acknowledged = :ack order by a.dateReceived desc", 0,
				"start", start, "end", end, "ack", acknowledge);
	}

	public List<ArenaAlert> getAlertsBy(Date start, Date end, Integer severity, boolean acknowledge) {
		return list("from ArenaAlert a where a.dateReceived between :start and :end and a.severityValue = :sev and a.acknowledged = :ack"
				+ " order by a.dateReceived desc", 0, "start", start, "end", end, "sev", severity, "ack", acknowledge);
	}

	/** The newest alerts with this acknowledge state. */
	public List<ArenaAlert> getLatestAlerts(int count, boolean acknowledge) {
		return list("from ArenaAlert a where a.acknowledged = :ack order by a.dateReceived desc, a.alertId desc", count, "ack", acknowledge);
	}

	public List<ArenaAlert> getLatestDeviceAlerts(String ip) {
		return list("from ArenaAlert a where a.source = :ip order by a.dateReceived desc", 100, "ip", ip);
	}

	public List<ArenaAlert> getDeviceAlertsBy(String ip, Date start, Date end, Integer severity) {
		return list("from ArenaAlert a where a.source = :ip and a.dateReceived between :start and :end and a.severityValue = :sev"
				+ " order by a.dateReceived desc", 0, "ip", ip, "start", start, "end", end, "sev", severity);
	}

	public List<ArenaAlert> getDeviceAlertsBetween(String ip, Date start, Date end) {
		return list("from ArenaAlert a where a.source = :ip and a.dateReceived between :start and :end order by a.dateReceived desc", 0,
				"ip", ip, "start", start, "end", end);
	}

	/** The newest entries of the server's own event log (threshold and monitor events among them). */
	public List<ArenaAlert> getLatestMonitorEvent(int count) {
		return list("from Event e order by e.dateReceived desc, e.alertId desc", count);
	}

	/** The access points' client association traps before or after the date. */
	public List<ArenaAlert> getApClientTrap(Date date, boolean before) {
		return list("from ArenaAlert a where a.description like 'Ws Client%' and a.dateReceived " + (before ? "<" : ">=")
				+ " :date order by a.dateReceived desc", 0, "date", date);
	}

	public ArenaAlert getTrapVarTrap(Long id) {
		return (ArenaAlert) get(id);
	}

	public ArenaAlert getAlertDetails(Long id) {
		return (ArenaAlert) get(id);
	}

	private boolean setAcknowledged(final List<Long> ids, final boolean ack, final String comment) {
		if (ids == null || ids.isEmpty())
			return true;
		try {
			execute(new Work<Object>() {
				public Object run(Session s) {
					Query q = s.createQuery("update ArenaAlert a set a.acknowledged = :ack" + (comment == null ? "" : ", a.comment = :comment")
							+ " where a.alertId in (:ids)").setParameter("ack", ack).setParameterList("ids", ids);
					if (comment != null)
						q.setParameter("comment", comment);
					q.executeUpdate();
					return null;
				}
			});
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public boolean acknowledgeAlerts(List<Long> ids, String comment) {
		return setAcknowledged(ids, true, comment == null ? "" : comment);
	}

	/** Takes the acknowledgement back. */
	public boolean updateAlerts(List<Long> ids) {
		return setAcknowledged(ids, false, null);
	}

	public Map<ArenaAlertSeverityLevel, Integer> getAlertCountBySeverity() {
		return getAlertCountBySeverity(false, null, null, null, null, null);
	}

	/**
	 * The number of alerts per severity (every level present, 0 when none), among the alerts of the
	 * source (null: all), acknowledged or not, between the dates (null: open) and matching the
	 * search.
	 */
	public Map<ArenaAlertSeverityLevel, Integer> getAlertCountBySeverity(boolean acknowledge, String source, Date start, Date end,
			String searchColumn, String searchKeywords) {
		final Map<ArenaAlertSeverityLevel, Integer> result = new LinkedHashMap<ArenaAlertSeverityLevel, Integer>();
		for (ArenaAlertSeverityLevel l : ArenaAlertSeverityLevel.values())
			result.put(l, 0);
		final Condition c = condition(source, acknowledge ? "ack" : null, start, end, searchColumn, searchKeywords);
		List<?> rows = execute(new Work<List<?>>() {
			public List<?> run(Session s) {
				Query q = s.createQuery("select a.severityValue, count(*) from ArenaAlert a" + c.where + " group by a.severityValue");
				c.bind(q);
				return q.list();
			}
		});
		for (Object o : rows) {
			Object[] r = (Object[]) o;
			if (r[0] != null)
				result.put(ArenaAlertSeverityLevel.toArenaAlertSeverityLevel((Integer) r[0]), ((Number) r[1]).intValue());
		}
		return result;
	}

	public long getEventsCountByCondition(String source, String type, Date start, Date end, String searchColumn, String searchKeywords) {
		final Condition c = condition(source, type, start, end, searchColumn, searchKeywords);
		return execute(new Work<Long>() {
			public Long run(Session s) {
				Query q = s.createQuery("select count(*) from ArenaAlert a" + c.where);
				c.bind(q);
				return ((Number) q.uniqueResult()).longValue();
			}
		});
	}

	/**
	 * One page (from 0) of the alerts. type "ack" gives the acknowledged alerts, "unack" the
	 * others, any other type all of them. The search column "severity" takes keywords
	 * "name_index" and matches the level with that index.
	 */
	@SuppressWarnings("unchecked")
	public List<ArenaAlert> getEventsByPagination(String source, String type, Date start, Date end, final int page, final int rowCount,
			final String orderColumnName, final String orderBy, String searchColumn, String searchKeywords) {
		final Condition c = condition(source, type, start, end, searchColumn, searchKeywords);
		return execute(new Work<List<ArenaAlert>>() {
			public List<ArenaAlert> run(Session s) {
				Query q = s.createQuery("from ArenaAlert a" + c.where
						+ ("severity".equals(orderColumnName) ? PageQueries.order("a", "severityValue", orderBy)
								: PageQueries.order("a", orderColumnName, orderBy)));
				c.bind(q);
				q.setFirstResult(page * rowCount);
				q.setMaxResults(rowCount);
				return q.list();
			}
		});
	}

	private static final class Condition {
		String where = "";
		final Map<String, Object> params = new java.util.HashMap<String, Object>();
		String searchColumn;
		String searchKeywords;

		void bind(Query q) {
			for (Map.Entry<String, Object> e : params.entrySet())
				q.setParameter(e.getKey(), e.getValue());
			PageQueries.bindSearch(q, searchColumn, searchKeywords);
		}
	}

	private static Condition condition(String source, String type, Date start, Date end, String searchColumn, String searchKeywords) {
		Condition c = new Condition();
		List<String> parts = new ArrayList<String>();
		if (source != null) {
			parts.add("a.source = :source");
			c.params.put("source", source);
		}
		if ("ack".equals(type) || "unack".equals(type)) {
			parts.add("a.acknowledged = :ack");
			c.params.put("ack", "ack".equals(type));
		}
		if (start != null) {
			parts.add("a.dateReceived >= :start");
			c.params.put("start", start);
		}
		if (end != null) {
			parts.add("a.dateReceived <= :end");
			c.params.put("end", end);
		}
		if ("severity".equals(searchColumn)) {
			String[] k = searchKeywords == null ? new String[0] : searchKeywords.split("_");
			if (k.length > 1) {
				parts.add("a.severityValue = :sev");
				c.params.put("sev", ArenaAlertSeverityLevel.values()[Integer.parseInt(k[1])].getValue() + 0);
			}
		} else if (PageQueries.isSearch(searchColumn)) {
			parts.add(PageQueries.searchCondition("a", searchColumn));
			c.searchColumn = searchColumn;
			c.searchKeywords = searchKeywords;
		}
		for (int i = 0; i < parts.size(); i++)
			c.where += (i == 0 ? " where " : " and ") + parts.get(i);
		return c;
	}

	/**
	 * The sources (device addresses) with the most alerts, most first: rows of (source, count).
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> getTopDevicesEvents(final Integer topN) {
		return execute(new Work<List<Object[]>>() {
			public List<Object[]> run(Session s) {
				Query q = s.createQuery("select a.source, count(*) from ArenaAlert a group by a.source order by count(*) desc");
				if (topN != null && topN > 0)
					q.setMaxResults(topN);
				return q.list();
			}
		});
	}


	/** The alert received at this time with this description, or null. */
	public ArenaAlert getByReceivedDateAndDescription(Date dateReceived, String description) {
		List<ArenaAlert> l = list("from ArenaAlert a where a.dateReceived = :date and a.description = :desc order by a.alertId", 1,
				"date", dateReceived, "desc", description);
		return l.isEmpty() ? null : l.get(0);
	}
}

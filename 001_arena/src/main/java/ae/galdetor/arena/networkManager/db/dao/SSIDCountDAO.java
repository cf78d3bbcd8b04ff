package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSSIDCountDAO;
import ae.galdetor.arena.networkManager.db.model.SSIDCount;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The client counts per SSID that access controllers report, recorded over time.
 */
public class SSIDCountDAO extends BaseSSIDCountDAO {

	/**
	 * The AC's rows recorded between sDate and eDate (both included), newest first, by zero-based
	 * page.
	 */
	public synchronized List<SSIDCount> getPeriodHistoriesByAc(final String acMac, final Date sDate, final Date eDate,
			final int pageNumber, final int pageSize) {
		return run(new TransactionRunnableFailHandler2<List<SSIDCount>, Exception>() {
			@Override
			public List<SSIDCount> run(Session session) throws Exception {
				Query query = session.createQuery("select s from SSIDCount as s where s.ac.macaddress = :ac"
						+ " AND s.recordTime BETWEEN :startDate AND :endDate ORDER BY s.recordTime desc");
				query.setString("ac", acMac);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);
				query.setFirstResult(pageNumber * pageSize);
				query.setMaxResults(pageSize);
				return query.list();
			}
		});
	}

	/** How many rows getPeriodHistoriesByAc finds without paging. */
	public synchronized Long getPeriodHistoriesCountByAc(final String acMac, final Date sDate, final Date eDate) {
		return run(new TransactionRunnableFailHandler2<Long, Exception>() {
			@Override
			public Long run(Session session) throws Exception {
				Query query = session.createQuery("select count(s) from SSIDCount as s where s.ac.macaddress = :ac"
						+ " AND s.recordTime BETWEEN :startDate AND :endDate");
				query.setString("ac", acMac);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);
				return (Long) query.uniqueResult();
			}
		});
	}

	/**
	 * The counts of one SSID on the AC recorded from the given time on, oldest first (SSID, count
	 * and time only).
	 */
	public List<SSIDCount> getRecordBySsidAndTime(final String acMac, final String ssid, final Date from) {
		return run(new TransactionRunnableFailHandler2<List<SSIDCount>, Exception>() {
			@Override
			public List<SSIDCount> run(Session session) throws Exception {
				Query query = session.createQuery("select new SSIDCount(s.ssid, s.count, s.recordTime) from SSIDCount as s"
						+ " where s.ac.macaddress = :ac and s.ssid = :ssid and s.recordTime >= :from ORDER BY s.recordTime");
				query.setString("ac", acMac);
				query.setString("ssid", ssid);
				query.setTimestamp("from", from);
				return query.list();
			}
		});
	}

	/** The names of the SSIDs recorded, in alphabetical order. */
	public List<String> querySSIDName() {
		return run(new TransactionRunnableFailHandler2<List<String>, Exception>() {
			@Override
			public List<String> run(Session session) throws Exception {
				return session.createQuery("select distinct s.ssid from SSIDCount as s order by s.ssid").list();
			}
		});
	}

	/** Deletes the rows recorded before checkDate; returns how many were removed. */
	public int purge(final Date checkDate) {
		return run(new TransactionRunnableFailHandler2<Integer, Exception>() {
			@Override
			public Integer run(Session session) throws Exception {
				Query query = session.createQuery("delete SSIDCount where recordTime < :checkDate");
				query.setTimestamp("checkDate", checkDate);
				return query.executeUpdate();
			}
		});
	}

	/**
	 * How many rows of the AC of that device id were recorded between the dates (searchColumn
	 * "none" for no keyword filter).
	 */
	public Long getCountByConditionForConfig(final Date sDate, final Date eDate, final long deviceId,
			final String searchColumn, final String searchKeywords) {
		return run(new TransactionRunnableFailHandler2<Long, Exception>() {
			@Override
			public Long run(Session session) throws Exception {
				Query query = session.createQuery("select count(s) from SSIDCount as s where s.ac.id = :deviceId"
						+ " AND s.recordTime BETWEEN :startDate AND :endDate" + keywordCondition(searchColumn));
				bindConfig(query, sDate, eDate, deviceId, searchColumn, searchKeywords);
				return ((Number) query.uniqueResult()).longValue();
			}
		});
	}

	/**
	 * One zero-based page of the rows getCountByConditionForConfig counts, in the given order.
	 */
	public List<SSIDCount> getSSIDCountByPaginationForConfig(final Date sDate, final Date eDate, final long deviceId,
			final int page, final int rowCount, final String orderColumnName, final String orderBy,
			final String searchColumn, final String searchKeywords) {
		return run(new TransactionRunnableFailHandler2<List<SSIDCount>, Exception>() {
			@Override
			public List<SSIDCount> run(Session session) throws Exception {
				Query query = session.createQuery("select s from SSIDCount as s where s.ac.id = :deviceId"
						+ " AND s.recordTime BETWEEN :startDate AND :endDate" + keywordCondition(searchColumn)
						+ " ORDER BY s." + identifier(orderColumnName) + " " + ("desc".equalsIgnoreCase(orderBy) ? "desc" : "asc"));
				bindConfig(query, sDate, eDate, deviceId, searchColumn, searchKeywords);
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);
				return query.list();
			}
		});
	}

	private static String keywordCondition(String searchColumn) {
		return searchColumn == null || "none".equals(searchColumn) ? ""
				: " AND Upper(str(s." + identifier(searchColumn) + ")) like Upper(:searchKeywords)";
	}

	private static void bindConfig(Query query, Date sDate, Date eDate, long deviceId, String searchColumn,
			String searchKeywords) {
		query.setLong("deviceId", deviceId);
		query.setTimestamp("startDate", sDate);
		query.setTimestamp("endDate", eDate);
		if (searchColumn != null && !"none".equals(searchColumn)) {
			query.setString("searchKeywords", "%" + searchKeywords + "%");
		}
	}

	/** A property name of SSIDCount (letters, digits, dots); anything else is refused. */
	private static String identifier(String name) {
		if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
			throw new IllegalArgumentException("Invalid property name: " + name);
		}
		return name;
	}

}

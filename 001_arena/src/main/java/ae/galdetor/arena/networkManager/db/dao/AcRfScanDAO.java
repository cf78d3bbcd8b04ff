/*
 * Serves queries on stored AcRfScan records for one controller, deletes old records, and prepares
 * monthly PostgreSQL child tables for them. Every public method builds an anonymous
 * TransactionRunnableFailHandler2 whose run(Session) creates and executes the queries, then passes
 * it to the inherited run method, and most cast the returned Object to the expected type. Paged
 * list methods are paired with count methods that use the same filters, so callers can work out
 * page totals. Read queries drop rows whose status is 'Managed'. createAcRfScanPartitionTable
 * combines getDateStringList and getQueryMap to create any missing monthly table, with its indexes
 * and insert rule.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcRfScanDAO;
import ae.galdetor.arena.networkManager.db.model.AcRfScan;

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

/**
 * Some query methods here are synchronized on the DAO instance, so they run one at a time per
 * instance; purge, the config methods and the partition method are not synchronized and can
 * overlap with them.
 */
public class AcRfScanDAO extends BaseAcRfScanDAO
{

	/** Gets records of the given controller from the specified period of time.
	 * 
	 * */
	public synchronized List<AcRfScan> getPeriodHistoriesByAc(final String acMac,
			final java.util.Date sDate, final java.util.Date eDate,
			final int pageNumber,final int pageSize)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select rf from AcRfScan as rf"
						+ " where rf.ac.macaddress = :mac"
						+ " AND rf.recordTime BETWEEN :startDate AND :endDate"
						+ " AND rf.status != 'Managed'"
						+ "ORDER by rf.recordTime desc");
				query.setString("mac", acMac);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);
				// pageNumber is zero-based: pageNumber 2 with pageSize 20 skips 40 rows and
				// returns at most rows 41 to 60 of the newest-first ordering.
				query.setFirstResult(pageNumber * pageSize);
				query.setMaxResults(pageSize);
				return query.list();
			}
		};
		return (List<AcRfScan>) run(handler);
	}

	/**
	 * Counts the rows getPeriodHistoriesByAc pages through, with the same controller, inclusive
	 * BETWEEN range and status filter, but without paging.
	 */
	public synchronized Long getPeriodHistoriesCountByAc(final String acMac,
			final java.util.Date sDate, final java.util.Date eDate)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select count(rf) from AcRfScan as rf"
						+ " where rf.ac.macaddress = :mac"
						+ " AND rf.recordTime BETWEEN :startDate AND :endDate"
						+ " AND rf.status != 'Managed'");
				query.setString("mac", acMac);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);
				return query.uniqueResult();
			}
		};
		return (Long) run(handler);
	}

	/**
	 * Deletes records of every controller and every status older than checkDate; a record stamped
	 * exactly at checkDate is kept because the comparison is strict.
	 */
	public int purge(final Date checkDate)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("delete AcRfScan where recordTime < :checkDate");
				query.setTimestamp("checkDate", checkDate);
				return query.executeUpdate();
			}
		};
		// executeUpdate returns the number of deleted rows as an int, which run hands back boxed
		// as an Integer.
		return (Integer) run(handler);
	}

	public synchronized List<AcRfScan> getLatestRecordByAc(final String acMac, final int pageNumber,final int pageSize)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				// The max is taken over all of this controller's rows, including 'Managed' ones.
				// If every row at that newest time is 'Managed', the second query returns an empty
				// list even when older unmanaged rows exist.
				Query query = session.createQuery("select max(rf.recordTime) from AcRfScan as rf"
						+ " where rf.ac.macaddress = :mac");
				query.setString("mac", acMac);
				Date time = (Date) query.uniqueResult(); //Get Time of latest record

				//Get Latest rows by querying via latest recordTime
				query = session.createQuery("select rf from AcRfScan as rf "
						+ " where rf.ac.macaddress = :mac and rf.recordTime = :t"
						+ " AND rf.status != 'Managed'");
				query.setString("mac", acMac);
				query.setTimestamp("t", time);
				query.setFirstResult(pageNumber * pageSize);
				query.setMaxResults(pageSize);
				return query.list();
			}
		};
		return (List<AcRfScan>) run(handler);
	}

	/**
	 * Repeats the two-step lookup from getLatestRecordByAc without paging, so the count matches
	 * the rows that method can return across all pages.
	 */
	public synchronized Long getLatestRecordCountByAc(final String acMac)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select max(rf.recordTime) from AcRfScan as rf"
						+ " where rf.ac.macaddress = :mac");
				query.setString("mac", acMac);
				Date time = (Date) query.uniqueResult(); //First get Time of latest record
				//Now count the latest rows using the latest recordTime.
				query = session.createQuery("select count(rf) from AcRfScan as rf "
						+ " where rf.ac.macaddress = :mac and rf.recordTime = :t"
						+ " AND rf.status != 'Managed'");
				query.setString("mac", acMac);
				query.setTimestamp("t", time);
				return query.uniqueResult();
			}
		};
		return (Long) run(handler);
	}


	/**
	 * Builds HQL from three parts: a date mode, an optional search clause, and the parameter
	 * bindings that match them. It must stay in step with getAcRfScanByPaginationForConfig so that
	 * counts and pages agree.
	 */
	public Long getAcRfScanCountByConditionForConfig(
			final Date startDate, final Date endDate, final long deviceId, final String searchColumn, final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				//This section has 2 categories..
				// Digital Column is compared with an operator, but String column 
				//just uses LIKE operation.
				String[] digitalColumn =
				{ "channel", "highestRate", "adHoc", "discoveredAge" };

				String searchDigitalColumn = "";
				Long digitalValue = null;
				Double doubleValue = null;
				boolean useCastOperator = false;

				// highestRate is compared through a cast to double, so it takes a fractional value
				// bound with setDouble instead of the long used for other numeric columns.
				if (searchColumn.equals("highestRate"))
					useCastOperator = true;

				//Find the Specified column..
				for (String column : digitalColumn)
				{
					// searchDigitalColumn stays empty unless searchColumn is exactly one of the
					// four numeric names, and that empty value sends the search to the LIKE branch
					// below.
					if (column.equals(searchColumn))
						searchDigitalColumn = column;
				}

				//A zero start or end date means no period was selected, so only the latest rows are used.
				boolean getLastData = (startDate.getTime() == 0L || endDate.getTime() == 0L);

				String mainQuery = "";
				if (getLastData)
				{
					//If only latest rows are fetched.
					//Surely, dates will not be present.
					mainQuery = "select count(a) from AcRfScan as a "
							+ "where a.ac.id = :deviceId and a.recordTime = "
							+ "( select max(b.recordTime) from AcRfScan as b where b.ac.id = :deviceId ) and a.status != 'Managed' ";
				}
				else
				{
					mainQuery = "select count(a) from AcRfScan as a "
							+ "where a.ac.id = :deviceId and "
							+ "( a.recordTime between :startDate and :endDate ) and a.status != 'Managed' ";
				}

				String querySearchKeywords = "";
				if (searchColumn.equals("none"))
				{
					querySearchKeywords = "";
				}
				else if (!searchDigitalColumn.equals(""))
				{
					// For "moreEqual_5.5" this gives ["moreEqual", "5.5"]. A keyword with no
					// underscore yields one element, and reading searchItems[1] then throws
					// ArrayIndexOutOfBoundsException.
					String[] searchItems = searchKeywords.split("_"); //Split the search parameter by _ -name_value, e.g. more_0.
					//Map the operator name to the query operator.
					String operator = "";
					if (searchItems[0].equals("equal"))
						operator = " = ";
					else if (searchItems[0].equals("moreEqual"))
						operator = " >= ";
					else if (searchItems[0].equals("more"))
						operator = " > ";
					else if (searchItems[0].equals("lessEqual"))
						operator = " <= ";
					else
						operator = " < "; //Else fallback to lessThan

					//Cast operator is used i.e. data type is double
					if (useCastOperator)
					{
						doubleValue = Double.parseDouble(searchItems[1]);
						querySearchKeywords = "and cast( a." + searchDigitalColumn + " as double)"
								+ operator + ":searchKeywords ";
					}
					//0 maps to false, any other number to true.
					else if (searchColumn.equals("adHoc"))
					{
						// The cast truncates toward zero, so "equal_0.7" gives 0 and the clause
						// "and a.adHoc = false", while "equal_2" gives "= true".
						digitalValue = (long) Double.parseDouble(searchItems[1]);
						String condition = "";
						if (digitalValue == 0)
							condition = "false ";
						else
							condition = "true ";
						querySearchKeywords = "and a." + searchDigitalColumn + operator + condition;
					}
					else
					{
						// For channel, "more_3.9" becomes 3, giving "and a.channel >
						// :searchKeywords" bound to 3.
						digitalValue = (long) Double.parseDouble(searchItems[1]);
						querySearchKeywords = "and a." + searchDigitalColumn + operator + ":searchKeywords ";
					}

				}
				else
				{
					// Upper on both sides makes this a case-insensitive match. The keyword is
					// wrapped in % below, so it matches anywhere in the text, and any % or _ the
					// user types acts as a LIKE wildcard.
					querySearchKeywords = "and Upper(a." + searchColumn + ") like Upper(:searchKeywords) ";
				}

				Query query = session.createQuery(mainQuery + querySearchKeywords);

				query.setLong("deviceId", deviceId);

				// The date parameters appear only in the period query text, so they are bound only
				// in that mode.
				if (!getLastData)
				{
					query.setTimestamp("startDate", startDate);
					query.setTimestamp("endDate", endDate);
				}
				// The binding mirrors the clause built above: a double for the cast column,
				// nothing for adHoc because its literal is inlined, a long for the other numeric
				// columns, and a %-wrapped string for text columns.
				if (!querySearchKeywords.equals(""))
				{
					if (!searchDigitalColumn.equals(""))
					{ //Not a string related operation

						if (useCastOperator)
						{
							query.setDouble("searchKeywords", doubleValue);
						}
						else if (searchColumn.equals("adHoc")) //In case it is adHoc.
						{
							//Condition is already in the query, nothing to bind
						}
						else
						{
							query.setLong("searchKeywords", digitalValue);
						}
					}
					else
						query.setString("searchKeywords", "%" + searchKeywords + "%");
				}
				// The count comes back as a Number and is converted with longValue, so the method
				// returns a Long whatever numeric type the count has.
				return ((Number) query.uniqueResult()).longValue();
			}
		};
		return (Long) run(handler);
	}

	/**
	 * Builds the same date and search clauses as getAcRfScanCountByConditionForConfig, then adds
	 * ordering and paging and returns one page of rows.
	 */
	public List<AcRfScan> getAcRfScanByPaginationForConfig(
			final Date startDate, final Date endDate, final long deviceId, final int page, final int rowCount,
			final String orderColumnName, final String orderBy, final String searchColumn, final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				//This section has 2 categories..
				// Digital Column is compared with an operator, but String column 
				//just uses LIKE operation.
				String[] digitalColumn =
				{ "channel", "highestRate", "adHoc", "discoveredAge" };

				String searchDigitalColumn = "";
				Long digitalValue = null;
				Double doubleValue = null;
				boolean useCastOperator = false;

				if (searchColumn.equals("highestRate"))
					useCastOperator = true;

				//Find the Specified column..
				for (String column : digitalColumn)
				{
					if (column.equals(searchColumn))
						searchDigitalColumn = column;
				}

				//A zero start or end date means no period was selected, so only the latest rows are used.
				boolean getLastData = (startDate.getTime() == 0L || endDate.getTime() == 0L);

				String mainQuery = "";
				if (getLastData)
				{
					//If only latest rows are fetched.
					//Surely, dates will not be present.
					mainQuery = "select a from AcRfScan as a "
							+ "where a.ac.id = :deviceId and a.recordTime = "
							+ "( select max(b.recordTime) from AcRfScan as b where b.ac.id = :deviceId ) and a.status != 'Managed' ";
				}
				else
				{
					mainQuery = "select a from AcRfScan as a "
							+ "where a.ac.id = :deviceId and "
							+ "( a.recordTime between :startDate and :endDate ) and a.status != 'Managed' ";
				}

				String querySearchKeywords = "";
				if (searchColumn.equals("none"))
				{
					querySearchKeywords = "";
				}
				else if (!searchDigitalColumn.equals(""))
				{
					String[] searchItems = searchKeywords.split("_"); //Split the search parameter by _ -name_value, e.g. more_0.
					//Map the operator name to the query operator.
					String operator = "";
					if (searchItems[0].equals("equal"))
						operator = " = ";
					else if (searchItems[0].equals("moreEqual"))
						operator = " >= ";
					else if (searchItems[0].equals("more"))
						operator = " > ";
					else if (searchItems[0].equals("lessEqual"))
						operator = " <= ";
					else
						operator = " < "; //Else fallback to lessThan

					//Cast operator is used i.e. data type is double
					if (useCastOperator)
					{
						doubleValue = Double.parseDouble(searchItems[1]);
						querySearchKeywords = "and cast( a." + searchDigitalColumn + " as double)"
								+ operator + ":searchKeywords ";
					}
					//0 maps to false, any other number to true.
					else if (searchColumn.equals("adHoc"))
					{
						digitalValue = (long) Double.parseDouble(searchItems[1]);
						String condition = "";
						if (digitalValue == 0)
							condition = "false ";
						else
							condition = "true ";
						querySearchKeywords = "and a." + searchDigitalColumn + operator + condition;
					}
					else
					{
						digitalValue = (long) Double.parseDouble(searchItems[1]);
						querySearchKeywords = "and a." + searchDigitalColumn + operator + ":searchKeywords ";
					}

				}
				else
				{
					querySearchKeywords = "and Upper(a." + searchColumn + ") like Upper(:searchKeywords) ";
				}

				//Making the sorting string..
				//ac.ipaddress is a String, so it is sorted through inet.
				String orderQuery = (orderColumnName.equals("ac.ipaddress"))
						? ("order by inet(a." + orderColumnName + ") " + orderBy)
						: ("order by a." + orderColumnName + " " + orderBy);

				Query query = session.createQuery(mainQuery + querySearchKeywords + orderQuery);

				query.setLong("deviceId", deviceId);

				if (!getLastData)
				{
					query.setTimestamp("startDate", startDate);
					query.setTimestamp("endDate", endDate);
				}
				if (!querySearchKeywords.equals(""))
				{
					if (!searchDigitalColumn.equals(""))
					{ //Not a string related operation

						if (useCastOperator)
						{
							query.setDouble("searchKeywords", doubleValue);
						}
						else if (searchColumn.equals("adHoc")) //In case it is adHoc.
						{
							//Condition is already in the query, nothing to bind
						}
						else
						{
							query.setLong("searchKeywords", digitalValue);
						}
					}
					else
						query.setString("searchKeywords", "%" + searchKeywords + "%");
				}
				// page is zero-based: page 0 with rowCount 25 returns the first 25 rows in the
				// chosen order.
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);

				List<AcRfScan> result = query.list();

				for (AcRfScan ac : result)
				{
					// Loads each row's ac association while the session is still open, so callers
					// can read getAc() after run returns without a lazy-loading failure.
					Hibernate.initialize(ac.getAc());
				}

				return result;
			}
		};
		return (List<AcRfScan>) run(handler);
	}

	public void createAcRfScanPartitionTable()
	{
		TransactionRunnableFailHandler2 handler
				= new TransactionRunnableFailHandler2()
		{
			@Override
			public Object run(Session session) throws Exception
			{
				// Three month strings yield two entries, for this month and next month. The third
				// string serves only as the upper bound of the second table.
				List<String> dateStringList = getDateStringList();
				Map<String, String> queryMap =
						getQueryMap(dateStringList);
				Set<String> set = queryMap.keySet();
				Iterator<String> it = set.iterator();

				while (it.hasNext())
				{
					String key = it.next();
					// The schema name is written in lowercase because PostgreSQL folds the
					// unquoted networkManager in the CREATE statements to lowercase. Without that
					// match, an existing table would look absent.
					Query query = session.createSQLQuery("select count(*) from "
							+ "information_schema.tables where table_schema='networkmanager' "
							+ "and table_name='" + key + "';");

					Long result = ((Number) query.uniqueResult()).longValue();

					// Only months whose table is missing are created, so repeated calls do nothing
					// once both tables exist.
					if (result == 0)
					{
						query = session.createSQLQuery(queryMap.get(key));
						query.executeUpdate();
					}
				}
				// The true result is not used; createAcRfScanPartitionTable ignores the value
				// returned by run.
				return true;
			}
		};
		run(handler);
	}

	/**
	 * Returns the current month and the two following months as consecutive yyyyMM strings.
	 * Calendar.add rolls the year over, so from December the next string is January of the
	 * following year.
	 */
	private List<String> getDateStringList()
	{
		List<String> stringList = new ArrayList<>();
		Calendar cal = Calendar.getInstance();

		cal.setTime(new Date());
		Date thisMonth = cal.getTime();

		cal.add(Calendar.MONTH, 1); //Add 1 month
		Date nextMonth = cal.getTime();

		cal.add(Calendar.MONTH, 1); //Add 1 month
		Date month3 = cal.getTime();

		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");

		stringList.add(format.format(thisMonth));
		stringList.add(format.format(nextMonth));
		stringList.add(format.format(month3));
		return stringList;
	}

	/**
	 * Maps each child table name to a script of several semicolon-separated statements that runs
	 * as one update. Each range starts at the first day of its month (inclusive) and ends at the
	 * first day of the next listed month (exclusive), so adjacent tables do not overlap.
	 */
	private Map<String, String> getQueryMap(List<String> dateStringArray)
	{
		Map<String, String> queryMap = new HashMap<>();

		for (int i = 0; i < dateStringArray.size() - 1; i++)
		{
			String date = dateStringArray.get(i);
			String startTargetDate
					= (dateStringArray.get(i) + "01");
			String endTargetDate
					= (dateStringArray.get(i + 1) + "01");
			String query = "CREATE TABLE networkManager.nt_ac_rf_scan_" + date
					+ " ( CHECK ( nf_record_time >= '" + startTargetDate
					+ " 00:00:00' AND nf_record_time < '" + endTargetDate + " 00:00:00') )"
					+ " INHERITS (networkManager.nt_ac_rf_scan);";
			query += "CREATE INDEX nt_ac_rf_scan_" + date
					+ "_recordTime ON networkManager.nt_ac_rf_scan_" + date
					+ "(nf_record_time);";
			query += "CREATE INDEX nt_ac_rf_scan_" + date
					+ "_FID ON networkManager.nt_ac_rf_scan_" + date
					+ "(nf_ac);";
			// The rule sends an insert on the parent table into this child table whenever
			// nf_record_time falls inside the month's range. Rows outside every created range stay
			// in the parent table.
			query += "CREATE RULE insert_nt_ac_rf_scan_" + date
					+ " AS ON INSERT TO networkManager.nt_ac_rf_scan "
					+ "WHERE ( nf_record_time >= '" + startTargetDate + " 00:00:00' "
					+ "AND nf_record_time < '" + endTargetDate + " 00:00:00' ) "
					+ "DO INSTEAD INSERT INTO networkManager.nt_ac_rf_scan_" + date
					+ " VALUES ( NEW.* );";
			queryMap.put("nt_ac_rf_scan_" + date, query);
		}

		return queryMap;
	}

}

package ae.galdetor.arena.configurationManager.db.hbm.dao;

import ae.galdetor.arena.configurationManager.db.hbm.base.BaseCMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;

import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Methods whose runnable is given a session must clear and close it themselves, because run uses
 * that session without a transaction and never closes it. Methods whose runnable has no session
 * get a fresh session and transaction, which run commits and closes.
 */
public class CMFileHistoryDAO extends BaseCMFileHistoryDAO
{
	public CMFileHistoryDAO()
	{
		super();
	}

	public CMFileHistoryDAO(Session session)
	{
		super(session);
	}

	// Column names are written into the HQL text directly, so only plain property paths are accepted
	private static String checkColumn(String column)
	{
		// Dots allow property paths such as file.id. Null and empty names are rejected too.
		if (column == null || !column.matches("[A-Za-z_][A-Za-z0-9_.]*"))
		{
			throw new IllegalArgumentException("Invalid column name: " + column);
		}
		return column;
	}

	/**
	 * Get Content of Unit
	 * 
	 * @param id
	 * @return
	 */
	public CMFileHistory getContent(final Long id)
	{
		_RootDAO.TransactionRunnableFailHandler2 trans = new _RootDAO.TransactionRunnableFailHandler2(this.getSession())
		{
			public Object run(Session session) throws Exception
			{
				CMFileHistory history = get(id.longValue(), session);
				// Lazy associations must be loaded before the session is closed below, or reading
				// them after return would fail.
				if (history != null)
				{
					Hibernate.initialize(history.getFile());
					Hibernate.initialize(history.getContentList());
				}
				session.clear();
				session.close();
				return history;
			}
		};
		return (CMFileHistory) run(trans);
	}

	/**
	 * has any history for file by id
	 * 
	 * @param fileId
	 * @return
	 */
	public Boolean hasHistory(final Long fileId)
	{
		_RootDAO.TransactionRunnableFailHandler2 trans = new _RootDAO.TransactionRunnableFailHandler2(this.getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select count(*) from CMFileHistory as hist WHERE hist.file.id = :id");
				query.setLong("id", fileId);

				Long counter = (Long) query.uniqueResult();
				session.clear();
				session.close();
				if (counter > 0)
				{
					return true;
				}
				return false;
			}
		};
		return (Boolean) run(trans);
	}

	/**
	 * The newest unit is chosen by highest id, not highest reversion. With init false, file and
	 * contentList stay unloaded and must not be read after return.
	 */
	public CMFileHistory getLastHistory(final Long fileId, final boolean init)
	{
		_RootDAO.TransactionRunnableFailHandler2 trans = new _RootDAO.TransactionRunnableFailHandler2(this.getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select hist from CMFileHistory as hist WHERE hist.file.id = :id ORDER BY hist.id DESC");
				query.setLong("id", fileId);
				// One row at most keeps uniqueResult from failing when the file has several units.
				query.setMaxResults(1);
				CMFileHistory history = (CMFileHistory) query.uniqueResult();

				if (history != null && init)
				{
					Hibernate.initialize(history.getFile());
					Hibernate.initialize(history.getContentList());
				}

				session.clear();
				session.close();
				return history;
			}
		};
		return (CMFileHistory) run(trans);
	}

	/**
	 * Next reversion for a file: a last reversion of 4 gives 5, and a file with no history starts
	 * at 1.
	 */
	public Integer generateLastReversion(Long fileId)
	{
		CMFileHistory history = this.getLastHistory(fileId, false);
		if (history != null)
		{
			return history.getReversion() + 1;
		}
		return 1;
	}

	/**
	 * return base line for generate diff
	 * 
	 * @param fileId
	 * @return CMFileHistory
	 */
	public CMFileHistory getBaseLineHistory(final Long fileId)
	{
		_RootDAO.TransactionRunnableFailHandler2 trans = new _RootDAO.TransactionRunnableFailHandler2(this.getSession())
		{
			public Object run(Session session) throws Exception
			{
				// Any flag at or above 0x010000 counts as baseline, so 0x010120 matches too.
				// uniqueResult allows at most one such unit per file.
				Query query = session.createQuery("select hist from CMFileHistory as hist WHERE hist.file.id = :id and hist.flag >= :baseline");
				query.setLong("id", fileId);
				query.setInteger("baseline", 0x010000);

				CMFileHistory baselineUnit = (CMFileHistory) query.uniqueResult();

				if (baselineUnit != null)
				{
					Hibernate.initialize(baselineUnit.getFile());
					Hibernate.initialize(baselineUnit.getContentList());
				}

				session.clear();
				session.close();

				return baselineUnit;
			}
		};
		return (CMFileHistory) run(trans);
	}

	/**
	 * return list of unit that have 0x000120 flag
	 * 
	 * @return List
	 */
	public List<CMFileHistory> getScheduleUploadUnit()
	{
		_RootDAO.TransactionRunnableFailHandler2 trans = new _RootDAO.TransactionRunnableFailHandler2(this.getSession())
		{
			public Object run(Session session) throws Exception
			{
				// This is an exact match, so a unit that is also a baseline (0x000120 | 0x010000 =
				// 0x010120) is not returned.
				Query query = session.createQuery("Select hist from CMFileHistory as hist WHERE hist.flag = :schedule");
				query.setInteger("schedule", 0x000120);

				List<CMFileHistory> list = query.list();
				session.clear();
				session.close();
				return list;
			}
		};
		return (List<CMFileHistory>) run(trans);
	}

	public void uploadScheduleResult(final Long id, final Integer flag, final Date date)
	{
		_RootDAO.TransactionRunnableFailHandler2 trans = new _RootDAO.TransactionRunnableFailHandler2(this.getSession())
		{
			public Object run(Session session) throws Exception
			{
				// The whole flag is replaced, so a baseline bit survives only if the caller
				// includes it in flag.
				Query query = session.createQuery("update CMFileHistory set flag = :flag, date = :date WHERE id = :id");
				query.setLong("id", id);
				query.setInteger("flag", flag);
				query.setTimestamp("date", date);

				int result = query.executeUpdate();
				session.clear();
				session.close();

				if (result > 0)
				{
					return true;
				}
				return false;
			}
		};
		run(trans);
	}

	/**
	 * return reversion of unit from which older history must be deleted and mark the unit after it as new baseline
	 * 
	 * @param fileId
	 * @param maxResult
	 * @return reversion of the newest unit to delete, or 0 if nothing has to be deleted
	 */
	public Integer getStartPurgerId(final Long fileId, final Integer maxResult)
	{
		// Expects maxResult of at least 1 and unique reversions per file. Call purger next with
		// the returned reversion; until then the file may hold two units flagged at or above
		// 0x010000.
		_RootDAO.TransactionRunnableFailHandler2 trans = new _RootDAO.TransactionRunnableFailHandler2(this.getSession())
		{
			public Object run(Session session) throws Exception
			{
				Query query = session.createQuery("select count(hist) from CMFileHistory as hist WHERE hist.file.id = :id");
				query.setLong("id", fileId);

				Long totalCount = (Long) query.uniqueResult();
				// Counter have max value->we must delete history and change baseline
				if (totalCount <= maxResult)
				{
					session.clear();
					session.close();
					return 0;
				}

				query = session.createQuery("select hist from CMFileHistory as hist WHERE hist.file.id = :id ORDER BY hist.reversion DESC");
				query.setLong("id", fileId);
				// The total exceeds maxResult here, so two rows exist. Example: maxResult 5 and
				// reversions 8..1 give offset 4, which yields 4 (new baseline) and 3 (newest to
				// delete). After purger, 5 units remain.
				query.setFirstResult(maxResult - 1);
				query.setMaxResults(2);

				List<CMFileHistory> histories = query.list();
				CMFileHistory newBaseLine = histories.get(0);
				CMFileHistory deleteUnit = histories.get(1);

				// change new baseline
				query = session.createQuery("update CMFileHistory set flag = :flag WHERE id = :id");
				// OR keeps the existing bits, e.g. 0x000120 becomes 0x010120.
				query.setInteger("flag", newBaseLine.getFlag() | 0x010000);
				query.setLong("id", newBaseLine.getId());
				query.executeUpdate();

				session.clear();
				session.close();

				return deleteUnit.getReversion();
			}
		};
		return (Integer) run(trans);

	}

	/**
	 * purge history of file by id with reversion less than or equal to given reversion
	 * 
	 * @param fileId
	 * @param reversion
	 */
	public void purger(final Long fileId, final Integer reversion)
	{
		_RootDAO.TransactionRunnableFailHandler2 trans = new _RootDAO.TransactionRunnableFailHandler2(this.getSession())
		{
			public Object run(Session session) throws Exception
			{
				// A reversion of 0 from getStartPurgerId deletes nothing, since
				// generateLastReversion numbers reversions from 1.
				Query query = session.createQuery("delete CMFileHistory where file.id = :id and reversion <= :reversion");
				query.setLong("id", fileId);
				query.setInteger("reversion", reversion);

				Integer result = query.executeUpdate();
				session.clear();
				session.close();
				return result;
			}
		};
		run(trans);
	}

	/**
	 * set date of history unit with given id to now
	 * 
	 * @param fileId
	 */
	public void updateDate(final Long fileId)
	{
		_RootDAO.TransactionRunnableFailHandler2 trans = new _RootDAO.TransactionRunnableFailHandler2(this.getSession())
		{
			public Object run(Session session) throws Exception
			{
				// fileId is matched against the history unit's own id, not the file id.
				Query query = session.createQuery("update CMFileHistory set date = :d WHERE id = :id");
				query.setLong("id", fileId);
				query.setTimestamp("d", new Date());

				Integer result = query.executeUpdate();
				session.clear();
				session.close();

				return result;
			}
		};
		run(trans);
	}
	
	
	/**
	 * Count units of history by conditions
	 * 
	 * @return Long
	 */
	public Long getFileHistoryCountByCondition(final String deviceMac, final int historyType, final String searchColumn,
			final String searchKeywords)
	{
		// Built without a session, so run supplies a session, commits and closes it.
		TransactionRunnableFailHandler2 runnable = new TransactionRunnableFailHandler2()
		{
			public Object run(Session session) throws Exception
			{	
				// these columns are compared numerically instead of with like
				String[] digitalColumn = { "flag", "reversion" };
				
				// check search column is digital or string 
				String searchDigitalColumn = "";		
				Integer digitalValue= null;				
				// Only flag and reversion are compared numerically. Their names come from this
				// fixed list, so they skip checkColumn.
				for(String column:digitalColumn)
					if(column.equals(searchColumn))
						searchDigitalColumn = column;
				
				// history units of the file with given type in the category named deviceMac
				String mainQuery = "select count(a) from CMFileHistory as a where a.file.id = ( " +
								"select b from CMFile as b where b.category.id = (select c.id from CMCategory as c where c.name = :deviceMac ) " +
										 "and b.type = :historyType ) ";
				// searchColumn must not be null. The value none disables filtering.
				String querySearchKeywords="";
				
				// add if not selected or search condition is exist
				if(searchColumn.equals("none"))
					querySearchKeywords="";
				else if(!searchDigitalColumn.equals(""))
				{
					// Numeric keywords take the form operator_value, e.g. moreEqual_3.9 gives >=
					// 3. Without an underscore and a number this throws, and an unknown operator
					// falls back to <.
					String[] searchItems = searchKeywords.split("_");
					String operator="";
					if(searchItems[0].equals("equal"))
						operator=" = ";
					else if(searchItems[0].equals("moreEqual"))
						operator=" >= ";
					else if(searchItems[0].equals("more"))
						operator=" > ";
					else if(searchItems[0].equals("lessEqual"))
						operator=" <= ";
					else
						operator=" < ";
					
					// value is parsed as double and truncated to int
					digitalValue = (int)Double.parseDouble(searchItems[1]);
					
					querySearchKeywords="and a."+searchDigitalColumn+operator+":searchKeywords";
					
				}
				else
					querySearchKeywords="and Upper(a."+checkColumn(searchColumn)+") like Upper(:searchKeywords)";		
				
				// create query and set parameters
				Query query = session.createQuery(mainQuery + querySearchKeywords);

				// The subqueries use =, so the category name and the type must each resolve to at
				// most one row.
				query.setString("deviceMac", deviceMac);
				query.setInteger("historyType", historyType);

				if (!querySearchKeywords.equals(""))
				{
					// Text search is case-insensitive and wrapped in %, so % or _ inside keywords
					// also act as wildcards.
					if(!searchDigitalColumn.equals(""))
						query.setInteger("searchKeywords", digitalValue);		
					else
						query.setString("searchKeywords", "%" + searchKeywords + "%");
				}

				// Read through Number so the count works whether it comes back as Long or Integer.
				Long result=((Number)query.uniqueResult()).longValue();

				return result;
			}
		};

		return (Long) run(runnable);
	}
	
	/**
	 * Find unit of history by conditions by pagination
	 * 
	 * @return List<CMFileHistory>
	 */
	public List<CMFileHistory> getFileHistoryByPagination(final String deviceMac, final int historyType,
			final int page, final int rowCount, final String orderColumnName, final String orderBy, final String searchColumn, final String searchKeywords)
	{

		// Same filtering rules as getFileHistoryCountByCondition. run supplies, commits and closes
		// the session.
		TransactionRunnableFailHandler2 runnable = new TransactionRunnableFailHandler2()
		{
			public Object run(Session session) throws Exception
			{	
				// these columns are compared numerically instead of with like
				String[] digitalColumn = { "flag", "reversion" };
				
				// check search column is digital or string 
				String searchDigitalColumn = "";		
				Integer digitalValue= null;				
				for(String column:digitalColumn)
					if(column.equals(searchColumn))
						searchDigitalColumn = column;
				
				// history units of the file with given type in the category named deviceMac
				String mainQuery = "select a from CMFileHistory as a where a.file.id = ( " +
								"select b from CMFile as b where b.category.id = (select c.id from CMCategory as c where c.name = :deviceMac ) " +
										 "and b.type = :historyType ) ";
				String querySearchKeywords="";
				
				// add if not selected or search condition is exist
				if(searchColumn.equals("none"))
					querySearchKeywords="";
				else if(!searchDigitalColumn.equals(""))
				{
					String[] searchItems = searchKeywords.split("_");
					String operator="";
					if(searchItems[0].equals("equal"))
						operator=" = ";
					else if(searchItems[0].equals("moreEqual"))
						operator=" >= ";
					else if(searchItems[0].equals("more"))
						operator=" > ";
					else if(searchItems[0].equals("lessEqual"))
						operator=" <= ";
					else
						operator=" < ";
					
					// value is parsed as double and truncated to int
					digitalValue = (int)Double.parseDouble(searchItems[1]);
					
					querySearchKeywords="and a."+searchDigitalColumn+operator+":searchKeywords";
					
				}
				else
					querySearchKeywords="and Upper(a."+checkColumn(searchColumn)+") like Upper(:searchKeywords)";	
				
				// Only asc or desc in any case, or a blank value, may be appended.
				if (orderBy != null && !orderBy.trim().matches("(?i)(asc|desc)?"))
					throw new IllegalArgumentException("Invalid order direction: " + orderBy);
				// orderColumnName must be a plain property path; null throws.
				String queryOrder = " order by a." + checkColumn(orderColumnName) + " " + (orderBy == null ? "" : orderBy);
				
				// create query and set parameters
				Query query = session.createQuery(mainQuery + querySearchKeywords + queryOrder);

				query.setString("deviceMac", deviceMac);
				query.setInteger("historyType", historyType);

				if (!querySearchKeywords.equals(""))
				{
					if(!searchDigitalColumn.equals(""))
						query.setInteger("searchKeywords", digitalValue);		
					else
						query.setString("searchKeywords", "%" + searchKeywords + "%");
				}
				
				/*
				 * set pagination
				 */
				// first row of the requested page
				query.setFirstResult(page * rowCount);
				// page size
				query.setMaxResults(rowCount);

				// Pages are zero-based: page 2 with rowCount 20 starts at row 40.
				List<CMFileHistory> result = query.list();
				// Associations are loaded here because run closes the session once this returns.
				// This costs extra queries per row.
				for (CMFileHistory history : result)
				{
					Hibernate.initialize(history.getFile());
					Hibernate.initialize(history.getContentList());
				}

				return result;
			}
		};

		return (List<CMFileHistory>) run(runnable);
	}


	
}

/*
 * Reads, counts, pages and deletes Syslog rows ordered by recievedDate. Most methods wrap an HQL
 * query in a TransactionRunnableFailHandler2 passed to run, which supplies the Session; delete
 * instead opens its own session and transaction. Several reads cap their results at 500 or 5000
 * rows. The count and pagination methods build the same optional time-range and keyword filter, so
 * a page and its total agree.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSyslogDAO;
import ae.galdetor.arena.networkManager.db.model.Syslog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * It get Sylog info from db
 */
public class SyslogDAO extends BaseSyslogDAO {
	
	/** Sylog sort by desc order of received date */
	public List<Syslog> getAllSyslogs()
	{
		
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
        {
            public Object run(final Session session) throws Exception 
            {
        		// Newest first, limited to the 500 most recent rows.
        		Query query = session.createQuery("from Syslog order by " + Syslog.PROP_RECIEVED_DATE + " desc");
				query.setMaxResults(500);
				return query.list();
            }
        };
        
        return (List<Syslog>) run(handler);
	}
	
	public List<Syslog> getAllSyslogSortedByDate() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
        {
            public Object run(final Session session) throws Exception 
            {
        		// Oldest first with no row limit, so the whole table is loaded.
        		return session.createQuery("select s from Syslog as s order by s.recievedDate asc").list();
            }
        };
        
        return (List<Syslog>) run(handler);
	}
	
	public int purge(final Date checkDate) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
        {
            public Object run(final Session session) throws Exception 
            {
            	// Bulk delete of rows strictly older than checkDate; rows at exactly that instant
            	// stay. It returns the deleted count and, as a bulk statement, bypasses entities
            	// already loaded in a session.
            	Query query = session.createQuery("delete Syslog where recievedDate < :checkDate");
            	query.setTimestamp("checkDate", checkDate);
        		return query.executeUpdate();
            }
        };
		
		return (Integer) run(handler);
	}

	/**
	 * Finds the date that bounds the numSyslog newest rows by loading those rows and returning the
	 * date of the oldest among them. With 1500 rows and numSyslog 1000 that is the 1000th newest
	 * date; with 300 rows it is the oldest row's date; with none it is null.
	 */
	public Date getLastSyslogDate(final int numSyslog) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
        {
            public Object run(final Session session) throws Exception 
            {
        		Query query = session.createQuery("select s from Syslog as s order by s.recievedDate desc");
        		query.setMaxResults(numSyslog);
        		List<Syslog> result = (List<Syslog>)query.list();
        		if(result == null | result.size() == 0) {
        			return null;
        		}
        		return result.get(result.size()-1).getRecievedDate();
        		
            }
        };
		
		return (Date) run(handler);
	}

	/**
	 * Fetch Syslogs based on severity and time range
	 */
	public List<Syslog> getSyslogsBy(final Date fromDate, final Date toDate, final String severity) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {		
			public Object run(final Session session) throws Exception {
				
				// Both date bounds are inclusive and severity matches as a prefix, so "err"
				// matches "error". Rows come oldest first, at most 5000 of them.
				Query query = session.createQuery("select syslog from " 
						+ Syslog.REF 
						+ " syslog where syslog.recievedDate >= :date1 and syslog.recievedDate <= :date2" + " and syslog.severity like :severity"
						+ " order by syslog.recievedDate");
				
				query.setTimestamp("date1", fromDate);
				query.setTimestamp("date2", toDate);
				query.setString("severity", severity + "%");
				query.setMaxResults(5000);
				return query.list();
			}
		};
		
		return (List<Syslog>) run(handler);
	}
	
	public List<Syslog> getSyslogsBetween(final Date fromDate, final Date toDate) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {		
			public Object run(final Session session) throws Exception {
				
				// Same inclusive range and 5000-row cap as getSyslogsBy, without the severity
				// filter.
				Query query = session.createQuery("select syslog from " 
						+ Syslog.REF 
						+ " syslog where syslog.recievedDate >= :date1 and syslog.recievedDate <= :date2" 
						+ " order by syslog.recievedDate");
				
				query.setTimestamp("date1", fromDate);
				query.setTimestamp("date2", toDate);
				query.setMaxResults(5000);
				return query.list();
			}
		};
		
		return (List<Syslog>) run(handler);
	}
	
	/** fetch  Syslogs based on date and source*/
	public List<Syslog> getSyslogByDateAndSource (final Date date, final String source) {
		
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
        {
            public Object run(final Session session) throws Exception 
            {
        		
				// Matches the exact received timestamp and source, with no ordering or limit.
				Query query = session.createQuery("select syslog from " 
						+ Syslog.REF 
						+ " syslog where syslog.recievedDate = :date and syslog.source = :source");
				
				query.setTimestamp("date", date);
				query.setString("source", source);
				return query.list();
            }
        };
        
        return (List<Syslog>) run(handler);
	}


	/**
	 * Deletes each id inside one transaction on a dedicated session. Ids with no row are skipped
	 * but still listed. On any failure the list is emptied and the transaction rolled back, so
	 * callers get either every requested id or none. The session is closed in finally in both
	 * cases.
	 */
	public Collection<Long> delete(Collection<Long> syslogIDs) {
        Transaction tx = null;
        Session session = null;
        List<Long> deleted = new ArrayList<Long>();
        try {
            session = getSession(true);
            tx = session.beginTransaction();

            for(Long id : syslogIDs)
            {
            	Syslog syslog = (Syslog) session.get(Syslog.class, id);
            	if(syslog != null)
            		session.delete(syslog);
            	deleted.add(id);
            }
            
            tx.commit();
        } catch (Throwable t) {
            deleted.clear();
            if (tx != null)
                tx.rollback();
        } finally {
            if (session != null && session.isOpen())
                session.close();
        }
        return deleted;
	}
	
	// Column names and sort direction are spliced into the HQL text, so only plain identifiers are accepted
	private static String checkIdentifier(String name)
	{
		if(name != null && !name.matches("[A-Za-z_][A-Za-z0-9_.]*"))
			throw new IllegalArgumentException("Invalid column name: " + name);
		return name;
	}
	
	private static String checkOrder(String orderBy)
	{
		if(orderBy != null && !orderBy.trim().matches("(?i)(asc|desc)?"))
			throw new IllegalArgumentException("Invalid sort order: " + orderBy);
		return orderBy;
	}
	
	public Long getSyslogCountByCondition(final Date startDate, final Date endDate, final String searchColumn, final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
		{	    	
			public Object run(final Session session) throws Exception 
			{ 	
				// A Date at epoch zero for either bound disables the time filter, so new Date(0)
				// as startDate also ignores endDate. between is inclusive at both ends.
				final boolean useTimeRange = startDate.getTime() != 0 && endDate.getTime() != 0;
				
				String mainQuery = "select count(syslog) from Syslog as syslog";
				
				if(useTimeRange) {
					final String queryTimeRange = " where syslog.recievedDate between :startDate and :endDate";
					mainQuery += queryTimeRange;
					
					// If the time range already opened the where clause, the keyword condition is
					// joined with "and"; otherwise it opens the where itself.
					if(!searchColumn.equals("none"))
						mainQuery += " and Upper(syslog." + checkIdentifier(searchColumn) + ") like Upper(:searchKeywords)";
				} else
					if(!searchColumn.equals("none"))
						mainQuery += " where Upper(syslog." + checkIdentifier(searchColumn) + ") like Upper(:searchKeywords)";
				
				Query query = session.createQuery(mainQuery);
				
				// Parameters are bound under the same conditions that put them into the text, so
				// these branches must match the ones above.
				if(useTimeRange) {
					query.setTimestamp("startDate", startDate);
					query.setTimestamp("endDate", endDate);
				}
				
				if(!searchColumn.equals("none"))
					query.setString("searchKeywords", "%" + searchKeywords + "%");
				
				Long result = ((Number) query.uniqueResult()).longValue();
				
	            return result; 			      
			}
		};
		return (Long) run(handler);	
	}
	
	public List<Syslog> getSyslogByPagination(
			final Date startDate,
			final Date endDate,
			final int page,
			final int rowCount, 
			final String orderColumnName, 
			final String orderBy,
			final String searchColumn,
			final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
		{	    	
			public Object run(final Session session) throws Exception 
			{  
				// Repeats the filtering of getSyslogCountByCondition, so the count and the pages
				// cover the same rows.
				final boolean useTimeRange = startDate.getTime() != 0 && endDate.getTime() != 0;
				
				String mainQuery = "select syslog from Syslog as syslog";
				
				if(useTimeRange) {
					final String queryTimeRange = " where syslog.recievedDate between :startDate and :endDate";
					mainQuery += queryTimeRange;
					
					if(!searchColumn.equals("none"))
						mainQuery += " and Upper(syslog." + checkIdentifier(searchColumn) + ") like Upper(:searchKeywords)";
				} else
					if(!searchColumn.equals("none"))
						mainQuery += " where Upper(syslog." + checkIdentifier(searchColumn) + ") like Upper(:searchKeywords)";
				
				
				
				String orderQuery  = "";
				// source sorts as a network address through inet(); as a fixed literal it skips
				// checkIdentifier.
				if(orderColumnName.equals("source"))
					orderQuery = " order by inet(syslog." + orderColumnName + ") " +  checkOrder(orderBy);
				else
					orderQuery  = " order by syslog." + checkIdentifier(orderColumnName) + " " +  checkOrder(orderBy);
				
				Query query = session.createQuery(mainQuery + orderQuery);
				
				if(useTimeRange) {
					query.setTimestamp("startDate", startDate);
					query.setTimestamp("endDate", endDate);
				}
				
				if(!searchColumn.equals("none"))
					query.setString("searchKeywords", "%" + searchKeywords + "%");
				
				// Zero-based page: page 0 with rowCount 50 returns the first 50 rows.
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);
				
				List<Syslog> result = query.list();
				
	            return result; 			      
			}
		};
		return (List<Syslog>) run(handler);	
	}
	
}

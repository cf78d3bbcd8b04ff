/*
 * Queries and purges ApPerformance samples, each method wrapping HQL in an anonymous
 * TransactionRunnableFailHandler2 handed to the inherited run(handler). Per-AP methods look
 * samples up by MAC address, while controller methods take the samples at the newest recordTime
 * and rank them by lastWlanReceiveBytes plus lastWlanTransmitBytes. The report methods build HQL
 * from filter strings, checking any caller text spliced into the query against the three patterns
 * first. Each count method applies the same filters as its list counterpart, so a caller can work
 * out page totals. Most methods are synchronized on this instance; purge, getTopRecord and the two
 * controller methods are not.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseApPerformanceDAO;
import ae.galdetor.arena.networkManager.db.model.ApPerformance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class ApPerformanceDAO extends BaseApPerformanceDAO
{
    // Caller-supplied property names and id lists are pasted into HQL, so they are checked first
    private static final Pattern HQL_IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*");
    /**
     * Digits, commas and whitespace only, e.g. 3, 7,12, which is dropped into an in (...) clause
     * as is.
     */
    private static final Pattern ID_LIST = Pattern.compile("[0-9,\\s]+");
    /**
     * Case-insensitive asc or desc with optional surrounding spaces; an empty string also matches
     * and leaves the database's default ascending order.
     */
    private static final Pattern SORT_ORDER = Pattern.compile("(?i)\\s*(asc|desc)?\\s*");

    /**
     * pageNumber counts from zero: page 2 with pageSize 20 skips 40 rows and returns rows 41 to 60
     * of the inclusive window, newest first.
     */
    public synchronized List<ApPerformance> getPeriodHistoriesByAp(final String apMac ,
                                                                   final Date sDate, final Date eDate, final int pageNumber,
                                                                   final int pageSize )
    {
		TransactionRunnableFailHandler2<List<ApPerformance>, Exception> handler =
			new TransactionRunnableFailHandler2<List<ApPerformance>, Exception>()
			{
			    @SuppressWarnings("unchecked")
				@Override
			    public List<ApPerformance> run( Session session ) throws Exception
			    {
					Query query = session.createQuery("select pem from ApPerformance as pem where pem.ap.macaddress = :ap AND pem.recordTime " +
							"BETWEEN :startDate AND :endDate ORDER BY pem.recordTime desc");
					query.setString( "ap" , apMac );
					query.setTimestamp( "startDate" , sDate );
					query.setTimestamp( "endDate" , eDate );
					query.setFirstResult( pageNumber * pageSize );
					query.setMaxResults( pageSize );
					return query.list();
				    }
				};
		    return run( handler );
 		    
	}
    /**
     * Uses the same AP and inclusive window as getPeriodHistoriesByAp, so its result sizes that
     * method's paging.
     */
    public synchronized Long getPeriodHistoriesCountByAp(final String apMac ,
            final Date sDate, final Date eDate )
	{
		TransactionRunnableFailHandler2<Long, Exception> handler =
		new TransactionRunnableFailHandler2<Long, Exception>()
		    {
			@Override
			public Long run( Session session ) throws Exception
			{
				Query query = session.createQuery("select count(pem) from ApPerformance as pem where pem.ap.macaddress = :ap AND pem.recordTime " +
						"BETWEEN :startDate AND :endDate ");
					query.setString( "ap" , apMac );
					query.setTimestamp( "startDate" , sDate );
					query.setTimestamp( "endDate" , eDate );
					return (Long) query.uniqueResult();
				    }
				};
				    return run( handler );
				    }
    
    
    /**
     * Finds the AP's newest recordTime, then the sample stamped with it; setMaxResults(1) on the
     * second query limits it to one row, so one sample comes back even if several share that time.
     */
    public synchronized ApPerformance getLatestRecordByAp(final String apMac){
	TransactionRunnableFailHandler2<ApPerformance, Exception> handler = new TransactionRunnableFailHandler2<ApPerformance, Exception>()
		{

		    @Override
		    public ApPerformance run( Session session ) throws Exception
		    {
			Query query = session.createQuery("select max(b.recordTime) from ApPerformance as b where b.ap.macaddress = :ap");
			query.setString( "ap" , apMac );
			query.setMaxResults(1);
			Date time = (Date)query.uniqueResult();
			query = session.createQuery("select pem from ApPerformance as pem where pem.ap.macaddress = :ap  and pem.recordTime = :t");
			query.setString( "ap" , apMac );
			query.setTimestamp( "t" , time );
			query.setMaxResults(1);
			return (ApPerformance) query.uniqueResult();
		    }};
	return run(handler);
    }

    /**
     * Bulk delete of every sample strictly older than checkDate; returns how many rows were
     * removed.
     */
    public int purge( final Date checkDate )
    {
		TransactionRunnableFailHandler2<Integer, Exception> handler = new TransactionRunnableFailHandler2<Integer, Exception>()
		{
		    
		    @Override
		    public Integer run( Session session ) throws Exception
		    {
		    	Query query = session.createQuery("delete ApPerformance where recordTime < :checkDate");
		    	query.setTimestamp( "checkDate" , checkDate );
			return query.executeUpdate();
		    }
		};
		return run(handler);
    }
    
    /**
     * With a controller MAC, keeps samples of that controller's APs at their newest recordTime;
     * with null, samples at the newest recordTime overall. Rows are ranked by receive plus
     * transmit bytes, largest first, and a recordLimit of zero or less returns them all.
     */
    public List<ApPerformance> getTopRecord(final String acMac,final Integer recordLimit){
    	TransactionRunnableFailHandler2<List<ApPerformance>, Exception> handler = new TransactionRunnableFailHandler2<List<ApPerformance>, Exception>()
		{
		    @Override
		    public List<ApPerformance> run( Session session )
		    throws Exception
		    {
		    	 Query query = null;
		    	if(acMac != null){
	    		 query = session.createQuery("select perf " +
	    		 		"from ApPerformance as perf " +
	    		 		"where perf.recordTime in " +
	    		 		"(select max(perf.recordTime) " +
	    		 		"from perf " +
	    		 		"where perf.ap.controller.macaddress = :mac) " +
	    		 		"AND perf.ap.controller.macaddress = :mac ORDER by perf.lastWlanReceiveBytes + perf.lastWlanTransmitBytes desc");
	    		 // The one :mac binding serves both the subquery and the outer filter; without the
	    		 // outer filter, other controllers' samples that happen to share the newest time
	    		 // would also match.
	    		 query.setString( "mac" , acMac );
		    	} else {
		    		query = session.createQuery("select perf " +
		        		 		"from ApPerformance as perf " +
		        		 		"where perf.recordTime in " +
		        		 		"(select max(perf.recordTime) " +
		        		 		"from perf " +
		        		 		") " +
		        		 		"ORDER by perf.lastWlanReceiveBytes + perf.lastWlanTransmitBytes desc");
		    	}
		    	if(recordLimit>0){
		    		query.setMaxResults(recordLimit);
		    	}
		    	@SuppressWarnings("unchecked")
				List<ApPerformance> result = query.list();
		    	// Forces each ap association to load inside this run(Session), so callers can read
		    	// getAp() on the returned rows.
		    	for(ApPerformance perf : result){
		    		Hibernate.initialize( perf.getAp() );
		    	}
				return result;
		    }
		};
		return run(handler);
    }
   
    /**
     * Same selection and ranking as getTopRecord for a given controller, but paged from page zero;
     * a null acMac runs no query and yields an empty list.
     */
    public List<ApPerformance> getLatestAllPerformanceByController(final String acMac,final int pageNumber,
            final int pageSize){
		TransactionRunnableFailHandler2<List<ApPerformance>, Exception> handler = new TransactionRunnableFailHandler2<List<ApPerformance>, Exception>()
		{
		    @Override
		    public List<ApPerformance> run( Session session )
		    throws Exception
		    {
			Query query = null;
			List<ApPerformance> result = null;
			if(acMac != null){
	    		 	query = session.createQuery("select perf " +
	    		 		"from ApPerformance as perf " +
	    		 		"where perf.recordTime in " +
	    		 		"(select max(perf.recordTime) " +
	    		 		"from perf where perf.ap.controller.macaddress = :mac) " +
	    		 		"AND perf.ap.controller.macaddress = :mac ORDER by perf.lastWlanReceiveBytes + perf.lastWlanTransmitBytes desc");
	    		 	query.setString( "mac" , acMac );
	    		 	query.setFirstResult( pageNumber * pageSize );
	    		 	query.setMaxResults( pageSize );
	    		 	result = query.list();
			}
			// result is null only when acMac was null, because list() is called only in that
			// branch.
			if(result != null){
				for(ApPerformance perf : result){
					Hibernate.initialize( perf.getAp() );
				}
				return result;
			} else {
			    	result = new ArrayList<ApPerformance>(1);
			    	return result;
			}
		    }
		};
		return run(handler);
    }
    
    /**
     * Counts the rows that getLatestAllPerformanceByController pages through; a null acMac gives 0
     * without querying.
     */
    public Long getLatestAllPerformanceCountByController(final String acMac)
	{
		TransactionRunnableFailHandler2<Long, Exception> handler = new TransactionRunnableFailHandler2<Long, Exception>()
		{
			@Override
			public Long run( Session session )
		    throws Exception
			{
				Query query = null;
				if(acMac != null){
					query = session.createQuery("select count(perf) " +
													"from ApPerformance as perf " +
													"where perf.recordTime in " +
													"(select max(perf.recordTime) " +
													"from perf " +
													"where perf.ap.controller.macaddress = :mac ) " +
													"AND perf.ap.controller.macaddress = :mac");
					query.setString( "mac" , acMac );
					return (Long) query.uniqueResult();
				} else {
			    	return 0L;
			    }
			}
		};
		return run(handler);
	}
    
    /**
     * A startDate or endDate of epoch millisecond 0 switches to latest mode, where the passed
     * dates are ignored and only each IP's newest sample from the past seven days is counted.
     */
    public synchronized Long getApInformationCount(final Date startDate, final Date endDate,final String queryDeviceIdStr,
    		final String deviceStatus, final String searchColumn, final String searchContent){
		TransactionRunnableFailHandler2<Long, Exception> handler = new TransactionRunnableFailHandler2<Long, Exception>()
		{
		    @Override
		    public Long run( Session session )
		    throws Exception
		    {
		    	boolean getLastData=startDate.getTime()==0 || endDate.getTime()==0;
		    	String mainQuery="";
		    	if(getLastData){
		    		String  queryTimeRange = "where b.recordTime between :startDate and :endDate ";
		    		// Row-value in: a sample qualifies only when its recordTime and ipaddress pair
		    		// equals one IP's maximum time inside the window, so each IP normally
		    		// contributes its newest sample once.
		    		mainQuery="select count(a) from ApPerformance as a where (a.recordTime, a.ap.ipaddress) in (select max(b.recordTime), b.ap.ipaddress from ApPerformance as b "+queryTimeRange +
		    			    		 "group by b.ap.ipaddress ) ";
		    	} else {
		    		String  queryTimeRange = "where a.recordTime between :startDate and :endDate ";
		    		mainQuery="select count(a) from ApPerformance as a "+queryTimeRange ;
		    	}
		    		 
			    // deviceStatus "4" adds no status filter; any other value must parse as a long, or
			    // Long.parseLong throws NumberFormatException once the query has been built.
			    String queryDeviceStatus = deviceStatus.equals("4") ? "":"and a.ap.deviceStatus.status = :deviceStatus ";
			    // The sentinels "none" and "" skip validation because they turn the matching
			    // filter off and nothing is spliced in.
			    if(!searchColumn.equals("none") && !HQL_IDENTIFIER.matcher(searchColumn).matches()){
				    throw new IllegalArgumentException("Invalid search column");
			    }
			    if(!queryDeviceIdStr.equals("") && !ID_LIST.matcher(queryDeviceIdStr).matches()){
				    throw new IllegalArgumentException("Invalid device id list");
			    }
			    // Upper on both sides, plus the % wrapping added below, makes a case-insensitive
			    // substring match: searchContent lobby becomes %lobby% and matches Main Lobby.
			    String querySearchContent = searchColumn.equals("none") ? "":"and Upper(a."+searchColumn+") like Upper(:searchContent) ";
			    String queryGroupDevice= queryDeviceIdStr.equals("") ? "":"and a.ap.id in ("+queryDeviceIdStr+")";
			    // Both forms of mainQuery already end in a where clause, so the fixed filters can
			    // follow with and.
			    Query query = session.createQuery(mainQuery +
	    		 		"and a.ap.controller != null "+
	    		 		"and a.ap.type = 'Access Point' " +
	    		 		queryDeviceStatus + querySearchContent + queryGroupDevice);
			    
			    // Latest mode binds a window from seven calendar days before now up to now,
			    // computed when the query runs.
			    if(getLastData){
			    		Date end = new Date();
			    		Calendar cal = Calendar.getInstance();
			    		cal.setTime(end);
			    		cal.add(Calendar.DAY_OF_MONTH,-7);
			    		Date start = cal.getTime();
			    		query.setTimestamp( "startDate" , start );
			    		query.setTimestamp( "endDate" , end );
			    } else {
			    		query.setTimestamp( "startDate" , startDate );
			    		query.setTimestamp( "endDate" , endDate );
			    }
			    if(!queryDeviceStatus.equals("")){
				    query.setLong(  "deviceStatus" , Long.parseLong(deviceStatus) );
			    }
			    if(!querySearchContent.equals("")){
				    query.setString( "searchContent" , "%"+searchContent+"%" );
			    }
			    
                // Casting to Number rather than Long accepts whatever numeric type the count comes
                // back as.
                return ((Number)query.uniqueResult()).longValue();
		    }
		};
		return run(handler);
    }

    /**
     * Pages through the filtered set that getApInformationCount counts, with the same latest-mode
     * rule for zero dates, ordered by a.column and then method.
     */
    public synchronized List<ApPerformance> getApInformationByPage(final Date startDate, final Date endDate,final int pageNumber,
            final int pageSize,final String column, final String method, final String queryDeviceIdStr,
            final String deviceStatus, final String searchColumn, final String searchContent){
		TransactionRunnableFailHandler2<List<ApPerformance>, Exception> handler = new TransactionRunnableFailHandler2<List<ApPerformance>, Exception>()
		{
		    @SuppressWarnings("unchecked")
		    @Override
		    public List<ApPerformance> run( Session session )
		    throws Exception
		    {
		    	boolean getLastData=startDate.getTime()==0 || endDate.getTime()==0;
		    	String mainQuery="";
		    	if(getLastData){
		    		String  queryTimeRange = "where b.recordTime between :startDate and :endDate ";
		    		mainQuery="select a from ApPerformance as a where (a.recordTime, a.ap.ipaddress) in (select max(b.recordTime), b.ap.ipaddress from ApPerformance as b "+queryTimeRange +
		    			    		 "group by b.ap.ipaddress ) ";
		    	} else {
		    		String  queryTimeRange = "where a.recordTime between :startDate and :endDate ";
		    		mainQuery="select a from ApPerformance as a "+queryTimeRange ;
		    	}
		    		 
			    String queryDeviceStatus = deviceStatus.equals("4") ? "":"and a.ap.deviceStatus.status = :deviceStatus ";
			    if(!searchColumn.equals("none") && !HQL_IDENTIFIER.matcher(searchColumn).matches()){
				    throw new IllegalArgumentException("Invalid search column");
			    }
			    if(!queryDeviceIdStr.equals("") && !ID_LIST.matcher(queryDeviceIdStr).matches()){
				    throw new IllegalArgumentException("Invalid device id list");
			    }
			    // column and method become the order by clause, so they are checked too;
			    // String.valueOf turns a null method into the text null, which SORT_ORDER rejects.
			    if(!HQL_IDENTIFIER.matcher(String.valueOf(column)).matches() || !SORT_ORDER.matcher(String.valueOf(method)).matches()){
				    throw new IllegalArgumentException("Invalid sort column or order");
			    }
			    String querySearchContent = searchColumn.equals("none") ? "":"and Upper(a."+searchColumn+") like Upper(:searchContent) ";
			    String queryGroupDevice= queryDeviceIdStr.equals("") ? "":"and a.ap.id in ("+queryDeviceIdStr+")";
			    Query query = session.createQuery(mainQuery +
	    		 		"and a.ap.controller != null "+
	    		 		"and a.ap.type = 'Access Point' " +
	    		 		queryDeviceStatus + querySearchContent + queryGroupDevice +
	    		 		"order by a."+column+" "+method);
			    
			    if(getLastData){
		    		Date end = new Date();
		    		Calendar cal = Calendar.getInstance();
		    		cal.setTime(end);
		    		cal.add(Calendar.DAY_OF_MONTH,-7);
		    		Date start = cal.getTime();
		    		query.setTimestamp( "startDate" , start );
		    		query.setTimestamp( "endDate" , end );
			    } else {
		    		query.setTimestamp( "startDate" , startDate );
		    		query.setTimestamp( "endDate" , endDate );
			    }
			    if(!queryDeviceStatus.equals("")){
				    query.setLong(  "deviceStatus" , Long.parseLong(deviceStatus) );
			    }
			    if(!querySearchContent.equals("")){
				    query.setString( "searchContent" , "%"+searchContent+"%" );
			    }
			    // pageNumber starts at zero: page 1 with pageSize 25 skips 25 rows and returns the
			    // next 25.
			    query.setFirstResult( pageNumber * pageSize );
			    query.setMaxResults( pageSize );
			    List<ApPerformance> result = query.list();
			    // Loads each ap association while the Session is in hand, so the report can read
			    // AP fields from the returned rows.
			    for(ApPerformance ap : result){
					Hibernate.initialize( ap.getAp() );
				}
			    return result;
		    }
		};
		return run(handler);
    }

    /**
     * Joins performance and radio rows for the same AP, keeping only rows stamped with the single
     * newest recordTime in each table, not each AP's own latest, so APs not sampled at that moment
     * drop out. Each Object[] holds ipaddress, name, wlanTransmitBytes, if1Util and if2Util, with
     * at most topN rows, highest transmit first.
     */
    public synchronized List<Object[]> getTopAPUsage(final Integer topN){
		TransactionRunnableFailHandler2<List<Object[]>, Exception> handler = new TransactionRunnableFailHandler2<List<Object[]>, Exception>()
		{
		    
		    @SuppressWarnings("unchecked")
		    @Override
		    public List<Object[]> run( Session session )
		    throws Exception
		    {
			List<Object[]> result = null;
			Query query = session.createQuery("select a.ap.ipaddress, a.ap.name, a.wlanTransmitBytes, " +
					"b.if1Util, b.if2Util from ApPerformance as a, ApRadio as b where a.ap.id = b.ap.id " +
					"and a.recordTime in (select max(c.recordTime) from ApPerformance as c) " +
					"and b.recordTime in (select max(d.recordTime) from ApRadio as d) order by a.wlanTransmitBytes desc");
			query.setMaxResults(topN);
			result = query.list();
			return result;
		    }
		};
		return run(handler);           
    }
    /**
     * Only rows at the newest ApPerformance recordTime overall, highest cpu first, at most topN;
     * each Object[] holds ipaddress, name and cpu.
     */
    public synchronized List<Object[]> getTopAPCpu(final Integer topN){
		TransactionRunnableFailHandler2<List<Object[]>, Exception> handler = new TransactionRunnableFailHandler2<List<Object[]>, Exception>()
		{
		    
		    @SuppressWarnings("unchecked")
		    @Override
		    public List<Object[]> run( Session session )
		    throws Exception
		    {
			List<Object[]> result = null;
			Query query = session.createQuery("select a.ap.ipaddress, a.ap.name, a.cpu from ApPerformance as a " +
					"where a.recordTime in (select max(c.recordTime) from ApPerformance as c) order by a.cpu desc");
			query.setMaxResults(topN);
			result = query.list();
			return result;
		    }
		};
		return run(handler);
    }
    /**
     * Same selection as getTopAPCpu but ranked by memory; each Object[] holds ipaddress, name and
     * memory.
     */
    public synchronized List<Object[]> getTopAPMemory(final Integer topN){
		TransactionRunnableFailHandler2<List<Object[]>, Exception> handler = new TransactionRunnableFailHandler2<List<Object[]>, Exception>()
		{
		    
		    @SuppressWarnings("unchecked")
		    @Override
		    public List<Object[]> run( Session session )
		    throws Exception
		    {
			List<Object[]> result = null;
			Query query = session.createQuery("select a.ap.ipaddress, a.ap.name, a.memory from ApPerformance as a " +
					"where a.recordTime in (select max(c.recordTime) from ApPerformance as c) order by a.memory desc");
			query.setMaxResults(topN);
			result = query.list();
			return result;
		    }
		};
		return run(handler);
    }
}

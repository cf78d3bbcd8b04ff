/*
 * Reads and deletes ApNeighbors rows for an access point identified by its MAC address. Each
 * method wraps one piece of HQL work in an anonymous TransactionRunnableFailHandler2 and passes it
 * to the inherited run(handler), which returns the result. Reads fetch either a time window,
 * newest first, or the latest snapshot, while purge removes rows older than a cutoff.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseApNeighborsDAO;
import ae.galdetor.arena.networkManager.db.model.ApNeighbors;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class ApNeighborsDAO extends BaseApNeighborsDAO
{
    /**
     * BETWEEN is inclusive, so rows stamped exactly sDate or eDate are included; callers get the
     * window sorted newest first.
     */
    public synchronized List<ApNeighbors> getPeriodHistoriesByAp(final String apMac ,
                                                                 final Date sDate, final Date eDate )
    {
	TransactionRunnableFailHandler2<List<ApNeighbors>, Exception> handler =
		new TransactionRunnableFailHandler2<List<ApNeighbors>, Exception>()
		{

		    @SuppressWarnings("unchecked")
		    @Override
		    public List<ApNeighbors> run( Session session ) throws Exception
		    {
			Query query = session.createQuery("select neighbor from ApNeighbors as neighbor where neighbor.ap.macaddress = :ap  "
				+ "AND neighbor.recordTime BETWEEN :startDate AND :endDate ORDER by neighbor.recordTime desc");
			query.setString( "ap" , apMac );
			query.setTimestamp( "startDate" , sDate );
			query.setTimestamp( "endDate" , eDate );
			
			return query.list();
		    }
		};
	return run( handler );
    }
    public int purge(final Date checkDate)
    {
	TransactionRunnableFailHandler2<Integer, Exception> handler = new TransactionRunnableFailHandler2<Integer, Exception>()
	{
	    @Override
	    public Integer run(Session session) throws Exception
	    {
		// Bulk HQL delete returns the number of rows removed; a row stamped exactly at checkDate
		// is kept because the test is strictly less than.
		Query query = session.createQuery("delete ApNeighbors where recordTime < :checkDate");
		query.setTimestamp( "checkDate" , checkDate );
		
		int result = query.executeUpdate();
		
		return result;
	    }
	};
	return run(handler);
    }
    public synchronized List<ApNeighbors> getLatestRecordByAp(final String apMac){
	TransactionRunnableFailHandler2<List<ApNeighbors>, Exception> handler = new TransactionRunnableFailHandler2<List<ApNeighbors>, Exception>()
		{
		    @Override
		    public List<ApNeighbors> run( Session session ) throws Exception
		    {
			// Two steps: find this AP's newest recordTime, then return every neighbor row stamped
			// with that exact time, so all neighbors from the last recorded scan come back
			// together rather than a single row.
			Query query = session.createQuery("select max(b.recordTime) from ApNeighbors as b where b.ap.macaddress = :ap");
			query.setString( "ap" , apMac );
			Date time = (Date)query.uniqueResult();
			query = session.createQuery("select neighbor from ApNeighbors as neighbor where neighbor.ap.macaddress = :ap  "
						    + "and neighbor.recordTime = :t");
			query.setString( "ap" , apMac );
        		query.setTimestamp( "t" , time );
			
			@SuppressWarnings("unchecked")
		    List<ApNeighbors> list = query.list();
			return list;
		    }
		};
	return run(handler);
    }

}

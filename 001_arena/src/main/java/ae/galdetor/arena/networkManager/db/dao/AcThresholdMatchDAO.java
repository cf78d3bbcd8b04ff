/*
 * Looks up and resets per-MAC match records tied to an AcThreshold. The queries run inside
 * TransactionRunnableFailHandler2 callbacks passed to the inherited run, as in the threshold DAO.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseAcThresholdMatchDAO;
import ae.galdetor.arena.networkManager.db.model.AcThresholdMatch;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcThresholdMatchDAO extends BaseAcThresholdMatchDAO {
	public AcThresholdMatch getMatchRecordByMacAndThreshold(final String mac, final long thresholdId) {
    	TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery("select th from AcThresholdMatch as th where th.threshold.id = :id AND th.mac = :mac");
				query.setString("mac", mac);
				query.setLong("id", thresholdId);
				// This returns null when no record exists and throws if the MAC and threshold pair
				// matches more than one row.
				return query.uniqueResult();

			}
    	};
    	
    	return (AcThresholdMatch) run(handler);
	}
	
	public void resetMatchRecord(final long thresholdId ) {
    	TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				// A bulk HQL update clears match on every record of the threshold in one
				// statement. It bypasses entities already loaded in a session, and the
				// affected-row count is discarded by the caller below.
				Query query = session.createQuery("update AcThresholdMatch as th set th.match = :v where th.threshold.id = :id");
				query.setLong("id", thresholdId);
				query.setBoolean("v", false);
				return query.executeUpdate();
			}
    	};
    	
    	run(handler);
	}
}

/*
 * Looks up and resets AcGlobalThresholdMatch rows, which pair a MAC with a threshold id and carry
 * a match flag. Both methods hand an HQL callback to run. resetMatchRecord clears the flag for
 * every MAC under one threshold in a single bulk update.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.model.AcGlobalThresholdMatch;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AcGlobalThresholdMatchDAO extends ae.galdetor.arena.networkManager.db.dao.base.BaseAcGlobalThresholdMatchDAO {

	public AcGlobalThresholdMatchDAO() {
		super();
	}

	public AcGlobalThresholdMatch getMatchRecordByMacAndThreshold(final String mac, final long thresholdId) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				Query q = session.createQuery("select th from AcGlobalThresholdMatch as th where th.threshold.id = :id AND th.mac = :mac");
				q.setString("mac", mac);
				q.setLong("id", thresholdId);
				List<AcGlobalThresholdMatch> result = q.list();
				// Takes the first row rather than calling uniqueResult, so duplicates for the same
				// MAC and threshold do not throw. Returns null when no row exists.
				if (result.size() > 0) {
					return result.get(0);
				}
				return null;
			}

		};
		return (AcGlobalThresholdMatch) run(handler);
	}

	public void resetMatchRecord(final long thresholdId) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// The affected-row count is returned by the callback but ignored by the caller.
				Query q = session.createQuery("update AcGlobalThresholdMatch as th set th.match = :v where th.threshold.id = :id");
				q.setLong("id", thresholdId);
				q.setBoolean("v", false);
				return q.executeUpdate();
			}

		};
		run(handler);
	}

}

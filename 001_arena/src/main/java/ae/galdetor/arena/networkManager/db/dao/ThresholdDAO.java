/*
 * Loads the thresholds of one monitor with a native SQL query and turns each row into a Threshold,
 * optionally inside a Session the caller already holds.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.dao.base.BaseThresholdDAO;
import ae.galdetor.arena.networkManager.db.model.Threshold;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class ThresholdDAO extends BaseThresholdDAO {

	/**
	 * Delegates with no caller session, leaving the handler and run2 to obtain one.
	 */
	public List<Threshold> getThresholds(Long monitorId)
			throws UnavailableDataException {
		return getThresholds(monitorId, null);
	}

	public List<Threshold> getThresholds(final Long monitorId, Session session)
			throws UnavailableDataException {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(
				session) {
			public Object run(final Session session) throws Exception {
				StringBuilder buf = new StringBuilder();
				// The order of the selected columns fixes the array indexes read below: 0 name, 1
				// id, 2 severity, 3 enabled, 4 notify-if-changed.
				buf
						.append(
								"Select nf_notificationname, nf_notificationid , nf_severity_code,NF_ENABLED,NF_NOTIFYIFCHANGED from networkManager.nt_threshold where "
										+ "nf_monitorid = " + monitorId);
				try {
					Query query = session.createSQLQuery(buf.toString());
					List<Object[]> threashols = query.list();
					List<Threshold> result = new ArrayList<Threshold>();
					for (Object[] objects : threashols) {
						String notName = objects[0].toString();
						// Numeric columns go through Number, so any numeric type the JDBC driver
						// returns can be narrowed to long and short.
						Long notId = ((Number) objects[1]).longValue();
						Short severity = ((Number) objects[2]).shortValue();

						Threshold th = new Threshold(notName, notId, severity);
						th.setEnabled((Boolean) objects[3]);
						th.setNotifyifchanged((Boolean) objects[4]);

						result.add(th);
					}
					return result;
				} catch (Exception exp) {
					throw exp;
				}
			}
		};

		return (List<Threshold>) run2(handler);
	}
}

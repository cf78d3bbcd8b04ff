/*
 * Queries DeviceRMON records of one device, either the newest record of each port or every record
 * within a time range. Each query is built as HQL inside a transaction handler.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceRMONDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceRMON;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for object model class DeviceRMON.
 *
 * @see ae.galdetor.arena.networkManager.db.model.DeviceRMON
 */
public class DeviceRMONDAO extends BaseDeviceRMONDAO {

	public List<DeviceRMON> getLatestRecordByDeviceId(final Long deviceId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				List<DeviceRMON> result = null;				
				// The subquery finds the latest recordTime for each port, and the tuple match
				// keeps the rows at those times. For example, port 1 with records at t1 and t2 (t1
				// < t2) and port 2 with a record at t1 give port 1's t2 row and port 2's t1 row,
				// sorted by port. Two rows of one port that share the maximum time are both
				// returned.
				Query query = session.createQuery("select a from DeviceRMON as a where a.device.id = :id and (a.recordTime, a.port) in ("
						+ " select max(b.recordTime), b.port from DeviceRMON as b where b.device.id = :id group by b.port) order by a.port");
				query.setLong("id", deviceId);
				result = query.list();
				return result;
			}
		};

		return (List<DeviceRMON>) run(handler);
	}

	public List<DeviceRMON> getRecordByDeviceIdAndDate(final Long deviceId, final Date sDate, final Date eDate) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				List<DeviceRMON> result = null;
				
				Query query = session.createQuery("select r from DeviceRMON as r where "
						+ "r.device.id = :id AND r.recordTime BETWEEN :startDate AND :endDate "
						+ "ORDER BY r.recordTime desc, port");
				
				query.setLong("id", deviceId);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);
				result = query.list();
								
				return result;
			}
		};

		return (List<DeviceRMON>) run(handler);
	}
}

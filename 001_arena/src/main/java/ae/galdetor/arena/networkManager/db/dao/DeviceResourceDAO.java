/*
 * Reads DeviceResource records of one device, either the single newest record or every record in a
 * time range, each through an HQL query run by a transaction handler.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceResourceDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceResource;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for object model class DeviceResource.
 *
 * @see ae.galdetor.arena.networkManager.db.model.DeviceResource
 */
public class DeviceResourceDAO extends BaseDeviceResourceDAO {

	public DeviceResource getLatestRecordByDeviceId(final Long deviceId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				DeviceResource result = null;
				
				Query query = session.createQuery("select r from DeviceResource as r where "
						+ "r.device.id = :id ORDER BY r.recordTime desc");				
				query.setLong("id", deviceId);
				// Ordering newest first and capping the result at one row means uniqueResult sees
				// at most one row, so it cannot fail on a device with many records. It returns the
				// newest record, or null when the device has none.
				query.setMaxResults(1);
				result = (DeviceResource) query.uniqueResult();
								
				return result;
			}
		};

		return (DeviceResource) run(handler);
	}

	public List<DeviceResource> getRecordByDeviceIdAndDate(final Long deviceId, final Date sDate, final Date eDate) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				List<DeviceResource> result = null;
				
				// BETWEEN includes both bounds, so records stamped exactly at sDate or eDate are
				// also returned, newest first.
				Query query = session.createQuery("select r from DeviceResource as r where "
						+ "r.device.id = :id  AND r.recordTime BETWEEN :startDate AND :endDate "
						+ "ORDER BY r.recordTime desc");				
				query.setLong("id", deviceId);
				query.setTimestamp("startDate", sDate);
				query.setTimestamp("endDate", eDate);
				result = query.list();
								
				return result;
			}
		};

		return (List<DeviceResource>) run(handler);
	}
}

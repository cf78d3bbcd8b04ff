/*
 * Reads DeviceIcon rows for a user through HQL queries run inside transaction handlers. One method
 * returns all of a user's icons, and the other returns the id of the icon the user has for one
 * device.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceIconDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceIcon;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for object model class DeviceIcon.
 * 
 * @see ae.galdetor.arena.networkManager.db.model.DeviceIcon
 */
public class DeviceIconDAO extends BaseDeviceIconDAO {
	
	public List<DeviceIcon> getAllDeviceIcons(final Long userId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				String hql = "select di from DeviceIcon as di where di.userId = :userId";
				Query query = session.createQuery(hql);
				query.setLong("userId", userId);
				return query.list();
			}
		};

		return (List<DeviceIcon>) run(handler);
	}
	/**
	 * Loads the matching icons as entities and returns the first one's id. When several match, the
	 * rest are ignored. When none match, get(0) throws IndexOutOfBoundsException inside the
	 * handler.
	 */
	public Long getDeviceIconId(final Long userId, final Long deviceId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				Long deviceIconId = null;
				String hql = "select di from DeviceIcon as di where di.userId = :userId and di.device.id = :deviceId";
				Query query = session.createQuery(hql);
				query.setLong("userId", userId);
				query.setLong("deviceId", deviceId);
				deviceIconId = ((DeviceIcon)query.list().get(0)).getId();
				return deviceIconId;
			}
		};

		return (Long) run(handler);
	}

}

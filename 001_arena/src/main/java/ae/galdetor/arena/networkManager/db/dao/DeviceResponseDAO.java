package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceResponseDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceResponse;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for object model class DeviceResponse.
 * 
 * @see ae.galdetor.arena.networkManager.db.model.DeviceResponse
 */
public class DeviceResponseDAO extends BaseDeviceResponseDAO {
	
	/**
	 * Reads the device's current-response foreign key with native SQL, then loads the entity
	 * through get in the same session. The result is null when the column is null or no device row
	 * matches.
	 */
	public DeviceResponse getCurrentDeviceResponse(final Long deviceId) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
					Query query = session.createSQLQuery("select nf_current_device_response_id from networkManager.NT_Device where " +
							"networkManager.NT_Device.id = " + deviceId);
					Number resultId = (Number) query.uniqueResult();
					if (resultId != null){
						return get(resultId.longValue(), session);
					}
					return null;
			}
		};	
		return (DeviceResponse) run (handler);
	}
	
	/**
	 * A null device is logged and nothing is saved. A missing date defaults to now. A missing IP
	 * falls back to the device's address, or "Unmanaged" if that is null.
	 */
	public Long save(DeviceResponse o, Device dev){
		if (dev == null){
			DbPlugin.LOG.error("Update response failed: device is null!");
			return null;
		}
		if (o.getDate() == null){
			o.setDate(new Date());
		}
		if (o.getIpAddress() == null){
			o.setIpAddress( dev.getIpaddress() == null ? "Unmanaged" : dev.getIpaddress() );
		}
		// The response is saved first so it has an id before the device is pointed at it and that
		// field is written.
		Long id = save(o);
		dev.setDeviceResponse(o);
		DeviceDAO.getInstance().updateFieldOfDevice(dev, Device.PROP_DEVICE_RESPONSE, o);
		return id;
	}
	
	/**
	 * Deletes responses older than checkDate, except those still set as some device's current
	 * response. With no device having a response the id list is null and all older responses are
	 * deleted without the id clause, which also avoids an empty "not in ()".
	 */
	public int purge(Date checkDate){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				String ids = getCurrentDeviceResponseIDs();
				if (ids != null){
					Query query = session.createQuery("delete DeviceResponse where date < :checkDate AND id not in (" + ids + ")");
					query.setTimestamp("checkDate", checkDate);
					return query.executeUpdate();
				}
				else{
					Query query = session.createQuery("delete DeviceResponse where date < :checkDate");
					query.setTimestamp("checkDate", checkDate);
					return query.executeUpdate();
				}
			}
		};	
		return (Integer) run (handler);
	}

	/**
	 * Builds a comma-joined id list, e.g. ids 4, 9 and 12 give "4,9,12". Returns null when no
	 * device has a response.
	 */
	private String getCurrentDeviceResponseIDs(){
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				StringBuilder result = new StringBuilder();
				Query query = session.createQuery("select dev.deviceResponse.id from Device as dev where dev.deviceResponse is not null");
				@SuppressWarnings("unchecked")
				List<Object> list = query.list();
				if (!list.isEmpty()){
					result.append(list.get(0));
					for (int i = 1; i < list.size(); i++){
						result.append(',').append(list.get(i));
					}
					return result.toString();
				}
				return null;
			}
		};	
		return (String) run (handler);
	}
}

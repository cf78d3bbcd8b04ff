package ae.galdetor.arena.networkManager.common.activeMonitor.managers;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The active monitoring data of one device.
 */
public interface IAMDeviceViewManager {

	List<MonitoredDevice> getAllMonitorsAssigned(String ipAddress, int interval) throws UnavailableDataException;

	Number getDeviceAvailability(String deviceIP, int interval) throws UnavailableDataException;

	IDevice getDeviceInfo(Long linkToTheDeviceID) throws UnavailableDataException;

	Map<Object, Map<Date, Number>> getMonitorData(String ipAddress, String monitorTypeId, Long linkToTheMonitorID,
			Date startDate, Date endDate) throws UnavailableDataException;

	Map<Date, Number> getSystemMonitorValues(String ip, String dataSourceName, int interval)
			throws UnavailableDataException;

	Number getAVGSystemMonitorValue(String ip, String dataSourceName, int interval) throws UnavailableDataException;
}

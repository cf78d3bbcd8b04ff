package ae.galdetor.arena.networkManager.common.activeMonitor.managers;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The active monitoring data of one interface of a device.
 */
public interface IAMInterfaceViewManager {

	List<MonitoredDevice> getAllMonitorsAssigned(String ipAddress, Integer ifIndex, int interval)
			throws UnavailableDataException;

	Map<Object, Map<Date, Number>> getMonitorData(String ipAddress, String interfaceIndex, String monitorTypeId,
			Long monitorId, Date startDate, Date endDate) throws UnavailableDataException;
}

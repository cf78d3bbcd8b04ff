package ae.galdetor.arena.networkManager.common.activeMonitor.managers;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.db.model.DataSourceResult;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

import java.util.List;

/**
 * The active monitoring data of the dashboard.
 */
public interface IAMDashboardManager {

	Number getAvailability(int interval) throws UnavailableDataException;

	List<ActiveMonitor> getAllMonitorOverview() throws UnavailableDataException;

	List<DataSourceResult> getSystemMonitorValues(String dataSourceName, int interval, int topX)
			throws UnavailableDataException;

	DataSourceResult getLatestDeviceMontiorValue(String dataSourceName, String ip) throws UnavailableDataException;
}

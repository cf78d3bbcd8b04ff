/*
 * Serves the dashboard view of active monitoring on the server side, through a shared instance
 * created on first use. getAllMonitorOverview loads the monitor list and fetches the network
 * device status once through NetworkStatusUtil, reusing it for every monitor. It then fills in
 * each monitor's availability and its operational status maps from OperationalStatusManager. The
 * other methods delegate: network availability goes to DeviceDAO, and system sensor readings go to
 * a static RRDSystemSensorPersister, always read under the sensor group "Main System Sensors".
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.datahandler;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.configurationManager.db.model.DataSourceResult;
import ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMDashboardManager;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.MonitoredDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.OperationalStatusManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.RRDSystemSensorPersister;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class AMDashboardServerManager implements IAMDashboardManager {

    private static AMDashboardServerManager instance;
    /**
     * One persister serves every use of this class. It is created when the class loads and is
     * separate from the one held by AMDeviceViewManager.
     */
    private static RRDSystemSensorPersister persister = new RRDSystemSensorPersister();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AMDashboardServerManager getInstance() {
        if (instance == null) {
            instance = new AMDashboardServerManager();
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     *
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMDashboardManager#getAvailability(int)
     */
    @Override
    public Number getAvailability(int interval) throws UnavailableDataException {
        // Returns the availability figure DeviceDAO computes for the network as a whole, not for a
        // single monitor.
        return DeviceDAO.getInstance().getNetworkAvailability();
    }

    /**
     * {@inheritDoc}
     * 
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMDashboardManager#getAllMonitorOverview()
     */
    @Override
    public List<ActiveMonitor> getAllMonitorOverview() throws UnavailableDataException {

        // These monitor objects are the ones handed back to the caller; the loop below sets values
        // on them in place.
        List<ActiveMonitor> lwMonitorsWithInterval = ActiveMonitorDAO.getInstance().getAllLWMonitors();

        // Get the network devices status
        Map<Long, Set<String>> networkStatus = NetworkStatusUtil.getNetworkStatus();

        // Initialize the monitor availability & health
        for (ActiveMonitor activeMonitor : lwMonitorsWithInterval) {
            // get the monitor ips
            List<String> devices = MonitoredDeviceDAO.getInstance().getAllDevicesOfMonitor(activeMonitor.getId());
            // Percentage of this monitor's device IPs found under status key 0 or 1 in the shared
            // snapshot. An empty device list gives 0.
            final Number availability = NetworkStatusUtil.getAvailability(devices, networkStatus);
            // update the monitor availability
            activeMonitor.setAvailability(availability.doubleValue());

            // Calculate the operational status
            final Map<Threshold.ThresholdSeverity, Number> monitorHealth = OperationalStatusManager.INSTANCE
                    .getMonitorHealthPerc(activeMonitor.getId());
            // Percentages and counts come from separate OperationalStatusManager calls for the
            // same monitor id. The device total passed below comes from the DAO device list, not
            // from the count map.
            final Map<Threshold.ThresholdSeverity, Number> monitorHealthCount = OperationalStatusManager.INSTANCE
                    .getMonitorHealthCount(activeMonitor.getId());
            activeMonitor.setOperationalStatusPerc(monitorHealth);
            activeMonitor.setCountDevOperationalStatus(monitorHealthCount, devices.size());
        }

        return lwMonitorsWithInterval;
    }

    @Override
    public List<DataSourceResult> getSystemMonitorValues(String dataSourceName, int interval, int topX)
            throws UnavailableDataException {
        // Passes the data source name, interval and topX to the persister, with the group fixed to
        // "Main System Sensors".
        return this.persister.getSystemMonitorValues("Main System Sensors", dataSourceName, interval, topX);
    }

    @Override
    public DataSourceResult getLatestDeviceMontiorValue(String dataSourceName, String ip)
            throws UnavailableDataException {
        // Reads the persister's value for one device IP in the same fixed sensor group, returned
        // as a single DataSourceResult.
        return this.persister.getSystemMonitorValuesByIP("Main System Sensors", dataSourceName, ip);
    }

}

/*
 * Serves the per-device view of active monitoring. Given an IP address, it lists the monitors
 * assigned to that device, reports the device's availability and info, and fetches its monitor
 * series. Monitor series come from ActiveMonitorRRDFetchRequest. System sensor series and averages
 * come from a static RRDSystemSensorPersister under the group "Main System Sensors". The listing
 * method also looks up each monitor's plugin model, so the data source type travels with the
 * result. The class is reached through a shared instance created on first use.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.datahandler;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMDeviceViewManager;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorExtensionProvider;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.ActiveMonitorRRDFetchRequest;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.RRDSystemSensorPersister;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class AMDeviceViewManager implements IAMDeviceViewManager {

    private static AMDeviceViewManager instance;
    /**
     * A persister shared by all callers of this class, created when the class loads.
     */
    private static RRDSystemSensorPersister persister = new RRDSystemSensorPersister();

    /**
     * Creates the instance on the first call and returns that same object from then on.
     */
    public static AMDeviceViewManager getInstance() {
        if (instance == null) {
            instance = new AMDeviceViewManager();
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMDeviceViewManager#getAllMonitorsAssigned(java.lang.String,
     *      int)
     */
    @Override
    public List<MonitoredDevice> getAllMonitorsAssigned(String ipAddress, int interval)
            throws UnavailableDataException {
        // Both checks run before any database access, so a null or malformed IP is stopped by
        // Assert instead of reaching the DAO query.
        Assert.isNotNull(ipAddress, "the IP should not be null");
        Assert.isLegal(IPUtil.isValidIP(ipAddress), new StringBuilder(" Invalid IP [").append(ipAddress).append("] ")
                .toString());

        final List<MonitoredDevice> monitoredDev = ActiveMonitorDAO.getInstance().getAllMonitorsByIP(ipAddress,
                interval);
        // A null list from the DAO is passed straight back to the caller rather than turned into
        // an empty list.
        if (monitoredDev == null) {
            return monitoredDev;
        }

        for (MonitoredDevice monitoredDevice : monitoredDev) {
            // Resolves the monitor's plugin model through ActiveMonitorExtensionProvider using the
            // plugin id of its type. The model's EDsType is then copied onto the monitor, so
            // callers can tell what kind of data source each monitor reads.
            EDsType type = ActiveMonitorExtensionProvider.getInstance()
                    .getActiveMonitorModelById(
                            monitoredDevice.getActiveMonitor().getActiveMonitorType().getStrpluginid()).getType();
            monitoredDevice.getActiveMonitor().setDataSourceType(type);
        }

        return monitoredDev;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMDeviceViewManager#getDeviceAvailability(java.lang.String,
     *      int)
     */
    @Override
    public Number getDeviceAvailability(String deviceIP, int interval) throws UnavailableDataException {
        Assert.isNotNull(deviceIP, "The device IP should not be null");
        // Rejects zero and negative intervals. The interval, the constant 10 and the IP are passed
        // unchanged to DeviceDAO.
        Assert.isTrue(interval > 0, "The required interval should be > 0");
        return DeviceDAO.getInstance().getNetworkAvailability(interval, 10, deviceIP);
    }

    /**
     * {@inheritDoc}
     * 
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMDeviceViewManager#getDeviceInfo(java.lang.Long)
     */
    @Override
    public IDevice getDeviceInfo(Long linkToTheDeviceID) throws UnavailableDataException {
        // Loads the device by id through the DAO method that leaves out related objects.
        return DeviceDAO.getInstance().getDeviceByIdWithoutRelations(linkToTheDeviceID);
    }

    /**
     * {@inheritDoc}
     * 
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMDeviceViewManager#getMonitorData(java.lang.String,
     *      java.lang.String, java.lang.Long, java.util.Date, java.util.Date)
     */
    @Override
    public Map<Object, Map<Date, Number>> getMonitorData(String ipAddress, String monitorTypeId, Long linkToTheMonitorID, Date startDate,
            Date endDate) throws UnavailableDataException {

        // The outer map's keys are whatever ActiveMonitorRRDFetchRequest uses to group the series.
        // Each inner map pairs sample dates with values for the date range passed through.
        return ActiveMonitorRRDFetchRequest
                .retrieveValues(ipAddress, monitorTypeId, linkToTheMonitorID, startDate, endDate);
    }

    @Override
    public Map<Date, Number> getSystemMonitorValues(String ip, String dataSourceName, int interval)
            throws UnavailableDataException {
        // Here the IP comes first and the fixed group name second, unlike the dashboard manager's
        // call, and no topX is given.
        return this.persister.getSystemMonitorValues(ip, "Main System Sensors", dataSourceName, interval);
    }

    @Override
    public Number getAVGSystemMonitorValue(String ip, String dataSourceName, int interval)
            throws UnavailableDataException {
        // Uses the same IP, group and data source as the series call above, but the persister
        // returns one averaged number over the interval.
        return this.persister.getAVGSystemMonitorValue(ip, "Main System Sensors", dataSourceName, interval);
    }

}

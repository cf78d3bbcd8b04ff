/*
 * Builds the detailed view of a single active monitor and the text describing its thresholds.
 * getMonitorDetails loads the monitor and lets ActiveMonitorServerManager attach schedulers to its
 * thresholds. It then fills in network availability and operational status for the monitor, each
 * monitored device and each monitored instance. When a device has instances, its status is
 * replaced by the most severe status among them. getThresholdDescription loads the monitor's
 * thresholds, with their notifications, through ActiveMonitorDataHelper and maps each severity to
 * a rule description from ThresholdDescriptionDecorator.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.datahandler;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMMonitorViewManager;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.dao.MonitoredDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorServerManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.OperationalStatusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class AMMonitorServerManager implements IAMMonitorViewManager {

    /**
     * The shared active monitor logger, used for trace messages and for errors before they are
     * rethrown.
     */
    private static Log LOG = ActiveMonitorLog.LOG;
    private static AMMonitorServerManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AMMonitorServerManager getInstance() {
        if (instance == null) {
            instance = new AMMonitorServerManager();
        }
        return instance;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMMonitorViewManager#getMonitorDetails(java.lang.Long)
     */
    @Override
    public ActiveMonitor getMonitorDetails(Long monitorId) throws UnavailableDataException {

        // The message is only built when trace is enabled, so nothing is spent on string building
        // otherwise.
        if (LOG.isTraceEnabled()) {
            LOG.trace(new StringBuilder("Trying to getmonitor details of monitor id [").append(monitorId).append("]")
                    .toString());
        }
        try {
            final ActiveMonitor activeMonitor = ActiveMonitorDAO.getInstance().get(monitorId);

            // Runs on the loaded monitor before any status is set, so the returned monitor carries
            // its thresholds' schedulers.
            ActiveMonitorServerManager.getInstance().attachSchedulerToThreshold(activeMonitor);

            // Network Devices status
            final Map<Long, Set<String>> networkStatus = NetworkStatusUtil.getNetworkStatus();
            // Network status is fetched once and reused below for each device's availability, so
            // monitor and device figures come from the same snapshot. Availability counts the
            // device strings from getDevices found under status key 0 or 1; for example, 2 of 4
            // devices gives 50.
            final Number availability = NetworkStatusUtil.getAvailability(getDevices(activeMonitor), networkStatus);
            activeMonitor.setAvailability(availability.doubleValue());

            // Operational Status
            final List<String> deviceIps = MonitoredDeviceDAO.getInstance().getAllDevicesOfMonitor(activeMonitor.getId());
            final Map<Threshold.ThresholdSeverity, Number> monitorHealth = OperationalStatusManager.INSTANCE
                    .getMonitorHealthCount(activeMonitor.getId());
            final Map<Threshold.ThresholdSeverity, Number> monitorHealthPerc = OperationalStatusManager.INSTANCE
                    .getMonitorHealthPerc(activeMonitor.getId());
            // The device total passed here comes from MonitoredDeviceDAO, while availability above
            // used the monitor's own device set.
            activeMonitor.setCountDevOperationalStatus(monitorHealth, deviceIps.size());
            activeMonitor.setOperationalStatusPerc(monitorHealthPerc);

            // Get devices operational status
            final Set<MonitoredDevice> monitoredDevices = activeMonitor.getMonitoredDevices();
            if (monitoredDevices != null) {
                for (MonitoredDevice monitoredDevice : monitoredDevices) {
                    // The manager returns a Short, which is narrowed to a Byte; a missing status
                    // stays null rather than becoming a default. The device's availability is then
                    // set to the network status key whose IP set holds its IP, or null when no set
                    // does.
                    final Short operationalStatus = OperationalStatusManager.INSTANCE.getOperationalStatus(
                            activeMonitor.getId(), monitoredDevice.getIp());
                    monitoredDevice.setOperationalStatus(operationalStatus == null ? null : Byte.valueOf(operationalStatus
                            .byteValue()));
                    // Set the device availability
                    monitoredDevice.setAvailability(NetworkStatusUtil.getDeviceAvailability(monitoredDevice.getIp(),
                            networkStatus));

                    // Get the Instance Operational Status
                    final Set<MonitoredIntance> monitoredInstances = monitoredDevice.getMonitoredInstances();
                    byte mostCritical;
                    // Devices with no monitored instances keep the device-level status set above
                    // and skip the roll-up.
                    if (monitoredInstances.isEmpty()) {
                        continue;
                    }

                    // The roll-up starts from the Default severity code, so only instance codes
                    // greater than it can raise the result. Null instance statuses are skipped.
                    mostCritical = Threshold.ThresholdSeverity.Default.getSevirityCode();

                    for (MonitoredIntance monitoredIntance : monitoredInstances) {
                        final Short instanceBasedOperationalStatus = OperationalStatusManager.INSTANCE
                                .getInstanceBasedOperationalStatus(activeMonitor.getId(), monitoredDevice.getIp(),
                                        monitoredIntance.getInstanceId());
                        monitoredIntance.setOperationalStatus(instanceBasedOperationalStatus == null ? null
                                : Byte.valueOf(instanceBasedOperationalStatus.byteValue()));
                        // Keeps the highest byte code seen. For example, with instance codes 2,
                        // null and 4 and a Default code below 2, mostCritical ends at 4. After the
                        // loop, that code is mapped back through getThresholdSeverity, and its
                        // code overwrites the device status set earlier.
                        if (instanceBasedOperationalStatus != null
                                && instanceBasedOperationalStatus.byteValue() > mostCritical) {
                            mostCritical = instanceBasedOperationalStatus.byteValue();
                        }
                    }

                    // Set the Monitor Operational Status
                    monitoredDevice.setOperationalStatus(Threshold.ThresholdSeverity.getThresholdSeverity(
                            Byte.valueOf(mostCritical)).getSevirityCode());
                }
            }

            // Returns the same monitor object loaded from the DAO, now holding all the computed
            // statuses.
            return activeMonitor;
        } catch (UnavailableDataException e) {
            // Only UnavailableDataException is caught; it is logged with the monitor id and
            // rethrown unchanged. Any other exception passes through without being logged here.
            LOG.error(
                    new StringBuilder("Unable to get monitor details of monitor [").append(monitorId).append("]")
                            .toString(), e);
            throw e;
        }
    }

    /**
     * Collects each monitored device's String adapter, which is the form matched against the
     * network status sets. A null device set gives an empty list, and availability for an empty
     * list is 0.
     */
    private List<String> getDevices(ActiveMonitor activeMonitor) {
        final List<String> ips = new ArrayList<String>();
        final Set<MonitoredDevice> monitoredDevices = activeMonitor.getMonitoredDevices();
        if (monitoredDevices != null) {
            for (MonitoredDevice monitoredDevice : monitoredDevices) {
                ips.add((String) monitoredDevice.getAdapter(String.class));
            }
        }

        return ips;
    }

    /**
     * {@inheritDoc}
     *
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMMonitorViewManager#getThresholdDescription(java.lang.Long)
     */
    @Override
    public Map<Threshold.ThresholdSeverity, String> getThresholdDescription(Long monitorId)
            throws UnavailableDataException {

        LOG.trace(new StringBuilder("Trying to get the threshold description of monitor [").append(monitorId)
                .append("]").toString());
        // Loading through the helper also attaches each threshold's notification scheduler before
        // descriptions are built.
        final List<Threshold> threholdsOfMonitor = ActiveMonitorDataHelper.getInstance().getThreholdsOfMonitor(
                monitorId);
        // No thresholds gives an empty, modifiable map rather than null.
        if (threholdsOfMonitor == null || threholdsOfMonitor.isEmpty()) {
            LOG.trace(new StringBuilder("Coudn't find any threshold attached to monitor [").append(monitorId).append(
                    "]").toString());
            return new HashMap<Threshold.ThresholdSeverity, String>();
        }

        final Map<Threshold.ThresholdSeverity, String> result = new HashMap<Threshold.ThresholdSeverity, String>();
        for (Threshold threshold : threholdsOfMonitor) {
            final String rulesDescription = ThresholdDescriptionDecorator.getRulesDescription(threshold);
            final Threshold.ThresholdSeverity thresholdSeverity = Threshold.ThresholdSeverity.getThresholdSeverity(
                    Byte.valueOf(threshold.getSeverityCode()));
            // The map holds one entry per severity. If two thresholds share a severity, the later
            // one in the list replaces the earlier description.
            result.put(thresholdSeverity, rulesDescription);
            LOG.trace(new StringBuilder("Threshold description for severity [").append(thresholdSeverity.name())
                    .append("] is [").append(rulesDescription).append("]").toString());
        }
        return result;
    }
}

/*
 * Serves the per-interface view of active monitoring. For one IP and interface index, it lists the
 * monitors attached to that interface and fetches the stored series of one monitor on it. Monitors
 * come from MonitoredIntanceDAO and are wrapped in new MonitoredDevice objects that carry the
 * queried IP. Each is then tagged with its plugin's data source type from
 * ActiveMonitorExtensionProvider. Series data comes from ActiveMonitorRRDFetchRequest. Access goes
 * through a shared instance created on first use.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.datahandler;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMInterfaceViewManager;
import ae.galdetor.arena.networkManager.db.dao.MonitoredIntanceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorExtensionProvider;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.ActiveMonitorRRDFetchRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Active Monitor Server Manager.
 * 
 */
public class AMInterfaceViewServerManager implements IAMInterfaceViewManager {

    private static AMInterfaceViewServerManager instance;

    /**
     * Creates the instance on the first call and hands back that object from then on.
     */
    public static AMInterfaceViewServerManager getInstance() {
        if (instance == null) {
            instance = new AMInterfaceViewServerManager();
        }

        return instance;
    }


    /**
     * {@inheritDoc}
     * 
     * @see ae.galdetor.arena.networkManager.common.activeMonitor.managers.IAMInterfaceViewManager#getAllMonitorsAssigned(java.lang.String,
     *      java.lang.Integer, int)
     */
    @Override
    public List<MonitoredDevice> getAllMonitorsAssigned(String ipAddress, Integer ifIndex, int interval)
            throws UnavailableDataException {
        // The IP must be present and valid, and the interface index non-null, before any lookup
        // runs. A failed check stops the method through Assert.
        Assert.isNotNull(ipAddress, "the IP should not be null");
        Assert.isLegal(IPUtil.isValidIP(ipAddress), new StringBuilder(" Invalid IP [").append(ipAddress).append("] ")
                .toString());
        Assert.isNotNull(ifIndex, "The interface index shoudn't be null");

        final List<ActiveMonitor> monitors = MonitoredIntanceDAO.getInstance().getAllMonitors(ipAddress, ifIndex,
                interval);

        // A null monitor list yields null, not an empty list, so callers must handle both.
        if (monitors == null) {
            return null;
        }

        // create the list of instances to monitors
        final List<MonitoredIntance> instances = MonitoredIntanceDAO.getInstance().getLWMonitoredInstances(null,
                ipAddress, ifIndex);
        final Map<Long, List<MonitoredIntance>> monitorInstanceMap = new HashMap<Long, List<MonitoredIntance>>();
        for (MonitoredIntance iff : instances) {
            List<MonitoredIntance> iffList = monitorInstanceMap.get(iff.getMonitorId());
            if (iffList == null) {
                iffList = new ArrayList<MonitoredIntance>();
                monitorInstanceMap.put(iff.getMonitorId(), iffList);
            }
            iffList.add(iff);
        }

        final List<MonitoredDevice> monitoredDevices = new ArrayList<MonitoredDevice>();
        // Each MonitoredDevice built here is a new object holding only the queried IP and one
        // monitor; nothing about it is read back from the database. For example, three monitors on
        // interface 2 of one IP give three devices with the same IP, one per monitor.
        for (ActiveMonitor monitor : monitors) {
            // create a dev
            final MonitoredDevice dev = new MonitoredDevice();
            dev.setIp(ipAddress);
            dev.setActiveMonitor(monitor);
            monitoredDevices.add(dev);
        }

        for (MonitoredDevice monitoredDevice : monitoredDevices) {
            // This is the same plugin lookup as in the device view. The model's EDsType is copied
            // in place onto each monitor object that came from the DAO, so those objects are
            // changed.
            EDsType type = ActiveMonitorExtensionProvider
                    .getInstance()
                    .getActiveMonitorModelById(
                            monitoredDevice.getActiveMonitor().getActiveMonitorType().getStrpluginid()).getType();
            monitoredDevice.getActiveMonitor().setDataSourceType(type);
        }

        return monitoredDevices;
    }


    @Override
    public Map<Object, Map<Date, Number>> getMonitorData(String ipAddress, String interfaceIndex, String monitorTypeId,
            Long monitorId, Date startDate, Date endDate) throws UnavailableDataException {

        // Fetches one monitor's series for the given interface and date range.
        final Map<Date, Number> retrieveValuesOfIff = ActiveMonitorRRDFetchRequest.retrieveValuesOfIff(ipAddress,
                monitorTypeId, monitorId, interfaceIndex, startDate, endDate);
        final Map<Object, Map<Date, Number>> result = new HashMap<Object, Map<Date, Number>>();
        // The single series is wrapped so the result has the same map shape as the device view.
        // The key is the interface index string as passed: for example, "5" maps to the series for
        // interface 5.
        result.put(interfaceIndex, retrieveValuesOfIff);

        return result;
    }



}

/*
 * Removes a monitor completely: its threshold notifications, the stored record, per-device
 * storage, operational status, cache entry and decision messages, then sends a trap announcing the
 * deletion.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.visitor;

import ae.galdetor.arena.am.server.engine.ActiveMonitorManager;
import ae.galdetor.arena.common.event.notifications.DeleteNotificationIdListEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.db.model.IActiveMonitorVisitor;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLightweightCache;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorServerManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.DeviceDecisionMaker;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.OperationalStatusManager;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ActiveMonitorClientDeletionVisitor extends IActiveMonitorVisitor {

    private static final long serialVersionUID = -5713800168522493791L;

    public ActiveMonitorClientDeletionVisitor() {
        // The priority is Integer.MIN_VALUE, the lowest possible int.
        this.priority = Integer.MIN_VALUE;
    }

    @Override
    public void visit(ActiveMonitor monitor) throws ArenaException {
        // delete Active Monitor
        deleteActiveMonitor(monitor);

        // Reached only when the deletion succeeded; a failure is thrown to the caller.
        ActiveMonitorServerManager.getInstance().sendTrap("Monitor '" + monitor.getName() + "' has been deleted",
                monitor.getId().toString());

    }

    /**
     * Notifications go first, and their failures are swallowed, so they never block the record
     * delete. If the delete or a storage release throws ArenaException, the remaining cleanup
     * steps are skipped and the exception is logged and thrown on.
     */
    public void deleteActiveMonitor(ActiveMonitor monitor) throws ArenaException {
        try {
            deleteNotifications(monitor);
            ActiveMonitorDAO.getInstance().deleteActiveMonitor(monitor);
            // Storage is released only after the record delete succeeds, so a failed delete leaves
            // the device storage in place.
            releaseRRDResources(monitor);
            // Status and cache removal here are keyed by monitor id alone, unlike the per-IP
            // removal used when detaching single devices.
            OperationalStatusManager.INSTANCE.removeStatus(monitor.getId());
            ActiveMonitorLightweightCache.INSTANCE.removeEntryFromCache(monitor.getId());
            DeviceDecisionMaker.INSTANCE.removeMonitorMessages(monitor.getId());

        } catch (ArenaException e) {
            // The log call runs before the rethrow, so the caller still receives the original
            // ArenaException.
            LOG.error("Unable to delete monitor " + monitor.getName(), e);
            throw e;
        }
    }

    /**
     * The monitor id is passed as a string, and a null or empty device collection releases
     * nothing.
     */
    private static void releaseRRDResources(ActiveMonitor activeMonitor) throws ArenaException {
        Collection<MonitoredDevice> monitoredDevices = activeMonitor.getMonitoredDevices();
        if (monitoredDevices == null || monitoredDevices.isEmpty()) {
            LOG.trace("There is no RRD storage for monitor [" + activeMonitor.getName() + "]");
            return;
        }

        // Each device gets one release call. If a call throws, later devices keep their storage
        // and the rest of deleteActiveMonitor is skipped.
        for (MonitoredDevice monitoredDevice : monitoredDevices) {
            ActiveMonitorManager.getInstance().getMonitorPersistenceManager()
                    .releaseDeviceStorage(activeMonitor.getId().toString(), monitoredDevice.getIp());
            LOG.trace("The RRD resource for monitor( " + activeMonitor.getName() + "),device(" + monitoredDevice.getIp() + "), has been deleted successfully ..");
        }
    }

    private static void deleteNotifications(ActiveMonitor monitor) {
        Set<Threshold> notifications = monitor.getThresholds();
        // Without thresholds, no event is sent at all.
        if(notifications==null||notifications.size()==0){
            return;
        }
        // Every threshold contributes its notification id, and all of them go out in a single
        // event.
        List<Long> ids = new ArrayList<Long>();
        for (Threshold threshold : notifications) {
            ids.add(threshold.getNotificationid());
        }
        DeleteNotificationIdListEvent event = new DeleteNotificationIdListEvent(ids);
        try {
            // Catching Exception rather than ArenaException also absorbs runtime failures from the
            // event manager.
            EventManager.getInstance().sendServerEvent(event);
        } catch (Exception e) {
            LOG.error("unable to delete related notifications...",e);
        }
    }

}

/*
 * Handles access-controller monitoring and configuration backup events. Asynchronous events switch
 * the monitor, backup and periodic-check jobs on or off, or back up the configuration of every
 * access controller known to AcMonitorUtil. Server events back up a single device found by IP,
 * re-arm the backup and monitor jobs when a schedule notification arrives, and fill in
 * system-monitor dashboard values for a named data source. Events are told apart by comparing
 * event.getId() with class names, and results are written back onto the event that was passed in.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.device.BackupAllDeviceConfigEvent;
import ae.galdetor.arena.common.event.device.BackupDeviceConfigEvent;
import ae.galdetor.arena.common.event.device.TriggerMonitorEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.db.model.DataSourceResult;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.GetSystemMonitorsResultEvent;
import ae.galdetor.arena.networkManager.db.dao.AcBackupHistoryDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.AcBackupHistory;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.datahandler.AMDashboardServerManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.AcMonitorUtil;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.BackupACHandler;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Assert;

public class ControllerMonitorManager extends ServerManager implements IServerEventManager {

	private static Log log = LogFactory.getLog(ControllerMonitorManager.class);

	/**
	 * Event types other than the two named here are ignored.
	 */
	public void handleAsynchronousEvent(final ArenaEvent event) {

		if (event.getId().equals(TriggerMonitorEvent.class.getName())) {
			final TriggerMonitorEvent trigger = (TriggerMonitorEvent) event;
			if (trigger.getACMonitor() != null) {
				// Each trigger flag is an optional string; null leaves that job unchanged, and
				// Boolean.valueOf maps "true" in any letter case to true and every other value to
				// false.
				ActiveMonitorPlugin.getDefault().activeACMonitors(Boolean.valueOf(trigger.getACMonitor()));
			}
			if (trigger.getACBackup() != null) {
				ActiveMonitorPlugin.getDefault().activeACBackup(Boolean.valueOf(trigger.getACBackup()));
			}
			if (trigger.getACPeriodicCheck() != null) {
				ActiveMonitorPlugin.getDefault().activeACPeriodicCheck(Boolean.valueOf(trigger.getACPeriodicCheck()));
			}
		} else if (event.getId().equals(BackupAllDeviceConfigEvent.class.getName())) {
			final BackupAllDeviceConfigEvent backupEvent = (BackupAllDeviceConfigEvent) event;
			log.info("backup AC start");
			// A null or empty device list ends the backup early, after logging, with nothing run.
			final List<Long> deviceIds = AcMonitorUtil.getInstance().getDevices();
			if ((deviceIds == null) || (deviceIds.size() == 0)) {
				log.info("without any Access Controller");
				return;
			}

			for (final Long deviceId : deviceIds) {
				Device device = null;
				try {
					device = (Device) DeviceDAO.getInstance().getDeviceByIdWithoutRelations(deviceId);
				} catch (final Exception ex) {
					// A device that fails to load is logged and skipped, so one bad id does not
					// stop the backup of the others.
					log.error("Cannot load Access Controller " + deviceId + " for backup", ex);
				}
				if (device == null) {
					continue;
				}
				// With onlyNew set, a controller is backed up only when no backup history exists
				// for its MAC address; otherwise every loaded controller is backed up.
				if (backupEvent.isOnlyNew()) {
					final List<AcBackupHistory> list = AcBackupHistoryDAO.getInstance().getBackupEntry(device.getMacaddress());
					if ((list == null) || (list.isEmpty())) {
						// backup device config
						BackupACHandler.getInstance().runBackup(device, BackupACHandler.MANUAL);
					}
				} else {
					// backup device config
					BackupACHandler.getInstance().runBackup(device, BackupACHandler.MANUAL);
				}
			}

			log.info("backup AC finished");

		}
	}

	/**
	 * Unlike the all-device backup, a single-device backup uses the AUTO mode and reports a
	 * missing device through a trap instead of a log line.
	 */
	public void handleServerEvent(final ArenaEvent event) throws Exception {
		if (event.getId().equals(BackupDeviceConfigEvent.class.getName())) {

			final BackupDeviceConfigEvent ev = (BackupDeviceConfigEvent) event;
			final Device device = DeviceDAO.getInstance().getDeviceByIp(ev.getIpAddress());
			String message;
			// When the IP is not among the known devices, a critical trap naming that IP is sent
			// and no backup is attempted.
			if (device == null) {
				message = "Cannot find " + ev.getIpAddress()
						+ " on asset manager, please try the discovery function to find it.";
				EventManager.getInstance().sendTrap(ev.getIpAddress(), Event.SEVERITY_CRITICAL, message, 1);
				return;
			}
			log.info("backup Device : " + device.getIpaddress() + " config");
			BackupACHandler.getInstance().runBackup(device, BackupACHandler.AUTO);
			log.info("backup Device : " + device.getIpaddress() + " config end");

		} else if (event.getId().equals("ae.galdetor.arena.common.event.update.NotifyScheduleEvent")) {

			// The backup and monitor jobs are re-armed only when no feature server IP is
			// configured for "mainService".
			if (StringUtil.isEmpty(ArenaServerPlugin.getDefault().getFeatureServerIP("mainService"))) {
				ActiveMonitorPlugin.getDefault().activeACBackup();
				ActiveMonitorPlugin.getDefault().activeACMonitors();

			}
		} else if (event.getId().equals(GetSystemMonitorsResultEvent.class.getName())) {

			final GetSystemMonitorsResultEvent ev = (GetSystemMonitorsResultEvent) event;
			final String dsName = ev.getDataSourceName();
			// Assert.isNotNull throws when the data source name is null, so the event then leaves
			// without a result.
			Assert.isNotNull(dsName, "Required Data source name shouldn't be null");
			final int interval = ev.getInterval();
			final int topX = ev.getTopX();

			final List<DataSourceResult> systemMonitorValues = AMDashboardServerManager.getInstance().getSystemMonitorValues(dsName,
					interval, topX);
			ev.setResult(systemMonitorValues);
		}
	}
}

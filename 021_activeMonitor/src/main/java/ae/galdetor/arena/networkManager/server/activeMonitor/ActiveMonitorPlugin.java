package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.PluginVersionIdentifier;
import ae.galdetor.arena.networkManager.common.event.preferences.PeriodicCheckEnum;
import ae.galdetor.arena.networkManager.db.dao.AcPeriodicCheckDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.SSIDCountEntry;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.AcPeriodicMonitorJob;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.AddPartitionTablesJob;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.BackupACJob;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.SaveAPDataThread;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.SaveAcDataThread;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.SaveClientDataThread;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.SaveRfDataThread;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.SaveSSIDCountThread;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.SendMonitorRfThread;
import ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController.SendMonitorThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class.
 */
public class ActiveMonitorPlugin extends Plugin {

	// The shared instance.
	private static ActiveMonitorPlugin plugin;

	// The server manager.
	private ActiveMonitorServerManager manager = null;

	/**
	 * Shared flags record the last state applied by each activeAC* method, so repeated calls with
	 * the same value do nothing. The constructor resets them to false.
	 */
	public static final Log LOG = ActiveMonitorLog.LOG;
	private static boolean acMonitorProcedure;
	private static boolean acBackupProcedure;
	private static boolean acPeriodicCheckProcedure;

	private BackupACJob backupJob;

	/**
	 * Keyed by periodic check id. A job is added only when all three of its IPs resolve to
	 * devices.
	 */
	private Map<Long, AcPeriodicMonitorJob> periodicJobMap;

	private AddPartitionTablesJob partitionJod;
	
	private DashboardMonitorJob dashboardJod;
	
	//the map with controllerId as key and ssid count as value
	private ConcurrentHashMap<Long, List<SSIDCountEntry>> controllerSSIDMap;

	/**
	 * Created on the first enable and shut down when the plug-in stops.
	 */
	private ScheduledExecutorService monitorService;

	/**
	 * The constructor.
	 */
	public ActiveMonitorPlugin() {
		// A later construction replaces the shared instance and resets the static flags.
		plugin = this;
		acMonitorProcedure = false;
		acBackupProcedure = false;
		acPeriodicCheckProcedure = false;
		periodicJobMap = new HashMap<Long, AcPeriodicMonitorJob>();
		controllerSSIDMap = new ConcurrentHashMap<Long, List<SSIDCountEntry>>(2100);
	}

	/**
	 * Returns the server manager for this plugin.
	 */
	public ActiveMonitorServerManager getMonitorServerManager() {
		// Fetched lazily and cached, so later calls return the same manager.
		if (manager == null) {
			manager = ActiveMonitorServerManager.getInstance();
		}
		return manager;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		PluginVersionIdentifier.loggedPluginsVersion(plugin);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		if (monitorService != null) {
			monitorService.shutdownNow();
			monitorService = null;
			acMonitorProcedure = false;
		}
		super.stop(context);
		// After stop, getDefault returns null until another instance is constructed.
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static ActiveMonitorPlugin getDefault() {
		return plugin;

	}
	
	public void activeACMonitors() {
		boolean runnable = false;
		// Any failure reading the preference leaves runnable false. A missing value also parses as
		// false.
		try {
			runnable = Boolean.valueOf(ActiveMonitorManager.getPreference(
					"ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.monitorAC"));
		} catch (Exception e) {
		}
		activeACMonitors(runnable);
	}
	
	public void activeACBackup() {
		boolean runnable = false;
		try{
			runnable = Boolean.valueOf(ActiveMonitorManager.getPreference(
					"ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.acBackupAction"));
		} catch (Exception e) {
		}
		activeACBackup(runnable);
	}
	
	public void activeACPeriodicCheck() {
		boolean runnable = false;
		try{
		  runnable = Boolean.valueOf(ActiveMonitorManager.getPreference("ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.acPeriodicAction"));
		}catch (Exception e) {
		}
		activeACPeriodicCheck(runnable);
	}
	
	public void activeAddPartitionTables() {
		// One job instance is reused, so repeated calls reschedule the same job.
		if(partitionJod == null) {
			partitionJod = new AddPartitionTablesJob("Add Partition Table");
		}
		partitionJod.setShouldSchedule(true);
		partitionJod.schedule();
	}
	
	public void activeDashboardMonitorJob() {
		if(dashboardJod == null) {
			dashboardJod = new DashboardMonitorJob("Dashboard monitor job");
		}
		dashboardJod.setShouldSchedule(true);
		dashboardJod.schedule();
	}

	/**
	 * This method for activating AC monitor procedures
	 * 
	 * @param runnable
	 *            if true and the monitor threads are not yet running, starts
	 *            them; the threads are never stopped
	 */
	public void activeACMonitors(boolean runnable) {
		LOG.warn("toggle AC monitor " + runnable);
		// A false call after a true one only clears the flag and leaves the threads running. A
		// later true call then finds monitorService set and starts nothing new.
		if (acMonitorProcedure != runnable) {
			LOG.warn("change AC monitor status");
			int interval = 0;
			try {
				interval = Integer.parseInt(ActiveMonitorManager.getPreference(
						"ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.ApStatusPollingTime"));
			} catch (Exception e) {
				// Fallback when the preference is missing or not an integer.
				interval = 5;
			}
			if (interval <= 0) {
				// Same fallback when the preference is not a positive number.
				interval = 5;
			}
			if (this.monitorService == null) {
				// Eleven threads, one per task scheduled below, so the tasks never wait for a free
				// thread.
				monitorService = Executors.newScheduledThreadPool(11);
				// Each saver is scheduled twice as separate instances, so two runs of each kind
				// can be in progress at once.
				monitorService.scheduleAtFixedRate(new SaveAcDataThread("AC resource"), 0, 10, TimeUnit.MILLISECONDS);
				monitorService.scheduleAtFixedRate(new SaveAcDataThread("AC resource"), 0, 10, TimeUnit.MILLISECONDS);
				monitorService.scheduleAtFixedRate(new SaveAPDataThread("AP status"), 0, 10, TimeUnit.MILLISECONDS);
				monitorService.scheduleAtFixedRate(new SaveAPDataThread("AP status"), 0, 10, TimeUnit.MILLISECONDS);
				monitorService.scheduleAtFixedRate(new SaveClientDataThread("AP client"), 0, 10, TimeUnit.MILLISECONDS);
				monitorService.scheduleAtFixedRate(new SaveClientDataThread("AP client"), 0, 10, TimeUnit.MILLISECONDS);
				monitorService.scheduleAtFixedRate(new SaveSSIDCountThread(), 3, 3, TimeUnit.MINUTES);
				monitorService.scheduleAtFixedRate(new SaveRfDataThread("AC Rf"), 0, 10, TimeUnit.MILLISECONDS);
				monitorService.scheduleAtFixedRate(new SaveRfDataThread("AC Rf"), 0, 10, TimeUnit.MILLISECONDS);
				// The interval is multiplied by 60 to get seconds, so the default 5 gives a
				// 300-second period.
				monitorService.scheduleAtFixedRate(new SendMonitorThread(), 0, interval * 60, TimeUnit.SECONDS);
				monitorService.scheduleAtFixedRate(new SendMonitorRfThread(), 0, 4, TimeUnit.HOURS);
			}
			acMonitorProcedure = runnable;
		}
	}

	/**
	 * This method for activating AC backup procedures
	 * 
	 * @param runnable
	 *            if true schedules backup jobs else cancels jobs
	 */
	public void activeACBackup(boolean runnable) {
		LOG.warn("toggle AC backup " + runnable);
		if (acBackupProcedure != runnable) {
			LOG.warn("change AC backup status");
			if (backupJob == null) {
				backupJob = new BackupACJob("AC backup");
			}
			// Disabling only clears shouldSchedule, and the job object is kept for the next
			// enable.
			backupJob.setShouldSchedule(runnable);
			if (runnable) {
				backupJob.schedule();
			}
			acBackupProcedure = runnable;

		}
	}

	/**
	 * This method for activating AC Periodic Monitor procedures
	 * 
	 * @param runnable
	 *            if true schedules jobs else cancels jobs
	 */
	public void activeACPeriodicCheck(boolean runnable) {
		LOG.warn("toggle AC periodic check " + runnable);
		// Every call pushes fresh preference values to existing jobs, even when the on/off state
		// is unchanged.
		Set<Long> set = this.periodicJobMap.keySet();
		Iterator<Long> it = set.iterator();
		while (it.hasNext()) {
			Long key = it.next();
			this.periodicJobMap.get(key).updatePreferenceValue();
		}
		if (acPeriodicCheckProcedure != runnable) {
			List<AcPeriodicCheck> periodicChecks = AcPeriodicCheckDAO.getInstance().getPeriodicChecks();
			LOG.warn("change AC periodic check status");
			for (AcPeriodicCheck periodicCheck : periodicChecks) {
				List<Device> deviceList = checkDevices(periodicCheck.getMasterAcIp(),
						periodicCheck.getRedundantAcIp(), periodicCheck.getSwitchIp());
				// Checks whose IPs do not all match devices get no job, and they are not retried
				// until the state changes or the check is modified.
				if (deviceList.size() == 3) {
					if (this.periodicJobMap.get(periodicCheck.getId()) == null) {
						AcPeriodicMonitorJob periodicJob = new AcPeriodicMonitorJob("periodic check", periodicCheck,
								deviceList);
						this.periodicJobMap.put(periodicCheck.getId(), periodicJob);
					}
					// Disabling keeps jobs in the map. Only the shouldSchedule flag is cleared.
					this.periodicJobMap.get(periodicCheck.getId()).setShouldSchedule(runnable);
					if (runnable) {
						this.periodicJobMap.get(periodicCheck.getId()).schedule();
					}
				}
			}
			acPeriodicCheckProcedure = runnable;
		}
	}

	/**
	 * adds or remove periodic check job from job map
	 * 
	 * @param action
	 *            type of action
	 * @param periodicCheck
	 *            periodicCheck object
	 * @param idList
	 *            list of ids to be removed
	 */
	public void modifyPeriodicJobMap(PeriodicCheckEnum action, AcPeriodicCheck periodicCheck, List<Long> idList) {
		// idList is read only for DELETE, and periodicCheck only for ADD and MODIFY.
		switch (action) {
		case ADD:
			List<Device> deviceList = checkDevices(periodicCheck.getMasterAcIp(), periodicCheck.getRedundantAcIp(),
					periodicCheck.getSwitchIp());
			if (deviceList.size() == 3) {
				if (this.periodicJobMap.get(periodicCheck.getId()) == null) {
					AcPeriodicMonitorJob periodicJob = new AcPeriodicMonitorJob("periodic check", periodicCheck,
							deviceList);
					this.periodicJobMap.put(periodicCheck.getId(), periodicJob);
				}
				// New jobs follow the current global state, so nothing is scheduled while periodic
				// checks are off.
				this.periodicJobMap.get(periodicCheck.getId()).setShouldSchedule(acPeriodicCheckProcedure);
				if (acPeriodicCheckProcedure) {
					this.periodicJobMap.get(periodicCheck.getId()).schedule();
				}
			}

			break;
		case MODIFY:
			if (this.periodicJobMap.get(periodicCheck.getId()) != null) {
				List<Device> deviceList2 = checkDevices(periodicCheck.getMasterAcIp(), periodicCheck.getRedundantAcIp(),
						periodicCheck.getSwitchIp());
				if (deviceList2.size() == 3) {
					this.periodicJobMap.get(periodicCheck.getId()).updatePeriodicCheckValue(periodicCheck, deviceList2);
					break;
				} else {
					// The job is unscheduled and dropped once any of its IPs no longer matches a
					// device.
					this.periodicJobMap.get(periodicCheck.getId()).setShouldSchedule(false);
					this.periodicJobMap.remove(periodicCheck.getId());
					break;
				}
			} else {
				// An unknown id is handled like ADD.
				List<Device> deviceList2 = checkDevices(periodicCheck.getMasterAcIp(), periodicCheck.getRedundantAcIp(),
						periodicCheck.getSwitchIp());
				if (deviceList2.size() == 3) {
					if (this.periodicJobMap.get(periodicCheck.getId()) == null) {
						AcPeriodicMonitorJob periodicJob = new AcPeriodicMonitorJob("periodic check", periodicCheck,
								deviceList2);
						this.periodicJobMap.put(periodicCheck.getId(), periodicJob);
					}
					this.periodicJobMap.get(periodicCheck.getId()).setShouldSchedule(acPeriodicCheckProcedure);
					if (acPeriodicCheckProcedure) {
						this.periodicJobMap.get(periodicCheck.getId()).schedule();
					}
				}
			}
			break;
		case DELETE:
			for (Long id : idList) {
				// Ids with no job are skipped.
				if (this.periodicJobMap.get(id) != null) {
					this.periodicJobMap.get(id).setShouldSchedule(false);
					this.periodicJobMap.remove(id);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * check that all ip addresses exist on our devices
	 * 
	 * @param masterAcIp
	 *            master controller ip
	 * @param redundantAcIp
	 *            redundant controller ip
	 * @param switchIp
	 *            switch ip
	 * @return return List of devices
	 */
	private List<Device> checkDevices(String masterAcIp, String redundantAcIp, String switchIp) {
		// The returned list omits IPs with no device, so its size is 3 only when all three match.
		// Positions then follow master, redundant, switch order.
		List<Device> deviceList = new ArrayList<Device>();
		List<String> ipList = Arrays.asList(masterAcIp, redundantAcIp, switchIp);
		for (String ip : ipList) {
			Device device = DeviceDAO.getInstance().getDeviceByIp(ip);
			if (device != null) {
				deviceList.add(device);
			}
		}
		return deviceList;
	}
	
	/**
	 * put ssid count data into map
	 * @param deviceId controller id
	 * @param entries ssid count entry, refers to a line of ssid count
	 */
	public void putSSIDData(Long deviceId, List<SSIDCountEntry> entries) {
		// Replaces any earlier entries for this controller.
		controllerSSIDMap.put(deviceId, entries);
	}
	
	/**
	 * clear ssid count data from map
	 * @param deviceId controller id
	 */
	public void clearSSIDData(Long deviceId) {
		controllerSSIDMap.remove(deviceId);
	}
	
	/**
	 * get ssid count data from map
	 * @param deviceId controller id
	 * @return entries ssid count entry, refers to a line of ssid count
	 */
	public List<SSIDCountEntry> getSSIDData(Long deviceId) {
		// Returns null when nothing is stored for the id.
		return controllerSSIDMap.get(deviceId);
	}

}

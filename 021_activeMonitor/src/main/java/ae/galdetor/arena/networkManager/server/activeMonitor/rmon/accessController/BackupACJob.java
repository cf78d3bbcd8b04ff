package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * job for scheduling access controller backups.
 * 
 */
public class BackupACJob extends Job {

	// defined if should schedule the job
	private boolean shouldSchedule;
	
	private static Log log = ActiveMonitorLog.LOG;

	/**
	 * constructor with main parameters
	 * 
	 * @param name
	 *            job name
	 */
	public BackupACJob(String name) {
		super(name);
		this.setPriority(Job.SHORT);
		this.shouldSchedule = false;
	}

	/**
	 * Every return path schedules the next run, so the job keeps repeating once started.
	 */
	protected IStatus run(IProgressMonitor arg0) {

		// While the event manager plugin should not work, the backup is skipped but the job is
		// still rescheduled, so it resumes later.
		if (!EventManagerPlugin.getDefault().shouldWork()) {
			this.schedule(getScheduleTime());
			return Status.OK_STATUS;
		}
		// get all available assigned ac devices
		List<Long> deviceIds = AcMonitorUtil.getInstance().getDevices();

		if (deviceIds == null || deviceIds.size() == 0) {

			this.schedule(getScheduleTime());
			log.info("without any Access Controller");
			return Status.OK_STATUS;
		}

		Device device = null;
		for (Long deviceId : deviceIds) {

			// Reset on each pass so a failed load cannot reuse the previous device.
			device = null;

			try {
				// Any load exception is swallowed, leaving device null so that id is skipped.
				device = (Device) DeviceDAO.getInstance().getDeviceByIdWithoutRelations(deviceId);
			} catch (Exception e) {
				log.error("failed to load Access Controller device " + deviceId, e);
			}

			// skip devices that could not be loaded
			if (device == null) {
				continue;
			}

			// back up ac
			BackupACHandler.getInstance().runBackup(device, BackupACHandler.SCHEDULE);
		}

		log.info("backup AC finished");
		
		// set schedule
		this.schedule(getScheduleTime());

		return Status.OK_STATUS;
	}

	/**
	 * get schedule time from preferences, in milliseconds
	 * @return schedule time
	 */
	private Long getScheduleTime() {
		// The preference is in hours. A missing, non-numeric or zero value falls back to 6 hours.
		Long interval = 0L;

		try {
			interval = Long.parseLong(ActiveMonitorManager.getPreference("ae.galdetor.arena.networkManager.platform.activeMonitor.preferences.acBackupInterval"));
		} catch (Exception e) {
			interval = 6L;
		}

		if (interval == 0L) {
			interval = 6L;
		}

		// Converts hours to milliseconds, e.g. 6 * 3600 * 1000 = 21,600,000 ms.
		interval = interval * 3600 * 1000L;
		return interval;
	}

	/**
	 * check if should scheduled.
	 * 
	 * @return should schedule
	 */
	public boolean shouldSchedule() {
		return shouldSchedule;
	}

	/**
	 * set if should scheduled.
	 * 
	 * @param shouldSchedule
	 *            should schedule
	 */
	public void setShouldSchedule(boolean shouldSchedule) {
		this.shouldSchedule = shouldSchedule;
	}

}

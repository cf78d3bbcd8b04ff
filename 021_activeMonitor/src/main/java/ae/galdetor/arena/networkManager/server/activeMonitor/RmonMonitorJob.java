/*
 * Runs on a fixed cycle and spreads every switch device over RMON sub jobs, then starts those
 * jobs. On each run, unless the event manager says not to work, it loads the switch devices. Each
 * new device id goes to the first sub job holding fewer than MAX_MONITOR ids, or to a new sub job,
 * and deviceJobMap records the choice so later runs keep the same job for that device. Every
 * mapped sub job that is not running is then scheduled 10 ms later, and the job reschedules itself
 * after 180000 ms on each normal return.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class RmonMonitorJob extends Job {
	private static Log log = ActiveMonitorLog.LOG;

	/**
	 * Keyed by device id and kept across runs; several ids point to the same sub job, and this
	 * class never removes an entry.
	 */
	private Map<Long, RmonMonitorSubJob> deviceJobMap;
	private Date processTime;
	/**
	 * Static and shared by all instances; it is also the capacity of each sub job's bounded queue,
	 * so the count check below keeps add from overflowing.
	 */
	private static Integer MAX_MONITOR = 10;

	public RmonMonitorJob(String name) {
		super(name);
		setPriority(Job.LONG);
		deviceJobMap = new HashMap<Long, RmonMonitorSubJob>();
		try {

			// The size is parsed from a string; if parsing fails, the previous value, initially
			// 10, is kept.
			String groupSize = "10";
			MAX_MONITOR = Integer.parseInt(groupSize);

		} catch (Exception e) {
			log.error("initial group size fail, use default size 10");
		}

	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		processTime = Calendar.getInstance().getTime();
		// When the event manager says not to work, no device is touched and the job only
		// reschedules itself.
		if (!EventManagerPlugin.getDefault().shouldWork()) {
			schedule(getScheduleTime(processTime.getTime()));
			return Status.OK_STATUS;
		}
		List<Long> deviceIds = new ArrayList<Long>();
		List<String> typeList = new ArrayList<String>();
		typeList.add(Device.SWITCH);

		List<IDevice> dev = DeviceDAO.getInstance().getDevicesByTypes(typeList);

		for (IDevice d : dev) {
			deviceIds.add(d.getId());
		}
		// With no switches returned, nothing is assigned or started and the next attempt comes
		// after the normal delay.
		if (deviceIds == null || deviceIds.size() == 0) {
			schedule(getScheduleTime(processTime.getTime()));
			log.info("without any Access Controller");
			return Status.OK_STATUS;
		}

		int order = 1;
		RmonMonitorSubJob tempJob = null;
		try {
			for (Long deviceId : deviceIds) {

				tempJob = null;
				// Example with MAX_MONITOR 10 and 25 new switches on the first run: ids 1 to 10
				// fill "Sub RMON: 1", 11 to 20 fill "Sub RMON: 2", and the last 5 go to "Sub RMON:
				// 3"; the numbers count from 1 again on each run.
				if (deviceJobMap.containsKey(deviceId) == false) {
					// reuse a sub job that still has room, otherwise start a new one
					for (RmonMonitorSubJob job : deviceJobMap.values()) {
						if (job.getMonitorCount() < MAX_MONITOR) {
							tempJob = job;
							break;
						}
					}
					if (tempJob == null) {
						tempJob = new RmonMonitorSubJob("Sub RMON: " + order, MAX_MONITOR);
						order++;
					}
					tempJob.addMonitorDevice(deviceId);
					deviceJobMap.put(deviceId, tempJob);

				} else {
					// A device that is already mapped keeps its sub job and is added again only if
					// it is missing from that job's queue.
					tempJob = deviceJobMap.get(deviceId);
					if (tempJob.deviceExist(deviceId) == false) {
						tempJob.addMonitorDevice(deviceId);
					}
				}
			}
		} catch (Exception e) {
			log.error("initial job fail", e);
		}
		// The map's values repeat the same job once per device, so the set makes sure each job is
		// scheduled only once.
		Set<RmonMonitorSubJob> jobSets = new HashSet<RmonMonitorSubJob>();

		try {
			for (RmonMonitorSubJob job : deviceJobMap.values()) {
				// Jobs still running from an earlier start are left out of this round.
				if (job.getState() != Job.RUNNING) {
					jobSets.add(job);
				}
			}
		} catch (Exception e) {
			log.error("initial job error", e);
		}

		try {
			for (RmonMonitorSubJob job : jobSets) {
				job.schedule(10);
			}
		} catch (Exception e) {
			log.error("run job error", e);
		}

		jobSets.clear();
		schedule(getScheduleTime(processTime.getTime()));
		return Status.OK_STATUS;
	}

	/**
	 * nowTime is ignored and the delay is always 180000 ms, which is three minutes.
	 */
	private Long getScheduleTime(Long nowTime) {
		return 180000L;
	}
}

/*
 * Keeps configuration-manager schedule tasks running as timed jobs and replays pending scheduled
 * work at startup. schedule turns one ScheduleTask into a daily, weekly or monthly Scheduler,
 * starts it and records it by task id, first cancelling any job already held for that id;
 * deleteScheduler cancels and drops it, and load runs schedule for every configuration-type task.
 * reschduleFile re-raises scheduled uploads from file history as server events, and
 * rescheduleRebootAP hands reboot tasks to ScheduleDeviceReboot.
 */
package ae.galdetor.arena.configurationManager.server.manager;

import ae.galdetor.arena.common.jobscheduler.DailyScheduler;
import ae.galdetor.arena.common.jobscheduler.MonthlyScheduler;
import ae.galdetor.arena.common.jobscheduler.Scheduler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.jobscheduler.WeeklyScheduler;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMCategory;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.element.RescheduleFileEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.scheduler.ConfigurationManagerSchedulerStrategy;
import ae.galdetor.arena.configurationManager.server.scheduler.ScheduleDeviceReboot;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SchedulerDeviceFile {
	/**
	 * Shared instance; the public constructor overwrites it, so building a new object replaces the
	 * one getInstance returns and starts from an empty scheduleMap.
	 */
	private static SchedulerDeviceFile sInstance;
	private Map<Long, Scheduler> scheduleMap = null;

	public SchedulerDeviceFile() {
		sInstance = this;
		scheduleMap = new HashMap<Long, Scheduler>();
	}

	public static SchedulerDeviceFile getInstance() {

		if (sInstance == null)
			sInstance = new SchedulerDeviceFile();

		return sInstance;
	}

	public void schedule(ScheduleTask scheduleData) {
		Scheduler scheduler = scheduleMap.get(scheduleData.getId());
		SchedulerStrategy schedulerStrategy = null;
		// A reschedule keeps the previous job's strategy object; a new
		// ConfigurationManagerSchedulerStrategy is built only for an id not yet in the map.
		if (scheduler != null) {
			schedulerStrategy = scheduler.getStrategy();
		} else {
			schedulerStrategy = new ConfigurationManagerSchedulerStrategy(scheduleData.getId());
		}
		String[] split = null;
		if (scheduler != null) {
			// The old job is cancelled before the new one is built, so a task whose schedule
			// fields are now all empty ends up with no running job.
			scheduler.cancel();
			scheduler = null;
		}

		// dst falls back to 0 when the preference is missing or not an integer, because every
		// exception from the lookup or parse is swallowed.
		int dst = 0;
		try {
			String prop = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
					"ae.galdetor.arena.networkManager.dst");
			dst = Integer.parseInt(prop);
		} catch (Exception e) {
		}

		// Only the first non-empty field among daily, weekly and monthly is used, in that order.
		// Each is split on '#': weekly "3#14" gives dayOfWeek 3 and 14 as the integer second
		// argument, while daily passes its second field as a string. A field with no '#' throws
		// ArrayIndexOutOfBoundsException.
		if (!StringUtil.isEmpty(scheduleData.getDaily())) {
			split = scheduleData.getDaily().split("#");
			scheduler = new DailyScheduler("Conf Scheduler", split[1], schedulerStrategy, 0L, dst);
		} else if (!StringUtil.isEmpty(scheduleData.getWeekly())) {
			split = scheduleData.getWeekly().split("#");
			int dayOfWeek = Integer.parseInt(split[0]);
			scheduler = new WeeklyScheduler("Conf Scheduler", Integer.parseInt(split[1]), dayOfWeek,
					schedulerStrategy, 0L, dst);
		} else if (!StringUtil.isEmpty(scheduleData.getMonthly())) {
			split = scheduleData.getMonthly().split("#");
			int dayOfMonth = Integer.parseInt(split[0]);
			scheduler = new MonthlyScheduler("Conf Scheduler", Integer.parseInt(split[1]), dayOfMonth,
					schedulerStrategy, 0L, dst);
		}

		// No schedule field set: the entry is dropped so the id no longer points at the cancelled
		// job, and nothing is started.
		if (scheduler == null) {
			schedulerStrategy = null;
			Scheduler job = scheduleMap.get(scheduleData.getId());
			if (job != null) {
				scheduleMap.remove(scheduleData.getId());
			}
			ConfServerPlugin.log.warn("cannot add without schedule job :" + scheduleData.getName());
			return;
		}
		ConfServerPlugin.log.info("schedule download task add " + scheduleData.getName() + " job.");
		scheduler.scheduleJob();
		scheduleMap.put(scheduleData.getId(), scheduler);

	}

	public void deleteScheduler(ScheduleTask scheduleData) {

		Scheduler scheduler = scheduleMap.get(scheduleData.getId());
		if (scheduler != null) {
			scheduleMap.remove(scheduleData.getId());
			scheduler.cancel();

		}
		ConfServerPlugin.log.info("schedule download task remove " + scheduleData.getName() + " job.");
		scheduler = null;

	}

	public void load() {
		// Because schedule replaces existing entries by id, calling load again restarts each job
		// rather than adding a second one.
		List<ScheduleTask> list = ScheduleTaskDAO.getInstance().getAllScheduleByType(ScheduleTask.Configuration);

		for (Iterator<ScheduleTask> iterator = list.iterator(); iterator.hasNext();) {
			ScheduleTask scheduleData = iterator.next();
			schedule(scheduleData);
		}

	}

	public void reschduleFile() {
		List<CMFileHistory> list = CMFileHistoryDAO.getInstance().getScheduleUploadUnit();

		for (Iterator<CMFileHistory> iterator = list.iterator(); iterator.hasNext();) {
			CMFileHistory next = iterator.next();

			// Compared with equals, so a row with a null flag is skipped rather than causing an
			// exception.
			Integer scheduleUpload = 288;
			/**
			 * 288 : schedule upload
			 */
			if (scheduleUpload.equals(next.getFlag())) {

				CMFile file = CMFileDAO.getInstance().get(next.getFile().getId());

				CMCategory category = file.getCategory();

				String name = file.getName();
				String ip = category.getName();
				// unit type: firmware, AP image, running config or startup config
				Integer unitType = 0;
				// The checks run in order, so a file reported as firmware gets 128 even if
				// isAPImage is also true; a file that is none of firmware, AP image or running
				// config gets 2.
				if (file.isFirmwareFile()) {
					unitType = 128;
				} else if (file.isAPImage()) {
					unitType = 144;
				} else {
					if (file.isRunningConfig()) {
						unitType = 1;
					} else {
						unitType = 2;
					}
				}

				RescheduleFileEvent rescheduleFileEvent = new RescheduleFileEvent(ip, name, unitType, next);
				// A failed send is logged and the loop continues with the next history row.
				try {
					EventManager.getInstance().sendServerEvent(rescheduleFileEvent);
				} catch (Exception e1) {
					ConfServerPlugin.log.error("cannot reschedule " + ip + " " + name);
				}
			}
		}
	}

	public void rescheduleRebootAP() {
		List<ScheduleTask> list = ScheduleTaskDAO.getInstance().getAllScheduleByType(ScheduleTask.RebootAP);

		for (Iterator<ScheduleTask> iterator = list.iterator(); iterator.hasNext();) {
			ScheduleTask scheduleTask = iterator.next();

			// A task is skipped only when both onceRun and lastRun are non-empty, so a one-time
			// reboot that has already run is not scheduled again; a task with an empty onceRun is
			// always scheduled.
			if (StringUtil.isEmpty(scheduleTask.getOnceRun()) || StringUtil.isEmpty(scheduleTask.getLastRun()))

				ScheduleDeviceReboot.getInstance().schedule(scheduleTask);
		}

		list = ScheduleTaskDAO.getInstance().getAllScheduleByType(ScheduleTask.RebootSelf);

		for (Iterator<ScheduleTask> iterator = list.iterator(); iterator.hasNext();) {
			ScheduleTask scheduleTask = iterator.next();

			if (StringUtil.isEmpty(scheduleTask.getOnceRun()) || StringUtil.isEmpty(scheduleTask.getLastRun()))

				ScheduleDeviceReboot.getInstance().schedule(scheduleTask);
		}
	}

}

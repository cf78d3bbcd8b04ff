/*
 * Keeps scheduled device-file upload tasks running as timed jobs, following the same pattern as
 * SchedulerDeviceFile but for ScheduleUploadTask rows. schedule builds a daily, weekly, monthly or
 * one-time Scheduler with a FileUploadSchedulerStrategy. It starts the job and records it by task
 * id after cancelling any earlier job for that id; deleteScheduler cancels and drops it. load
 * replays stored tasks at startup, skipping one-time tasks that have already run.
 */
package ae.galdetor.arena.configurationManager.server.manager;

import ae.galdetor.arena.common.jobscheduler.DailyScheduler;
import ae.galdetor.arena.common.jobscheduler.MonthlyScheduler;
import ae.galdetor.arena.common.jobscheduler.Scheduler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.jobscheduler.SpecificScheduler;
import ae.galdetor.arena.common.jobscheduler.WeeklyScheduler;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.scheduler.FileUploadSchedulerStrategy;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleUploadTaskDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SchedulerUploadDeviceFile {
	private static SchedulerUploadDeviceFile sInstance;
	private Map<Long, Scheduler> scheduleMap = null;

	/**
	 * Replaces the shared instance, so getInstance afterwards returns this object with an empty
	 * map.
	 */
	public SchedulerUploadDeviceFile() {
		sInstance = this;
		scheduleMap = new HashMap<Long, Scheduler>();
	}

	public static SchedulerUploadDeviceFile getInstance() {

		if (sInstance == null)
			sInstance = new SchedulerUploadDeviceFile();

		return sInstance;
	}

	public void schedule(ScheduleUploadTask scheduleData) {
		Scheduler scheduler = scheduleMap.get(scheduleData.getId());
		SchedulerStrategy schedulerStrategy = null;
		// A reschedule keeps the previous job's strategy; a new FileUploadSchedulerStrategy is
		// built only for an id not yet in the map.
		if (scheduler != null) {
			schedulerStrategy = scheduler.getStrategy();
		} else {
			schedulerStrategy = new FileUploadSchedulerStrategy(scheduleData.getId());
		}
		String[] split = null;
		if (scheduler != null) {
			scheduler.cancel();
			scheduler = null;
		}

		int dst = 0;
		try {
			String prop = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
					"ae.galdetor.arena.networkManager.dst");
			dst = Integer.parseInt(prop);
		} catch (Exception e) {
		}

		// Fields are tried in order daily, weekly, monthly, then onceRun. Weekly "2#9" gives
		// dayOfWeek 2 and 9 as the integer second argument, and onceRun is passed whole to
		// SpecificScheduler.
		if (!StringUtil.isEmpty(scheduleData.getDaily())) {
			split = scheduleData.getDaily().split("#");
			scheduler = new DailyScheduler("Scheduler upload", split[1], schedulerStrategy, 0L, dst);
		} else if (!StringUtil.isEmpty(scheduleData.getWeekly())) {
			split = scheduleData.getWeekly().split("#");
			int dayOfWeek = Integer.parseInt(split[0]);
			scheduler = new WeeklyScheduler("Scheduler upload", Integer.parseInt(split[1]), dayOfWeek, schedulerStrategy,
					0L, dst);
		} else if (!StringUtil.isEmpty(scheduleData.getMonthly())) {
			split = scheduleData.getMonthly().split("#");
			int dayOfMonth = Integer.parseInt(split[0]);
			scheduler = new MonthlyScheduler("Scheduler upload", Integer.parseInt(split[1]), dayOfMonth, schedulerStrategy,
					0L, dst);
		} else if (!StringUtil.isEmpty(scheduleData.getOnceRun())) {
			scheduler = new SpecificScheduler("Schedule upload", scheduleData.getOnceRun(), schedulerStrategy, 0L, dst);
		}

		// With no schedule field set, the cancelled job's entry is removed and nothing is started.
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

	public void deleteScheduler(ScheduleUploadTask scheduleData) {

		// The removal is logged even when no job is held for this id.
		Scheduler scheduler = scheduleMap.get(scheduleData.getId());
		if (scheduler != null) {
			scheduleMap.remove(scheduleData.getId());
			scheduler.cancel();

		}
		ConfServerPlugin.log.info("schedule download task remove " + scheduleData.getName() + " job.");
		scheduler = null;

	}

	public void load() {
		List<ScheduleUploadTask> list = ScheduleUploadTaskDAO.getInstance().getAllScheduleTasks();

		for (Iterator<ScheduleUploadTask> iterator = list.iterator(); iterator.hasNext();) {
			ScheduleUploadTask scheduleData = iterator.next();
			// A task is skipped only when both onceRun and lastRun are non-empty; a task with an
			// empty onceRun is always scheduled.
			if (StringUtil.isEmpty(scheduleData.getOnceRun()) || StringUtil.isEmpty(scheduleData.getLastRun()))
				schedule(scheduleData);
		}

	}

}

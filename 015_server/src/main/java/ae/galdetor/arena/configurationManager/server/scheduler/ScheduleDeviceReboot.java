/*
 * Keeps one live Scheduler per schedule task id. Each is a daily, weekly, monthly or one-time
 * Scheduler, built from the task's fields around a RebootDeviceScheduler strategy. schedule
 * replaces any existing job for the id, and delete cancels it and removes it from the map.
 */
package ae.galdetor.arena.configurationManager.server.scheduler;

import ae.galdetor.arena.common.jobscheduler.DailyScheduler;
import ae.galdetor.arena.common.jobscheduler.MonthlyScheduler;
import ae.galdetor.arena.common.jobscheduler.Scheduler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.jobscheduler.SpecificScheduler;
import ae.galdetor.arena.common.jobscheduler.WeeklyScheduler;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;

import java.util.HashMap;
import java.util.Map;

public class ScheduleDeviceReboot {

	private Map<Long, Scheduler> scheduleMap = new HashMap<Long, Scheduler>();
	private static ScheduleDeviceReboot instance;

	private ScheduleDeviceReboot() {

	}

	/**
	 * Lazily created single instance; the map lives in it, so all callers share the same jobs.
	 */
	public static ScheduleDeviceReboot getInstance() {
		if (instance == null) {
			instance = new ScheduleDeviceReboot();
		}
		return instance;
	}

	/**
	 * An existing job's strategy is kept and the job is cancelled before its replacement is built,
	 * so rescheduling an id leaves one timer.
	 */
	public void schedule(ScheduleTask task) {
		Scheduler job = scheduleMap.get(task.getId());
		SchedulerStrategy strategy = null;
		if (job != null) {
			strategy = job.getStrategy();
		} else {
			strategy = new RebootDeviceScheduler(task.getId());
		}
		
		String[] values = null;
		if (job != null) {
			job.cancel();
			job = null;
		}
		// The dst preference is parsed as an int; a missing or non-numeric value leaves 0.
		int dst=0;
		try{
			dst = Integer.parseInt(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference(
					"ae.galdetor.arena.networkManager.dst"));
		}catch(Exception e)
		{
			;
		}
		// The first non-empty field wins, and fields are split on "#". Weekly "3#10" gives day 3
		// and second value 10, daily passes its second part as a string, and once-run is passed as
		// is.
		if (!StringUtil.isEmpty(task.getDaily())) {
			values = task.getDaily().split("#");
			job = new DailyScheduler("schedule reboot", values[1], strategy, 0L,dst);
		} else if (!StringUtil.isEmpty(task.getWeekly())) {
			values = task.getWeekly().split("#");
			int day = Integer.parseInt(values[0]);
			job = new WeeklyScheduler("schedule reboot", Integer.parseInt(values[1]), day, strategy, 0L,dst);
		} else if (!StringUtil.isEmpty(task.getMonthly())) {
			values = task.getMonthly().split("#");
			int date = Integer.parseInt(values[0]);
			job = new MonthlyScheduler("schedule reboot", Integer.parseInt(values[1]), date, strategy, 0L,dst);
		} else if (!StringUtil.isEmpty(task.getOnceRun())) {
			job = new SpecificScheduler("schedule reboot", task.getOnceRun(), strategy, 0L,dst);
		}
		// If no field is set, no new job is stored and the cancelled one remains in the map.
		if (job != null) {
			job.scheduleJob();
			scheduleMap.put(task.getId(), job);
		}
	}

	public void delete(ScheduleTask task) {
		Scheduler job = scheduleMap.get(task.getId());
		if (job != null) {
			job.cancel();
			job = null;
		}
		scheduleMap.remove(task.getId());
	}
}

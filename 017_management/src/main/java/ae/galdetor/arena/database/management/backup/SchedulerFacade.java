/*
 * Singleton that owns the single active backup scheduler. At startup it reads the backup
 * preferences, storing defaults for any that are missing, and turns them into a daily, weekly or
 * monthly scheduler that runs a BackupStrategy. Event handlers call updateSchedule later to
 * replace or cancel that scheduler.
 */
package ae.galdetor.arena.database.management.backup;

import ae.galdetor.arena.common.jobscheduler.DailyScheduler;
import ae.galdetor.arena.common.jobscheduler.MonthlyScheduler;
import ae.galdetor.arena.common.jobscheduler.Scheduler;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.common.jobscheduler.WeeklyScheduler;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;

public class SchedulerFacade {

	private Scheduler scheduler;
	private SchedulerStrategy schedulerStrategy;
	/**
	 * The constructor sets this field, so getInstance creates the instance on first use and reuses
	 * it afterwards.
	 */
	protected static SchedulerFacade sInstance;

	private SchedulerFacade() {
		sInstance = this;
	}

	public static SchedulerFacade getInstance() {
		if (sInstance == null) {
			new SchedulerFacade();
		}
		return sInstance;
	}

	/**
	 * Any existing scheduler is cancelled before a new one is built, so at most one schedule is
	 * live. The BackupStrategy instance is reused across reschedules. Choices other than 1, 2 and
	 * 4 leave no scheduler, which means backups stop.
	 */
	public void updateSchedule(boolean activated, int choice, String value) {
		if (activated == false) {
			if (scheduler != null) {
				scheduler.cancel();
				scheduler = null;
			}
			return;
		}
		if (scheduler != null) {
			scheduler.cancel();
			scheduler = null;
		}
		schedulerStrategy = (schedulerStrategy == null) ? new BackupStrategy()
				: schedulerStrategy;

		// 1 = daily, 2 = weekly, 4 = monthly
		switch (choice) {
		case 1: {
			scheduler = new DailyScheduler("Conf Scheduler", value,
					schedulerStrategy, null, 0);
			break;
		}
		case 2: {
			scheduler = new WeeklyScheduler("Conf Scheduler", value,
					schedulerStrategy, null, 0);
			break;
		}
		case 4: {
			scheduler = new MonthlyScheduler("Conf Scheduler", value,
					schedulerStrategy, null, 0);
			break;
		}
		default:
			break;
		}

		if (scheduler != null) {
			scheduler.scheduleJob();
		}
	}

	public void load() {
		// The enabled flag defaults to "0", so a fresh installation stores and applies a disabled
		// schedule.
		String backupActivation = load("ae.galdetor.arena.preferences.db.backup.enabled","0");
		String value = load("ae.galdetor.arena.preferences.db.backup.scheduler","2");
		String dailyValue = load("ae.galdetor.arena.preferences.db.backup.scheduler.daily",	"1");
		String weeklyValue = load("ae.galdetor.arena.preferences.db.backup.scheduler.weekly",	"1 3");
		String monthlyValue = load("ae.galdetor.arena.preferences.db.backup.scheduler.monthly",	"1 3");

		// Read only to store the default of 180 days. DatabasePurger reads this key as its
		// retention period.
		load("ae.galdetor.arena.preferences.db.purger","180");
		
		
		if ("0".equals(backupActivation)) {
			updateSchedule(false, -1, null);
			return;
		}

		// A non-numeric scheduler preference makes parseInt throw a NumberFormatException out of
		// load.
		int choice = Integer.parseInt(value);

		// An unrecognised non-zero choice passes "3" on, but updateSchedule creates no scheduler
		// for such a choice anyway.
		String defaultValue = "3";
		switch (choice) {
		case 1:
			defaultValue = dailyValue;
			break;
		case 2:
			defaultValue = weeklyValue;
			break;
		case 4:
			defaultValue = monthlyValue;
			break;

		default:
			break;
		}

		if (choice == 0) {
			return;
		}
		updateSchedule(true, choice, defaultValue);
	}

	/**
	 * A missing preference is written back with its default, so later reads find it stored. The
	 * default is still returned for this call.
	 */
	private String load(String preferenceKey, String defaultValue) {
		String value = ArenaPreferenceKeyDAO.getInstance().getArenaPreference(
				preferenceKey);

		if (value == null) {
			ArenaPreferenceKeyDAO.getInstance().putArenaPreference(
					preferenceKey, defaultValue, null);
		}
		return (value != null) ? value : defaultValue;
	}

}

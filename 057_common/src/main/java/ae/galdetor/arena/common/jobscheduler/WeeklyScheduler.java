package ae.galdetor.arena.common.jobscheduler;

import java.util.Calendar;
import java.util.Date;

/**
 * Runs every week on a day (Calendar.DAY_OF_WEEK: 1 = Sunday ... 7 = Saturday) at a minute of
 * the day.
 */
public class WeeklyScheduler extends Scheduler {

	private final int minuteOfDay;
	private final int dayOfWeek;

	public WeeklyScheduler(String name, int minuteOfDay, int dayOfWeek, SchedulerStrategy strategy, Long userId,
			int dst) {
		super(name, strategy, userId, dst);
		this.minuteOfDay = minuteOfDay;
		this.dayOfWeek = dayOfWeek;
	}

	/** @param value "day minute" */
	public WeeklyScheduler(String name, String value, SchedulerStrategy strategy, Long userId, int dst) {
		this(name, parsePair(value)[1], parsePair(value)[0], strategy, userId, dst);
	}

	@Override
	protected Date nextRun(Calendar now) {
		Calendar next = (Calendar) now.clone();
		setMinuteOfDay(next, minuteOfDay);
		while (next.get(Calendar.DAY_OF_WEEK) != dayOfWeek || !next.after(now)) {
			next.add(Calendar.DATE, 1);
		}
		return next.getTime();
	}
}

package ae.galdetor.arena.common.jobscheduler;

import java.util.Calendar;
import java.util.Date;

/**
 * Runs every day at a minute of the day (0-1439).
 */
public class DailyScheduler extends Scheduler {

	private final int minuteOfDay;

	public DailyScheduler(String name, int minuteOfDay, SchedulerStrategy strategy, Long userId, int dst) {
		super(name, strategy, userId, dst);
		this.minuteOfDay = minuteOfDay;
	}

	/** @param minuteOfDay the minute of the day as text */
	public DailyScheduler(String name, String minuteOfDay, SchedulerStrategy strategy, Long userId, int dst) {
		this(name, Integer.parseInt(minuteOfDay.trim()), strategy, userId, dst);
	}

	@Override
	protected Date nextRun(Calendar now) {
		Calendar next = (Calendar) now.clone();
		setMinuteOfDay(next, minuteOfDay);
		if (!next.after(now)) {
			next.add(Calendar.DATE, 1);
		}
		return next.getTime();
	}
}

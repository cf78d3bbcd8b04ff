package ae.galdetor.arena.common.jobscheduler;

import java.util.Calendar;
import java.util.Date;

/**
 * Runs every month on a day of the month (the month's last day when it is shorter) at a minute
 * of the day.
 */
public class MonthlyScheduler extends Scheduler {

	private final int minuteOfDay;
	private final int dayOfMonth;

	public MonthlyScheduler(String name, int minuteOfDay, int dayOfMonth, SchedulerStrategy strategy, Long userId,
			int dst) {
		super(name, strategy, userId, dst);
		this.minuteOfDay = minuteOfDay;
		this.dayOfMonth = dayOfMonth;
	}

	/** @param value "day minute" */
	public MonthlyScheduler(String name, String value, SchedulerStrategy strategy, Long userId, int dst) {
		this(name, parsePair(value)[1], parsePair(value)[0], strategy, userId, dst);
	}

	@Override
	protected Date nextRun(Calendar now) {
		Calendar next = (Calendar) now.clone();
		for (int i = 0; i < 2; i++) {
			next.set(Calendar.DAY_OF_MONTH, 1);
			next.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, next.getActualMaximum(Calendar.DAY_OF_MONTH)));
			setMinuteOfDay(next, minuteOfDay);
			if (next.after(now)) {
				break;
			}
			next.add(Calendar.MONTH, 1);
		}
		return next.getTime();
	}
}

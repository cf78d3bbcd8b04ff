package ae.galdetor.arena.common.jobscheduler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Runs once, at a given date and time (to the minute); a time already past does not run.
 */
public class SpecificScheduler extends Scheduler {

	/** The text form of the run time ("yyyy-MM-dd HH:mm", seconds allowed). */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

	private final Date runAt;

	public SpecificScheduler(String name, Date runAt, SchedulerStrategy strategy, Long userId, int dst) {
		super(name, strategy, userId, dst);
		this.runAt = runAt;
	}

	/** @param runAt the run time as "yyyy-MM-dd HH:mm" */
	public SpecificScheduler(String name, String runAt, SchedulerStrategy strategy, Long userId, int dst) {
		this(name, parse(runAt), strategy, userId, dst);
	}

	private static Date parse(String value) {
		try {
			return new SimpleDateFormat(DATE_FORMAT).parse(value.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("not a date (" + DATE_FORMAT + "): " + value, e);
		}
	}

	@Override
	protected Date nextRun(Calendar now) {
		if (runAt == null || !runAt.after(now.getTime())) {
			return null;
		}
		return runAt;
	}
}

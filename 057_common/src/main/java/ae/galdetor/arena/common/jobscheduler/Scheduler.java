package ae.galdetor.arena.common.jobscheduler;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs its strategy at the next time the subclass computes, then again at the time after that,
 * until cancelled. Times are minutes of the day in the server's time zone; dst is a number of
 * hours added to every run time (0 for none).
 */
public abstract class Scheduler {

	private static final Log log = LogFactory.getLog(Scheduler.class);

	private final String name;
	private final SchedulerStrategy strategy;
	private final Long userId;
	private final int dst;
	private Timer timer;
	private boolean cancelled;

	protected Scheduler(String name, SchedulerStrategy strategy, Long userId, int dst) {
		this.name = name;
		this.strategy = strategy;
		this.userId = userId;
		this.dst = dst;
	}

	public SchedulerStrategy getStrategy() {
		return strategy;
	}

	public String getName() {
		return name;
	}

	/**
	 * The first run time strictly after now, or null when the job does not run again.
	 * 
	 * @param now the current time, as a calendar the subclass may change
	 */
	protected abstract Date nextRun(Calendar now);

	/** Schedules the job at its next run time (and each later one). */
	public synchronized void scheduleJob() {
		cancelled = false;
		if (timer == null) {
			timer = new Timer("Scheduler " + name, true);
		}
		scheduleNext();
	}

	private synchronized void scheduleNext() {
		if (cancelled) {
			return;
		}
		Calendar now = Calendar.getInstance();
		now.add(Calendar.HOUR_OF_DAY, -dst);
		Date next = nextRun(now);
		if (next == null) {
			return;
		}
		Calendar at = Calendar.getInstance();
		at.setTime(next);
		at.add(Calendar.HOUR_OF_DAY, dst);
		log.info("Job '" + name + "' scheduled at " + at.getTime());
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					strategy.doSchedulerJob(new Object[] { name, userId });
				} catch (RuntimeException e) {
					log.error("Job '" + name + "' failed", e);
					if (strategy.getExceptionHandler() != null)
						strategy.getExceptionHandler().handleException(e);
				}
				scheduleNext();
			}
		}, at.getTime());
	}

	/** Stops the job; a run in progress finishes. */
	public synchronized void cancel() {
		cancelled = true;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** Sets the calendar to the given minute of its day (seconds cleared). */
	protected static void setMinuteOfDay(Calendar c, int minuteOfDay) {
		c.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
		c.set(Calendar.MINUTE, minuteOfDay % 60);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}

	/** Splits "first second" or "first#second" into two numbers. */
	protected static int[] parsePair(String value) {
		String[] parts = value.trim().split("[\\s#]+");
		return new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) };
	}
}

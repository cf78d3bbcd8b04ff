package ae.galdetor.arena.networkManager.common.activeMonitor.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Checks of a monitor's schedule against the current time.
 */
public class DateUtil {

	private static final String[] DAY_NAMES = { "sun", "mon", "tue", "wed", "thu", "fri", "sat" };

	/**
	 * Whether today is one of the week days: a comma separated list of day numbers (1 = Sunday
	 * .. 7 = Saturday, as Calendar counts) or day names ("Mon", "monday", ...). No days means
	 * every day.
	 */
	public static boolean hasToday(String weekDays) {
		if (weekDays == null || weekDays.trim().length() == 0) {
			return true;
		}
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		for (String day : weekDays.split("[,;\\s]+")) {
			day = day.trim().toLowerCase();
			if (day.length() == 0) {
				continue;
			}
			if (day.equals(String.valueOf(today))
					|| (day.length() >= 3 && day.substring(0, 3).equals(DAY_NAMES[today - 1]))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether now is between the start and end dates (day included) and between the start and end
	 * times of day (a start after the end spans midnight). A missing bound doesn't limit.
	 */
	public static boolean betweenDatesVerifier(Date startDate, Date endDate, Date startTime, Date endTime) {
		Date now = new Date();
		if (startDate != null && now.before(startOfDay(startDate))) {
			return false;
		}
		if (endDate != null && !now.before(addDays(startOfDay(endDate), 1))) {
			return false;
		}
		if (startTime == null || endTime == null) {
			return true;
		}
		int current = minuteOfDay(now);
		int start = minuteOfDay(startTime);
		int end = minuteOfDay(endTime);
		return start <= end ? current >= start && current <= end : current >= start || current <= end;
	}

	private static Date startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	private static Date addDays(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	private static int minuteOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}
}

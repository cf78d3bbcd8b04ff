package ae.galdetor.arena.common.util;

import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

/**
 * Date helpers.
 */
public class DateUtil {

	/**
	 * The time from one date to the other, whole, in each unit: 90 minutes give MINUTE 90 and
	 * HOUR 1. Negative when to is before from.
	 */
	public static Map<CalendarField, Long> getDateDiff(Date from, Date to) {
		long millis = to.getTime() - from.getTime();
		Map<CalendarField, Long> diff = new EnumMap<CalendarField, Long>(CalendarField.class);
		diff.put(CalendarField.MILLISECOND, millis);
		diff.put(CalendarField.SECOND, millis / 1000L);
		diff.put(CalendarField.MINUTE, millis / (60L * 1000L));
		diff.put(CalendarField.HOUR, millis / (60L * 60L * 1000L));
		diff.put(CalendarField.DAY, millis / (24L * 60L * 60L * 1000L));
		return diff;
	}

	/**
	 * Shifts a weekly (days 7, day 1 to 7) or monthly (days 31, day 1 to 31) schedule value of the
	 * form "day#minutes" by the given minutes, less than a day either way. 1440 is added first to
	 * keep the sum positive: the sum divided by 1440 is 0, 1 or 2, so the day moves back, stays or
	 * moves on when the time crosses midnight, and wraps within 1 to days.
	 */
	public static String shiftScheduleDay(String value, int minutes, int days) {
		String[] values = value.split("#");
		int shifted = 1440 + Integer.valueOf(values[1]) + minutes;
		return (Integer.valueOf(values[0]) + days - 2 + shifted / 1440) % days + 1 + "#" + shifted % 1440;
	}
}

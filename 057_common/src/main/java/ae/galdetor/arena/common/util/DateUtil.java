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
}

package ae.galdetor.arena.common.time;

/**
 * Durations as people read them.
 */
public class Duration {

	/**
	 * An SNMP TimeTicks value (hundredths of a second, e.g. sysUpTime) as "d days, hh:mm:ss.cc".
	 */
	public static String convertElapsedTime(long timeTicks) {
		if (timeTicks < 0)
			throw new NumberFormatException("negative time ticks: " + timeTicks);
		long hundredths = timeTicks % 100;
		long seconds = timeTicks / 100;
		long days = seconds / 86400;
		seconds %= 86400;
		return String.format("%d days, %02d:%02d:%02d.%02d", days, seconds / 3600, (seconds / 60) % 60, seconds % 60, hundredths);
	}
}

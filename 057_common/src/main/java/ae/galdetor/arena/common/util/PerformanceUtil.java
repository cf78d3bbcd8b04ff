package ae.galdetor.arena.common.util;

import ae.galdetor.arena.common.exception.InvalidValueException;

/**
 * Performance figures of interfaces.
 */
public class PerformanceUtil {

	/** dot3StatsDuplexStatus value of a half duplex interface. */
	public static final byte HALF_DUPLEX = 2;

	/**
	 * The bandwidth use of an interface in percent over an interval: for a half duplex interface
	 * the octets both ways share the speed, otherwise the busier direction counts.
	 *
	 * @param ifIndex the interface (for the error message)
	 * @param deltaInOctets octets received during the interval
	 * @param deltaOutOctets octets sent during the interval
	 * @param interval the interval in seconds
	 * @param speed the interface speed in bits per second
	 * @param duplex the dot3StatsDuplexStatus of the interface (0 or 1 when unknown)
	 */
	public static Double calculateIfBWUtilization(Integer ifIndex, double deltaInOctets, double deltaOutOctets,
			long interval, Long speed, Byte duplex) throws InvalidValueException {
		if (interval <= 0 || speed == null || speed <= 0 || deltaInOctets < 0 || deltaOutOctets < 0) {
			throw new InvalidValueException("Can't compute the utilization of interface " + ifIndex + " (interval "
					+ interval + ", speed " + speed + ", in " + deltaInOctets + ", out " + deltaOutOctets + ")");
		}
		double octets = duplex != null && duplex == HALF_DUPLEX ? deltaInOctets + deltaOutOctets
				: Math.max(deltaInOctets, deltaOutOctets);
		return octets * 8 * 100 / (interval * (double) speed);
	}
}

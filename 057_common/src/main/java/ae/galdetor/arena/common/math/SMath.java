package ae.galdetor.arena.common.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small numeric helpers.
 */
public class SMath {

	/** The value rounded half-up to the number of decimals. */
	public static double round(double value, int decimals) {
		return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}
}

package ae.galdetor.arena.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers.
 */
public class MathUtil {

	/**
	 * Rounds half up to the given number of decimals; NaN and infinities are returned as given.
	 */
	public static Double round(int decimals, Double value) {
		if (value == null || value.isNaN() || value.isInfinite()) {
			return value;
		}
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}
}

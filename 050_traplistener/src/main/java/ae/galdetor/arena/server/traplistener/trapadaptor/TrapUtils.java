/*
 * Static helpers for classifying SNMP traps.
 */
package ae.galdetor.arena.server.traplistener.trapadaptor;

/**
 * Utility class to group trap related static methods.
 * 
 * 
 */
public abstract class TrapUtils {

	/**
	 * Returns true only when genericTrap is not 6 and specificType is 0 to 5: (0, 3) gives true,
	 * (6, 3) gives false.
	 */
	public static boolean isV1TrapGeneric(final int genericTrap,
			final int specificType) {
		if (genericTrap == 6) {
			return false;
		}

		switch (specificType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			return true;
		default:
			return false;
		}
	}

}

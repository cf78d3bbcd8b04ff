package ae.galdetor.arena.configurationManager.enterprise;

/**
 * Two-state values as the devices take them: the ordinal is sent (enable 1; disable 0 or
 * disable2 2, after the MIB's convention); ACTIVE/DESTROY are the row-status values.
 */
public enum InfoStatus {

	disable, enable, disable2;

	public static final String ACTIVE = "1";
	public static final String DESTROY = "6";

	/**
	 * The value sent for a switch: enable's ordinal when on; when off disable2's (the MIB's 1/2
	 * convention) if twoForOff, else disable's.
	 */
	public static String enable(Boolean on, boolean twoForOff) {
		return String.valueOf(on ? enable.ordinal() : twoForOff ? disable2.ordinal() : disable.ordinal());
	}
}

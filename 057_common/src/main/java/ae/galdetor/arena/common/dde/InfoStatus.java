package ae.galdetor.arena.common.dde;

/**
 * Two-state values as the devices take them: the ordinal is sent (enable 1; disable 0 or
 * disable2 2, after the MIB's convention); ACTIVE/DESTROY are the row-status values.
 */
public enum InfoStatus {

	disable, enable, disable2;

	public static final String ACTIVE = "1";
	public static final String DESTROY = "6";
}

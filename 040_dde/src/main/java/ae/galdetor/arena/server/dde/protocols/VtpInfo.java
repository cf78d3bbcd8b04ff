/*
 * Names the SNMP object identifiers for VTP management-domain attributes and, through Cisco,
 * requires checkCompatibleDevice.
 */
package ae.galdetor.arena.server.dde.protocols;

public interface VtpInfo extends Cisco {
	/**
	 * VTP_VERSION stands apart; each MANAGEMENT_DOMAIN_ constant is MANAGEMENT_DOMAIN_ENTRY plus a
	 * column number, such as 2 for the name.
	 */
	public static final String VTP_VERSION = ".1.3.6.1.4.1.9.9.46.1.1.1";

	public static final String MANAGEMENT_DOMAIN_NAME = ".1.3.6.1.4.1.9.9.46.1.2.1.1.2";
	public static final String MANAGEMENT_DOMAIN_LOCAL_MODE = ".1.3.6.1.4.1.9.9.46.1.2.1.1.3";
	public static final String MANAGEMENT_DOMAIN_CONFIG_REV_NUMBER = ".1.3.6.1.4.1.9.9.46.1.2.1.1.4";
	public static final String MANAGEMENT_DOMAIN_LAST_UPDATER = ".1.3.6.1.4.1.9.9.46.1.2.1.1.5";
	public static final String MANAGEMENT_DOMAIN_PRUNING_STATE = ".1.3.6.1.4.1.9.9.46.1.2.1.1.10";
	public static final String MANAGEMENT_DOMAIN_VERSION_IN_USE = ".1.3.6.1.4.1.9.9.46.1.2.1.1.11";

	// GROUP ENTRY --
	public static final String MANAGEMENT_DOMAIN_ENTRY = ".1.3.6.1.4.1.9.9.46.1.2.1.1";
}

/*
 * String constants shared by the monitor code: keys that name a monitor instance and a monitored
 * device, dotted numeric identifiers that all begin with the IF_ENTRY_OID prefix, a label key for
 * identifiers, an IP-based marker and the default category name Others.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

public interface ActiveMonitorConstants {
	public static final String ACTIVE_MONITOR_INSTANCE = "ACTIVE_MONITOR";
	public static final String ACTIVE_MONITOR_DEVICE = "ACTIVE_MONITOR_DEVICE";
	
	
	public static final String IF_IN_OCTETS_OID = ".1.3.6.1.2.1.2.2.1.10";
	public static final String IF_OUT_OCTETS_OID = ".1.3.6.1.2.1.2.2.1.16";
	public static final String IF_ENTRY_OID = ".1.3.6.1.2.1.2.2.1";
	public static final String IF_INDEX_OID = ".1.3.6.1.2.1.2.2.1.1";
	public static final String IF_DESCRIPTION_OID = ".1.3.6.1.2.1.2.2.1.2";
	public static final String IF_TYPE_OID = ".1.3.6.1.2.1.2.2.1.3";
	public static final String IF_SPEED_OID = ".1.3.6.1.2.1.2.2.1.5";
	public static final String IF_OPER_STATUS = ".1.3.6.1.2.1.2.2.1.8";
	public static final String IF_IN_N_UCAST_PKTS = ".1.3.6.1.2.1.2.2.1.12";

	public static final String OID_STR_LABEL  ="OIDLabel";
	
	public static final String IP_BASED ="IP_BASED";
	public static final String DEFAULT_CATEGORY="Others";
}

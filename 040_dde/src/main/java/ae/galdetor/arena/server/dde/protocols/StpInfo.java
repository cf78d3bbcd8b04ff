/*
 * Collects SNMP object identifiers for spanning-tree port and bridge values in two parallel sets,
 * the unprefixed constants and the NORTEL_ ones. Unlike HsrpInfo and VtpInfo, it does not extend
 * Cisco, so implementers need no checkCompatibleDevice. Port constants are table columns, each a
 * table prefix plus a column number, while the bridge-wide values sit outside that table.
 */
package ae.galdetor.arena.server.dde.protocols;

public interface StpInfo {
	//BPDU protocol specific generic objects 
	public static final String STP_PORT_OID = ".1.3.6.1.2.1.17.2.15.1.1";
	/**
	 * The port columns run from 1 to 10 under STP_INTERFACE_TABLE_OID. STP_PORT_STATE, for
	 * example, is that prefix plus column 3, the shape a split at the last dot into table and
	 * column expects.
	 */
	public static final String STP_PORT_PRIORITY = ".1.3.6.1.2.1.17.2.15.1.2";
	public static final String STP_PORT_STATE = ".1.3.6.1.2.1.17.2.15.1.3";
	public static final String STP_PORT_ENABLE = ".1.3.6.1.2.1.17.2.15.1.4";
	public static final String STP_PORT_PATH_COST = ".1.3.6.1.2.1.17.2.15.1.5";
	public static final String STP_PORT_DESINGATED_ROOT = ".1.3.6.1.2.1.17.2.15.1.6";
	public static final String STP_PORT_DESINGATED_COST = ".1.3.6.1.2.1.17.2.15.1.7";
	public static final String STP_PORT_DESINGATED_BRIDGE = ".1.3.6.1.2.1.17.2.15.1.8";	
	public static final String STP_PORT_DESINGATED_PORT = ".1.3.6.1.2.1.17.2.15.1.9";
	public static final String STP_PORT_FORWARD_TRANSITIONS = ".1.3.6.1.2.1.17.2.15.1.10";
	public static final String STP_INTERFACE_TABLE_OID = ".1.3.6.1.2.1.17.2.15.1";
	/**
	 * These bridge-wide values are direct children of one branch, not columns of the port table:
	 * STP_PRIORITY sits at .2.2, and the timers at .2.10 to .2.14.
	 */
	public static final String STP_HOLD_TIME = ".1.3.6.1.2.1.17.2.10";
	public static final String STP_FORWARD_DELAY = ".1.3.6.1.2.1.17.2.11";
	public static final String STP_BRIDGE_MAX_AGE = ".1.3.6.1.2.1.17.2.12";
	public static final String STP_BRIDGE_HELLO_TIME = ".1.3.6.1.2.1.17.2.13";
	public static final String STP_BRIDGE_FORWARD_DELAY = ".1.3.6.1.2.1.17.2.14";
	public static final String STP_PRIORITY = ".1.3.6.1.2.1.17.2.2";
	
	//NORTEL specific BPDU protocol related objects
	public static final String NORTEL_STP_PORT_OID = ".1.3.6.1.4.1.2272.1.13.5.1.2";
	/**
	 * The NORTEL_ port columns live under NORTEL_STP_INTERFACE_TABLE_OID and are numbered
	 * differently: the port id is column 2 and column 6 is skipped, so the two sets do not line up
	 * column for column.
	 */
	public static final String NORTEL_STP_PORT_PRIORITY = ".1.3.6.1.4.1.2272.1.13.5.1.3";
	public static final String NORTEL_STP_PORT_STATE = ".1.3.6.1.4.1.2272.1.13.5.1.4";
	public static final String NORTEL_STP_PORT_ENABLE = ".1.3.6.1.4.1.2272.1.13.5.1.5";
	public static final String NORTEL_STP_PORT_PATH_COST = ".1.3.6.1.4.1.2272.1.13.5.1.7";
	public static final String NORTEL_STP_PORT_DESINGATED_ROOT = ".1.3.6.1.4.1.2272.1.13.5.1.8";
	public static final String NORTEL_STP_PORT_DESINGATED_COST = ".1.3.6.1.4.1.2272.1.13.5.1.9";
	public static final String NORTEL_STP_PORT_DESINGATED_BRIDGE = ".1.3.6.1.4.1.2272.1.13.5.1.10";	
	public static final String NORTEL_STP_PORT_DESINGATED_PORT = ".1.3.6.1.4.1.2272.1.13.5.1.11";
	public static final String NORTEL_STP_PORT_FORWARD_TRANSITIONS = ".1.3.6.1.4.1.2272.1.13.5.1.12";
	public static final String NORTEL_STP_INTERFACE_TABLE_OID = ".1.3.6.1.4.1.2272.1.13.5.1";
	/**
	 * The NORTEL_ bridge values are columns of a separate entry ending in .4.1, with priority at
	 * column 7 and the timers at 15 to 19.
	 */
	public static final String NORTEL_STP_HOLD_TIME = ".1.3.6.1.4.1.2272.1.13.4.1.15";
	public static final String NORTEL_STP_FORWARD_DELAY = ".1.3.6.1.4.1.2272.1.13.4.1.16";
	public static final String NORTEL_STP_BRIDGE_MAX_AGE = ".1.3.6.1.4.1.2272.1.13.4.1.17";
	public static final String NORTEL_STP_BRIDGE_HELLO_TIME = ".1.3.6.1.4.1.2272.1.13.4.1.18";
	public static final String NORTEL_STP_BRIDGE_FORWARD_DELAY = ".1.3.6.1.4.1.2272.1.13.4.1.19";
	public static final String NORTEL_STP_PRIORITY = ".1.3.6.1.4.1.2272.1.13.4.1.7";
}

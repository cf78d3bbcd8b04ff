/*
 * Holds the SNMP object identifiers for HSRP group attributes; because it extends Cisco, any
 * implementer must also supply checkCompatibleDevice.
 */
package ae.galdetor.arena.server.dde.protocols;

public interface HsrpInfo extends Cisco {

	/**
	 * Each column constant below is CHSRP_GRP_ENTRY plus one column number, so the entry prefix
	 * and the last component can be split apart; CHSRP_GRP_PRIORITY, for example, ends in column
	 * 3.
	 */
	public static final String CHSRP_GRP_NUMBER = ".1.3.6.1.4.1.9.9.106.1.2.1.1.1";
	public static final String CHSRP_GRP_PRIORITY = ".1.3.6.1.4.1.9.9.106.1.2.1.1.3";
	public static final String CHSRP_GRP_PREEMPT = ".1.3.6.1.4.1.9.9.106.1.2.1.1.4";
	public static final String CHSRP_GRP_CONFIGURED_HELLO_TIME = ".1.3.6.1.4.1.9.9.106.1.2.1.1.7";
	public static final String CHSRP_GRP_CONFIGURED_HOLD_TIME =".1.3.6.1.4.1.9.9.106.1.2.1.1.8";
	public static final String CHSRP_GRP_VIRTUAL_IP_ADDR = ".1.3.6.1.4.1.9.9.106.1.2.1.1.11";
	
	public static final String CHSRP_GRP_ACTIVE_ROUTER = ".1.3.6.1.4.1.9.9.106.1.2.1.1.13";
	public static final String CHSRP_GRP_STANDBY_ROUTER = ".1.3.6.1.4.1.9.9.106.1.2.1.1.14";
	public static final String CHSRP_GRP_STANDBY_STATE = ".1.3.6.1.4.1.9.9.106.1.2.1.1.15";
	public static final String CHSRP_GRP_VIRTUAL_MAC_ADDR = ".1.3.6.1.4.1.9.9.106.1.2.1.1.16";
	
	// GROUP ENTRY --
	public static final String CHSRP_GRP_ENTRY = ".1.3.6.1.4.1.9.9.106.1.2.1.1";
}

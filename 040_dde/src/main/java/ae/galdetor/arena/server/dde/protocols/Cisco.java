package ae.galdetor.arena.server.dde.protocols;

/**
 * 
 * SNMP Attribute related Vendor problem and supported Sys OID prefix is defined
 * in this interface
 * 
 */
public interface Cisco {
	/**
	 * Vendor prefix in dotted form with a leading dot, the same form as the other OID constants.
	 */
	public static final String CISCO_VENDOR_OID = ".1.3.6.1.4.1.9";
	/**
	 * Takes the device's sysObjectID string as reported by the agent.
	 */
	public boolean checkCompatibleDevice(String sysObjectID);
}

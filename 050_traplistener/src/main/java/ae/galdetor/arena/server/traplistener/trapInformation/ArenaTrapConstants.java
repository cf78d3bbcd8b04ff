/*
 * Holds SNMP object identifier strings as shared constants; the AdventNet adaptor compares
 * varbinding OIDs to these by exact string equality, so the leading dot and trailing .0 matter.
 */
package ae.galdetor.arena.server.traplistener.trapInformation;

/**
 * This class contains constants regarding traps
 * 
 *
 */
public class ArenaTrapConstants {
	
	public static final String ACCTON_ENTEPRISE_OID=".1.3.6.1.4.1.259";
	/**
	 * Prefix ending in a dot; resolveEnteprise appends an enterprise number to it.
	 */
	public static final String VENDOR_SPECIFIC_OID=".1.3.6.1.4.1.";
	public static final String SNMP_TRAP_ENTERPRISE_OID="1.3.6.1.6.3.1.1.4.3";
	
	public static final String 	SNMP_V2_SYS_UP_TIME_OID			 = ".1.3.6.1.2.1.1.3.0";/*Time resolution*/
	public static final String 	SNMP_V2_TRAP_OID                 = ".1.3.6.1.6.3.1.1.4.1.0";
	public static final String 	SNMP_V2_TRAP_ADDRESS_OID         = ".1.3.6.1.6.3.18.1.3.0";
	public static final String  SNMP_V2_TRAP_ENTERPRISE   		= ".1.3.6.1.6.3.1.1.4.3.0";
}

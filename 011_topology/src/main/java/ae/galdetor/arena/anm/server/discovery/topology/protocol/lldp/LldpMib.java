/*
 * Holds constants for reading LLDP remote-system tables over SNMP: Oid objects that pair a display
 * name with a dotted OID string, arrays of accepted port subtype values, and column positions
 * within a remote entry. The standard remote-table OIDs sit beside separate ES4626 and ES4710
 * entry OIDs under an enterprise branch.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.lldp;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;

public final class LldpMib {
	
	/**
	 * Private, so the class is never instantiated and serves only as a holder of static constants.
	 */
	private LldpMib() {
		
	}

	public static final String name = "LLDP Mib";
	
	public static final Oid lldpRemManAddrIfSubtypeOid = new Oid("lldpRemManAddrIfSubtype", ".1.0.8802.1.1.2.1.4.2.1.3");
	
	public static final Oid lldpRemManAddrIfIdOid = new Oid("lldpRemManAddrIfId", ".1.0.8802.1.1.2.1.4.2.1.4");
	
	public static final Oid lldpRemManAddrSubtypeOid = new Oid("lldpRemManAddrSubtype", ".1.0.8802.1.1.2.1.4.2.1.1");

	public static final Oid lldpRemPortIdOid = new Oid("lldpRemPortId", ".1.0.8802.1.1.2.1.4.1.1.7");
	
	public static final Oid lldpRemEntryOid = new Oid("lldpRemEntry", ".1.0.8802.1.1.2.1.4.1.1");
	/**
	 * Accepted port subtype values for standard tables; the ES4626 array below holds the same four
	 * values each lowered by one.
	 */
	public static final int[] chassisPortSubtypeValue={4,5,6,7};
	
	// Port id subtype values used by ES4626 devices
	public static final int[] es4626chassisPortSubtypeValue={3,4,5,6};
	
	// lldpRemEntry
	public static final int CHASSIS_SUBTYPE_INDEX=0;
	
	/**
	 * Positions 0 to 3 give the order chassis subtype, chassis id, port subtype, port id within a
	 * remote entry.
	 */
	public static final int CHASSIS_ID_INDEX=1;
	
	public static final int PORT_SUBTYPE_INDEX=2;
	
	public static final int PORT_ID_INDEX=3;
	
	
	
	public static final Oid lldpES4626RemEntryOid = new Oid("lldpRemEntry", ".1.3.6.1.4.1.259.8.1.2.100.24.1.4.1.1");
	
	public static final Oid lldpES4710RemEntryOid = new Oid("lldpRemEntry", ".1.3.6.1.4.1.259.6.10.83.100.24.1.4.1.1");
	
	/**
	 * The two ES4626 column OIDs are the entry OID above with .3 and .4 appended.
	 */
	public static final Oid lldpES4626RemChassisIdSubtypeOid = new Oid("lldpRemChassisIdSubtype", ".1.3.6.1.4.1.259.8.1.2.100.24.1.4.1.1.3");

	public static final Oid lldpES4626RemChassisIdOid = new Oid("lldpRemChassisId", ".1.3.6.1.4.1.259.8.1.2.100.24.1.4.1.1.4");
		
	public static final Oid lldpES4626lldpRemPortIdOid = new Oid("lldpRemChassisIdSubtype", ".1.3.6.1.4.1.259.8.1.2.100.24.1.4.1.1.6");

}

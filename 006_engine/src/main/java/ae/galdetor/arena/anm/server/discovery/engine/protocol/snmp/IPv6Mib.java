/*
 * Declares SNMP OID constants for the standard IPv6 MIB: the columns of the IPv6 net-to-media
 * (neighbour) table and of the IPv6 address table. Each Oid pairs a readable label with its dotted
 * OID string.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp;

public class IPv6Mib {
	
	// IPV6 MIB to retrieve IPV6 ARP Table
	final public static Oid ipv6NetToMediaEntryOid = new Oid("ipv6NetToMediaEntry", ".1.3.6.1.2.1.55.1.12.1");
	final public static Oid ipv6NetToMediaNetAddressOid = new Oid("ipv6NetToMediaNetAddress", ".1.3.6.1.2.1.55.1.12.1.1");
	final public static Oid ipv6NetToMediaPhysAddressOid = new Oid("ipv6NetToMediaPhysAddress", ".1.3.6.1.2.1.55.1.12.1.2");
	final public static Oid ipv6NetToMediaTypeOid = new Oid("ipv6NetToMediaType", ".1.3.6.1.2.1.55.1.12.1.3");
	final public static Oid ipv6IfNetToMediaStateOid = new Oid("ipv6IfNetToMediaState", ".1.3.6.1.2.1.55.1.12.1.4");
	final public static Oid ipv6IfNetToMediaLastUpdatedOid = new Oid("ipv6IfNetToMediaLastUpdated", ".1.3.6.1.2.1.55.1.12.1.5");
	final public static Oid ipv6NetToMediaValidOid = new Oid("ipv6NetToMediaValid", ".1.3.6.1.2.1.55.1.12.1.6");
	
	// IPV6 MIB to retrieve IP v6 address of the device
	final public static Oid ipv6AddrEntryOid = new Oid("ipv6AddrEntry", ".1.3.6.1.2.1.55.1.8.1");
	final public static Oid ipv6AddrPfxLengthOid = new Oid("ipv6AddrPfxLength", ".1.3.6.1.2.1.55.1.8.1.2");
	
}

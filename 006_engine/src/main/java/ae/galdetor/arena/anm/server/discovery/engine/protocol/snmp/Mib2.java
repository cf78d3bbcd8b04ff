/*
 * Holds the Oid constants for the standard MIB-2 groups used in discovery. These cover system,
 * interfaces, IPv4 address and net-to-media tables, bridge forwarding tables and high-speed and
 * octet counters, plus two neighbour-discovery caches. The class is final with a private
 * constructor, so it is only a holder of static values. By SNMP convention, constants ending in
 * ".0" are scalar instances suited to a single get. The others are table columns or entries meant
 * to be walked.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp;

final public class Mib2 {

	/**
	 * Display name of this MIB group.
	 */
	final public static String name = "Mib-2";

	// Hiding the constructor
	private Mib2() {

	}

	/**
	 * The system group scalars run from sysDescr through sysLocation, one get each.
	 */
	final public static Oid sysDescrOid = new Oid("sysDescr",
			".1.3.6.1.2.1.1.1.0");

	final public static Oid sysObjectIDOid = new Oid("sysObjectID",
			".1.3.6.1.2.1.1.2.0");

	final public static Oid sysUpTimeOid = new Oid("sysUpTime",
			".1.3.6.1.2.1.1.3.0");

	final public static Oid sysContactOid = new Oid("sysContact",
			".1.3.6.1.2.1.1.4.0");

	final public static Oid sysNameOid = new Oid("sysName", ".1.3.6.1.2.1.1.5.0");

	final public static Oid sysLocationOid = new Oid("sysLocation",
			".1.3.6.1.2.1.1.6.0");

	/**
	 * IPv4 net-to-media physical-address column. Each row is indexed by interface index followed
	 * by the IPv4 address.
	 */
	final public static Oid ipNetToMediaPhysAddressOid = new Oid("ipNetToMediaPhysAddress",".1.3.6.1.2.1.4.22.1.2");
	
	/**
	 * Interfaces table row root. The if* column constants below each sit one level under it.
	 */
	final public static Oid ifEntryOid = new Oid("ifEntry", ".1.3.6.1.2.1.2.2.1");

	final public static Oid ifIndexOid = new Oid("ifIndex", ".1.3.6.1.2.1.2.2.1.1");

	final public static Oid ifDescrOid = new Oid("ifDescr", ".1.3.6.1.2.1.2.2.1.2");

	final public static Oid ifTypeOid = new Oid("ifType", ".1.3.6.1.2.1.2.2.1.3");

	final public static Oid ifSpeedOid = new Oid("ifSpeed", ".1.3.6.1.2.1.2.2.1.5");

	final public static Oid ifPhysAddressOid = new Oid("ifPhysAddress",".1.3.6.1.2.1.2.2.1.6");

	final public static Oid ifAdminStatusOid = new Oid("ifAdminStatus",".1.3.6.1.2.1.2.2.1.7");

	final public static Oid ifOperStatusOid = new Oid("ifOperStatus", ".1.3.6.1.2.1.2.2.1.8");

	final public static Oid ifLastChangeOid = new Oid("ifLastChange", ".1.3.6.1.2.1.2.2.1.9");

	/**
	 * The IPv4 address table columns give each address with its interface index and mask, so
	 * addresses can be joined to ifEntry rows by index.
	 */
	final public static Oid ipAdEntAddrOid = new Oid("ipAdEntAddr", ".1.3.6.1.2.1.4.20.1.1"); // ipAdEntAddr

	final public static Oid ipAdEntIfIndexOid = new Oid("ipAdEntIfIndex", ".1.3.6.1.2.1.4.20.1.2");

	final public static Oid ipAdEntNetMaskOid = new Oid("ipAdEntNetMask", ".1.3.6.1.2.1.4.20.1.3");

	/**
	 * This label ends in "Oid", unlike most constants here. Oid.equals compares labels as well as
	 * values, so a lookup by label must use "ifHighSpeedOid".
	 */
	final public static Oid ifHighSpeedOid = new Oid("ifHighSpeedOid", ".1.3.6.1.2.1.31.1.1.1.15");

	// CDP specific for topology
	final public static Oid cdpGlobalRunOid = new Oid("cdpGlobalRun", ".1.3.6.1.4.1.9.9.23.1.3.1.0");

	final public static Oid cdpCacheAddressOid = new Oid("cdpCacheAddress", ".1.3.6.1.4.1.9.9.23.1.2.1.1.4");

	final public static Oid cdpCacheDevicePortOid = new Oid("cdpCacheDevicePort", ".1.3.6.1.4.1.9.9.23.1.2.1.1.7");
	
	final public static Oid fdpGlobalRunOid = new Oid("fdpGlobalRun", ".1.3.6.1.4.1.1991.1.1.3.20.1.3.1.0");

	final public static Oid fdpCacheAddressOid = new Oid("fdpCacheAddress", ".1.3.6.1.4.1.1991.1.1.3.20.1.2.1.1.5");

	final public static Oid fdpCacheDevicePortOid = new Oid("fdpCacheDevicePort", ".1.3.6.1.4.1.1991.1.1.3.20.1.2.1.1.7");

	/**
	 * The dot1d forwarding table is indexed by MAC address alone, while the dot1q table below adds
	 * a VLAN index in front of the MAC.
	 */
	final public static Oid dot1dTpFdbPortOid = new Oid("dot1dTpFdbPort", ".1.3.6.1.2.1.17.4.3.1.2");

	final public static Oid dot1dTpFdbStatusOid = new Oid("dot1dTpFdbStatus", ".1.3.6.1.2.1.17.4.3.1.3");
	
	final public static Oid dot1qTpFdbPortOid = new Oid("dot1qTpFdbPort", ".1.3.6.1.2.1.17.7.1.2.2.1.2");

	final public static Oid dot1qTpFdbStatusOid = new Oid("dot1qTpFdbStatus", ".1.3.6.1.2.1.17.7.1.2.2.1.3");

	/**
	 * Maps bridge port numbers, as reported by the forwarding-table port columns, to interface
	 * indexes.
	 */
	final public static Oid dot1dBasePortIfIndexOid = new Oid("dot1dBasePortIfIndex", ".1.3.6.1.2.1.17.1.4.1.2");

	final public static Oid dot1dBaseBridgeAddressOid = new Oid("dot1dBaseBridgeAddress", ".1.3.6.1.2.1.17.1.1.0");

	final public static Oid dot1dBaseNumPortsOid = new Oid("dot1dBaseNumPorts", ".1.3.6.1.2.1.17.1.2.0");

	/**
	 * The in and out octet counter labels also end in "Oid", which matters for label-based
	 * equality.
	 */
	final public static Oid ifInOctetsOid = new Oid("ifInOctetsOid", ".1.3.6.1.2.1.2.2.1.10");

	final public static Oid ifOutOctetsOid = new Oid("ifOutOctetsOid", ".1.3.6.1.2.1.2.2.1.16");

}

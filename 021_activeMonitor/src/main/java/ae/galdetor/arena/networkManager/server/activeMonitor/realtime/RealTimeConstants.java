/*
 * Holds the tables that describe which SNMP values a realtime monitor polls for each property.
 * Every row is a seven-element String array: property name, table root OID, value name, column
 * number, stored name, full column OID and data-source type. getDataSourceProperties picks the
 * bandwidth-utilisation table for BW_UTIL and the general table for every other property.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.realtime;

import ae.galdetor.arena.configurationManager.db.model.EDsType;
import ae.galdetor.arena.networkManager.db.model.RMONProperties;

public class RealTimeConstants {

    /**
     * Private table roots; each is only concatenated with a column suffix in the rows below, so
     * changing one moves every row built from it.
     */
    private static final String etherStatsEntry = ".1.3.6.1.2.1.16.1.1.1";

    private static final String etherStatsHighCapacityEntry = ".1.3.6.1.2.1.16.1.7.1";

    private static final String ifXEntry = ".1.3.6.1.2.1.31.1.1.1";

    private static final String ifEntry = ".1.3.6.1.2.1.2.2.1";

    /**
     * Unlike the other roots this one is public and appears in neither table.
     */
    public static final String iffDuplexRoot = ".1.3.6.1.2.1.10.7.2.1";

    /**
     * Value names for the bandwidth rows; the HC variants appear only as element 4 of the ifXEntry
     * rows.
     */
    public static final String IF_IN_OCTETS = "IF_IN_OCTETS";

    public static final String IF_OUT_OCTETS = "IF_OUT_OCTETS";

    public static final String IF_IN_HC_OCTETS = "IF_IN_HC_OCTETS";

    public static final String IF_OUT_HC_OCTETS = "IF_OUT_HC_OCTETS";

    /**
     * Rows for every non-bandwidth property. In each, elements 0, 2 and 4 hold the same enum name
     * and element 3 repeats the suffix used in element 5, so DROPS reads column "3" at
     * etherStatsEntry + ".3". Every row is typed COUNTER; the last three use the high-capacity
     * root.
     */
    public static String[][] DS_PROPERTIES = new String[][] {
	    { RMONProperties.DROPS.name(), etherStatsEntry, RMONProperties.DROPS.name(), "3",
		    RMONProperties.DROPS.name(), etherStatsEntry + ".3", EDsType.COUNTER.name() },
	    { RMONProperties.PACKETS.name(), etherStatsEntry, RMONProperties.PACKETS.name(), "5",
		    RMONProperties.PACKETS.name(), etherStatsEntry + ".5", EDsType.COUNTER.name() },
	    { RMONProperties.BROADCAST.name(), etherStatsEntry, RMONProperties.BROADCAST.name(), "6",
		    RMONProperties.BROADCAST.name(), etherStatsEntry + ".6", EDsType.COUNTER.name() },
	    { RMONProperties.MULTICASTS.name(), etherStatsEntry, RMONProperties.MULTICASTS.name(), "7",
		    RMONProperties.MULTICASTS.name(), etherStatsEntry + ".7", EDsType.COUNTER.name() },
	    { RMONProperties.CRC_ALIGNS.name(), etherStatsEntry, RMONProperties.CRC_ALIGNS.name(), "8",
		    RMONProperties.CRC_ALIGNS.name(), etherStatsEntry + ".8", EDsType.COUNTER.name() },
	    { RMONProperties.UNDERSIZES.name(), etherStatsEntry, RMONProperties.UNDERSIZES.name(), "9",
		    RMONProperties.UNDERSIZES.name(), etherStatsEntry + ".9", EDsType.COUNTER.name() },
	    { RMONProperties.OVERSIZES.name(), etherStatsEntry, RMONProperties.OVERSIZES.name(), "10",
		    RMONProperties.OVERSIZES.name(), etherStatsEntry + ".10", EDsType.COUNTER.name() },
	    { RMONProperties.FRAGMENTS.name(), etherStatsEntry, RMONProperties.FRAGMENTS.name(), "11",
		    RMONProperties.FRAGMENTS.name(), etherStatsEntry + ".11", EDsType.COUNTER.name() },
	    { RMONProperties.JABBERS.name(), etherStatsEntry, RMONProperties.JABBERS.name(), "12",
		    RMONProperties.JABBERS.name(), etherStatsEntry + ".12", EDsType.COUNTER.name() },
	    { RMONProperties.COLLISIONS.name(), etherStatsEntry, RMONProperties.COLLISIONS.name(), "13",
		    RMONProperties.COLLISIONS.name(), etherStatsEntry + ".13", EDsType.COUNTER.name() },
	    { RMONProperties.PCKT_64.name(), etherStatsEntry, RMONProperties.PCKT_64.name(), "14",
		    RMONProperties.PCKT_64.name(), etherStatsEntry + ".14", EDsType.COUNTER.name() },
	    { RMONProperties.PCKT_65_127.name(), etherStatsEntry, RMONProperties.PCKT_65_127.name(), "15",
		    RMONProperties.PCKT_65_127.name(), etherStatsEntry + ".15", EDsType.COUNTER.name() },
	    { RMONProperties.PCKT_128_255.name(), etherStatsEntry, RMONProperties.PCKT_128_255.name(), "16",
		    RMONProperties.PCKT_128_255.name(), etherStatsEntry + ".16", EDsType.COUNTER.name() },
	    { RMONProperties.PCKT_256_511.name(), etherStatsEntry, RMONProperties.PCKT_256_511.name(), "17",
		    RMONProperties.PCKT_256_511.name(), etherStatsEntry + ".17", EDsType.COUNTER.name() },

	    { RMONProperties.PCKT_512_1023.name(), etherStatsEntry, RMONProperties.PCKT_512_1023.name(), "18",
		    RMONProperties.PCKT_512_1023.name(), etherStatsEntry + ".18", EDsType.COUNTER.name() },
	    { RMONProperties.PCKT_1024_1518.name(), etherStatsEntry, RMONProperties.PCKT_1024_1518.name(), "19",
		    RMONProperties.PCKT_1024_1518.name(), etherStatsEntry + ".19", EDsType.COUNTER.name() },

	    { RMONProperties.OF_PKTS_RATE.name(), etherStatsHighCapacityEntry, RMONProperties.OF_PKTS_RATE.name(), "1",
		    RMONProperties.OF_PKTS_RATE.name(), etherStatsHighCapacityEntry + ".1", EDsType.COUNTER.name() },

	    { RMONProperties.HC_PACKETS.name(), etherStatsHighCapacityEntry, RMONProperties.HC_PACKETS.name(), "2",
		    RMONProperties.HC_PACKETS.name(), etherStatsHighCapacityEntry + ".2", EDsType.COUNTER.name() },

	    { RMONProperties.OF_BYTE_RATE.name(), etherStatsHighCapacityEntry, RMONProperties.OF_BYTE_RATE.name(),
		    "3", RMONProperties.OF_BYTE_RATE.name(), etherStatsHighCapacityEntry + ".3",
		    EDsType.COUNTER.name() }, };

    /**
     * All four rows share the BW_UTIL name and differ in element 2, the in or out direction. The
     * ifXEntry rows (columns 6 and 10) store under the HC name with type COUNTER; the ifEntry rows
     * (columns 10 and 16) keep the plain name with type GAUGE.
     */
    public static String[][] BW_UTIL_PROPERTIES = new String[][] {
	    { RMONProperties.BW_UTIL.name(), ifXEntry, IF_IN_OCTETS, "6", IF_IN_HC_OCTETS, ifXEntry + ".6",
		    EDsType.COUNTER.name() },
	    { RMONProperties.BW_UTIL.name(), ifXEntry, IF_OUT_OCTETS, "10", IF_OUT_HC_OCTETS, ifXEntry + ".10",
		    EDsType.COUNTER.name() },
	    { RMONProperties.BW_UTIL.name(), ifEntry, IF_IN_OCTETS, "10", IF_IN_OCTETS, ifEntry + ".10",
		    EDsType.GAUGE.name() },
	    { RMONProperties.BW_UTIL.name(), ifEntry, IF_OUT_OCTETS, "16", IF_OUT_OCTETS, ifEntry + ".16",
		    EDsType.GAUGE.name() }, };

    /**
     * Compares by enum name, so any string that is not exactly BW_UTIL, including an unknown
     * property, gets DS_PROPERTIES, and a null argument throws NullPointerException. The shared
     * arrays themselves are returned.
     */
    public static String[][] getDataSourceProperties(String propertyName) {
	if (propertyName.equals(RMONProperties.BW_UTIL.name())) {
	    return BW_UTIL_PROPERTIES;
	} else {
	    return DS_PROPERTIES;
	}
    }

}

/*
 * Holds the name and the three Extreme EDP table OIDs read by EdpDiscovery: neighbour names supply
 * the MAC keys, neighbour ports supply remote port numbers, and the VLAN address table is walked
 * per local port.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.edp;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;

public class EdpMib {
    public static final String name = "extreme-edp-mib";

    public static final Oid extremeEdpNeighborNameOid = new Oid(
            "extremeEdpNeighborName", ".1.3.6.1.4.1.1916.1.13.2.1.3");

    public static final Oid extremeEdpNeighborPortOid = new Oid(
            "extremeEdpNeighborPort", ".1.3.6.1.4.1.1916.1.13.2.1.6");

    public static final Oid extremeEdpNeighborVlanIpAddressOid = new Oid(
            "extremeEdpNeighborVlanIpAddress", ".1.3.6.1.4.1.1916.1.13.3.1.3");
}

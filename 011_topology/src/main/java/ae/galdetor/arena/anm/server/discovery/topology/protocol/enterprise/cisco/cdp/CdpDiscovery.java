/*
 * Binds the shared Cisco neighbour discovery to the CDP cache and global-run OIDs from Mib2, under
 * protocol id CDP and the name "CDP Discovery"; all link building happens in the parent.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.cisco.cdp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;

public class CdpDiscovery extends CiscoDiscovery {


    public CdpDiscovery() {
    }

    public CdpDiscovery(DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment,
                        IpMac ipmac, int depth) {
        super(CDP, discoveryJob, "CDP Discovery", networkEnvironment, ipmac, depth);


    }


    /**
     * Each of the three getters feeds the parent: the two cache OIDs are walked by CdpManager, and
     * the global-run OID is read once by isProtocolEnabled.
     */
    public Oid getCacheAddressOid() {
        return Mib2.cdpCacheAddressOid;
    }

    public Oid getCacheDevicePortOid() {
        return Mib2.cdpCacheDevicePortOid;
    }

    public Oid getGlobalRunOid() {
        return Mib2.cdpGlobalRunOid;
    }


}

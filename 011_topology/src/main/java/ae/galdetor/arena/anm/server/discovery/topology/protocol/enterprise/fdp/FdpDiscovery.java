/*
 * Runs the CDP-style neighbor discovery inherited from CiscoDiscovery against FDP data. It
 * overrides the three OID getters so they return the FDP objects from Mib2 for cache addresses,
 * cache device ports and the global run flag. The full constructor tags the job with the FDP
 * protocol constant.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.fdp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.cisco.cdp.CiscoDiscovery;

/**
 * The FDP protocol is similar to Cisco's CDP protocol. As
 * such the discovery algorithm used here is also very similar.
 * 
 * @see CiscoDiscovery
 * 
 */
public class FdpDiscovery extends CiscoDiscovery {

    public FdpDiscovery() {
    }
    
    public FdpDiscovery(DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment, IpMac ipmac, int depth) {
	// Only the protocol constant and the display name are fixed here; the other arguments go to
	// the parent unchanged.
	super(FDP, discoveryJob, "FDP Discovery", networkEnvironment, ipmac, depth);
    }
    
    @Override
    public Oid getCacheAddressOid() {
	return Mib2.fdpCacheAddressOid;
    }
    
    @Override
    public Oid getCacheDevicePortOid() {
	return Mib2.fdpCacheDevicePortOid;
    }
    
    @Override
    public Oid getGlobalRunOid() {
	return Mib2.fdpGlobalRunOid;
    }
    
    //TODO: add preference
    protected String getEnabledPreferenceKey() {
	return null;
    }
}

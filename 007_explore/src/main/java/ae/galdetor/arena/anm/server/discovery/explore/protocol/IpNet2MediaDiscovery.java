package ae.galdetor.arena.anm.server.discovery.explore.protocol;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMacList;

/**
 * This class represents the ipNet2MediaDiscovery protocol for the Arena Network Manager bundle
 */
public abstract class IpNet2MediaDiscovery extends DeviceDiscoveryProtocol {

	/**
	 * The empty constructor for IpNet2MediaDiscovery class
	 */
	public IpNet2MediaDiscovery() {
	}

	protected IpNet2MediaDiscovery(int id, DiscoveryJob discoveryJob, String name, NetworkEnvironment networkEnvironment, IpMac ipmac, int depth) {
		super(id, discoveryJob, name, networkEnvironment, ipmac, depth);
	}
	
	/**
	 * Subclasses inherit category 0 and target host type 1, the same values SnmpBroadcast returns.
	 */
	public int getCategory(){
		return 0;
	}

    public int getTargetHostType() {
        return SNMP_ENABLED_HOST;
    }

    @Override
    public boolean validate() {
        // All three checks must pass: allow(), isValid(ipmac), and SNMP being enabled on the
        // target. Any failure stops the protocol.
        if (allow() && isValid(ipmac)) {
            if (!ipmac.isSnmpEnabled()) {
                if (log.isDebugEnabled()) {
                    // String.valueOf lets a null name print as "null" instead of throwing.
                    log.debug(new StringBuilder(String.valueOf(name)).append(" will stop now. [").append(ipmac).append("] is not snmp enabled.").toString());
                }
                return false;
            }
            return true;
        }
        return false;
    }
	
	/**
	 * Looks up the MAC address of an IP.
	 *
	 * @param ipMacBase The known IP/MAC pairs
	 * @param ip The IP address
	 * @return The MAC address, or <code>null</code> if the IP is unknown
	 */
	protected static String getMacAddress(IpMacList ipMacBase, String ip){
		// ipMacBase must be non-null. An unknown IP yields null instead of an exception.
		IpMac ipMac = ipMacBase.seekIpMacFromIp(ip);
		return ipMac == null ? null : ipMac.second;
	}

	
}

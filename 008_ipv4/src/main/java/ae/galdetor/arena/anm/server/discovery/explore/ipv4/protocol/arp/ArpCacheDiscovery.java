package ae.galdetor.arena.anm.server.discovery.explore.ipv4.protocol.arp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMacList;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.explore.ipv4.IPv4Explorer;
import ae.galdetor.arena.anm.server.discovery.explore.protocol.IpNet2MediaDiscovery;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ArpCacheDiscovery extends IpNet2MediaDiscovery {

    /**
     * Shared by every instance and by IPv4Explorer. Each ARP walk adds to it, and nothing shown
     * here clears it.
     */
    public static final IpMacList ipMacBase = new IpMacList();

    /**
     * Read once at class load, so a later change of the local address is not picked up.
     */
    private static String hostDevice = IPUtil.getLocalHostIp();

    public ArpCacheDiscovery() { }

    public ArpCacheDiscovery(final DiscoveryJob discoveryJob, final NetworkEnvironment networkEnvironment,
            final IpMac ipmac, final int depth) {
        super(ARP, discoveryJob, "Arp Cache Discovery", networkEnvironment, ipmac, depth);
    }

    /**
     * Queries loaded ipMacBase to resolve ip to mac address. If
     * no entry is found on the base it then refreshes the arp cache and then
     * trys again. 
     * @param ipAddress The ip address to resolve.
     * @return String value or its mac address, or null if not found.
     */
    public static String resolve(String ipAddress) {
        /* TODO:
         * - maintain entries in arp cache, rather than the whole list
         * - timestamp each maintained entry
         */
        String mac = getMacAddress(ipMacBase, ipAddress);
        // Ping first so the local host's ARP cache may gain an entry for the target, then walk the
        // local host's table.
        if (mac == null) {
        	// try try to reach this host (send ping and retrieve again arpcache):
        	DiscoveryManager.getInstance().isAlive(ipAddress, 100, 1);
        	
        	resolve(hostDevice, false);

            mac = getMacAddress(ipMacBase, ipAddress);
        }
        // As a last resort walk the target's own ARP table. Null is returned only if all three
        // lookups miss.
        if (mac == null) {
        	resolve(ipAddress, false);
        	
        	mac = getMacAddress(ipMacBase, ipAddress);
        }
        return mac;
    }

    /**
     * Walk the arp cache and retrieve ip/mac tuples. 
     * @param deviceIp The device address of the device whose ARP table will be looked.
     * @param process If set to true, the retrieved information will be organized into 
     * the appropriate subnets, detected from the ip of the retrieved ip/mac tuple 
     * of the ARP table. If set to false only the static 
     * ipMacBase will be updated with the retrieved results.
     * @return a map of ip/mac lists associated to a subnet detected, or null if the walk failed
     */
    private static Map<NetworkEnvironment, IpMacList> resolve(final String deviceIp, final boolean process) {
        Map<NetworkEnvironment, IpMacList> ipMacs = new HashMap<NetworkEnvironment, IpMacList>();

        Map<String, String> physicalAddresses = SnmpManager.getInstance().walk(deviceIp, Mib2.ipNetToMediaPhysAddressOid);
        
        // Null means the SNMP walk failed. An empty map means the table was empty or process was
        // false.
        if (physicalAddresses == null) {
			log.warn("Arp Cache Discovery will stop now. Cannot retrieve cached arp " +
					"entries from ip [" +deviceIp +"].");
        	return null;
        }
        
        Set<Entry<String, String>> indexes = physicalAddresses.entrySet();
        for (Entry<String, String> entry : indexes) {
            String ifDotIp = entry.getKey();

            // Keys are expected as an interface index followed by the four octets. For example,
            // "3.10.0.0.5" gives ip 10.0.0.5.
            String[] ifIp = IPUtil.DOT_PATTERN.split(ifDotIp);

            String ip = ifIp[1] + "." + ifIp[2] + "." + ifIp[3] + "." + ifIp[4];
            String mac = MACUtil.formatMac(physicalAddresses.get(ifDotIp));

            // Every walked pair goes into the shared base, whether or not process is set.
            ipMacBase.create(ip, mac);
            
            if (process) {
	            NetworkEnvironment networkEnvironment = getSubnetManager().revealNetworkEnvironment(ip);
	            IpMacList ipmacs = ipMacs.get(networkEnvironment);
	            if (ipmacs == null) {
	            	ipmacs = new IpMacList();
	            	ipMacs.put(networkEnvironment, ipmacs);
	            }
	            ipmacs.create(ip, mac);
            }
        }
        return ipMacs;
    }

    public void discover() {
        Map<NetworkEnvironment, IpMacList> networkClots = resolve(ipmac.first, true);
        // Marked complete before the result is checked, so a failed or empty walk still counts as
        // done.
        setIpMacComplete();
        
        if (networkClots == null || networkClots.size() == 0) {
        	try {
	        	// An empty table on the environment's default device freezes the whole job. On any
	        	// other device only this discovery stops.
	        	if (networkEnvironment.getNonNullDefaultDeviceIp().equals(ipmac.first)) {
	        		//first device and has no arp cache entries => freeze...
					discoveryJob.freeze();
	        	} else {
		            if (log.isDebugEnabled())
		            	log.debug("ARP Discovery will stop now. No arp cache entries found!");
	        	}
        	} catch (Exception ex) { }
            
            return;
        }
        
        IpMacList ipMacList = null; 
        // Entries in other environments are handed to the subnet manager. Only the ones inside the
        // current environment are explored here.
        for(Entry<NetworkEnvironment, IpMacList> clot: networkClots.entrySet()) {
        	if (networkEnvironment.includes((Subnet)clot.getKey().getEnvironment())) {
        		ipMacList = clot.getValue();
        	} else {
        		getSubnetManager().reportOutsiders(clot.getKey(), clot.getValue());
        	}
        }
        
        if (ipMacList == null) {
        	if (log.isDebugEnabled())
        		log.debug("ARP Discovery will stop now. No arp cache entries found for current subnet: " + networkEnvironment);
        	
        	return;
        }
        
        ipmac = networkEnvironment.getIpMacList().seekIpMacFromIp(ipmac.first);
        
        //done for the start device
        for (IpMac ipMac: ipMacList.getAll()) {
        	create(ipMac.first, ipMac.second);
        	
			// Per-entry try, so one failed device update does not stop the remaining entries.
			try {
				Device updateDevice = DeviceManager.getInstance().loadDevice(ipMac.first, false);
				if(updateDevice != null){
	        		DiscoveryEventSender.getInstance().sendUpdateDeviceEvent(updateDevice);
	        		log.info("update device "+ipMac.first+" mac :"+ipMac.second);
	        	}
			} catch (Exception e) {
				log.error("cannot update device" +ipMac.first +" mac" );
			}
        }
    }

    @Override
    public void configure(Object[] parameters) {
    	super.configure(parameters);
    	
    	// was set by the super class:
        if (log.isInfoEnabled())
            log.info("ARP Cache Discovery start device is: " +ipmac);
    }
    
    public IDiscoveryExplorer getDiscoveryExplorer() {
        return IPv4Explorer.getInstance();
    }

    private static SubnetManager getSubnetManager() {
    	return SubnetManager.getInstance(4);
    }

	public void terminate() {
		log.info("==== update ip mac information from local computer ====");
		
		IpMac hostIpMac = ipMacBase.seekIpMacFromIp(hostDevice);
		// resolve walks the local host's ARP table over SNMP, so a host known to lack SNMP ends
		// the refresh. An unknown host entry does not.
		if(hostIpMac != null && !hostIpMac.isSnmpEnabled()){
			log.warn("server host not support snmp");
			return;
		}
		
		for(IpMac ipMacMap : networkEnvironment.getIpMacList().getAll()){
			// Only entries without SNMP are re-resolved here.
			if(ipMacMap.isSnmpEnabled())
				continue;
			String mac = resolve(ipMacMap.first);
			
			// An update event is sent only when a MAC was found and it differs from the stored
			// one.
			if(mac != null && !mac.equals(ipMacMap.second)){
				updateIpMac(ipMacMap, mac);
				
				try {
					Device updateDevice = DeviceManager.getInstance().loadDevice(ipMacMap.first, false);
					if(updateDevice != null){
		        		DiscoveryEventSender.getInstance().sendUpdateDeviceEvent(updateDevice);
		        		log.info("update device "+ipMacMap.first+" mac :"+mac);
		        	}
				} catch (Exception e) {
					log.error("cannot update device " +ipMacMap.first +" mac" );
				}
			}
		}
		log.info("==== update ip mac finished ====");
	}
}

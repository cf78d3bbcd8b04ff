/*
 * Discovers layer-2 links from a switch's bridge forwarding table over SNMP. discover() reads the
 * dot1d forwarding port and status tables, falls back to the dot1q per-VLAN tables when that
 * yields nothing, and groups learned MAC addresses by ifIndex into BridgeEntry objects held in a
 * Bridge. A non-empty Bridge is stored in the shared BridgeMemory under the device IP, and each
 * entry that resolves to one remote device becomes a link. configure() must run first because it
 * creates the memory, which terminate() later hands to three bridge algorithms.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm.BridgeAlgorithm;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm.PortMapping;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm.RootBridgeAnalysis;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm.SecondLevelBridgeDiscovery;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.networkManager.common.event.discovery.GetBridgeInfoEvent;
import ae.galdetor.arena.networkManager.db.dao.VlanDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

public class ArenaBridgeDiscovery extends LinkDiscoveryProtocol {

	public static final Log log = DiscoveryLog.log;

	/**
	 * Forwarding rows are used only when their status string equals this value; rows with any
	 * other or a missing status are skipped.
	 */
	private static final String learnedInterface = "3";
	
	/**
	 * Created in configure(), filled by discover() per device IP, and read by terminate() when
	 * building algorithm parameters.
	 */
	protected BridgeMemory memory;
	
	public ArenaBridgeDiscovery() {
	}
	
	public ArenaBridgeDiscovery(DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment, IpMac ipMac) {
		// Registers as the SAB protocol with single-depth discovery, for SNMP-enabled hosts as
		// getTargetHostType reports.
		super(SAB, discoveryJob, "Arena Bridge Discovery", networkEnvironment, ipMac, SINGLE_DEPTH);
	}

	/**
	 * Never returns null: every failure path returns an empty Bridge, which discover() treats as a
	 * cue to try the VLAN table.
	 */
	private Bridge getBridge() {
		Bridge ret = new Bridge();
		if (log.isDebugEnabled()) {
			log.debug("Retrieving indexed MAC addresses...");
		}
		
		Map<String, Integer> getParameters = new HashMap<String, Integer>();
		getParameters.put(Mib2.dot1dTpFdbPortOid.getValue(), Integer.valueOf(10));
		getParameters.put(Mib2.dot1dTpFdbStatusOid.getValue(), Integer.valueOf(10));
		GetBridgeInfoEvent event = new GetBridgeInfoEvent(device.getIpaddress(), device.getSysoid(), getParameters, getSnmpSettings(), getVlanIds());
		
		// The request must succeed before the walks below can read results from the same event.
		if(!SnmpManager.getInstance().sendDDERequest(event)){
			if (log.isErrorEnabled()) {
				log.error("Cannot get bridge information for device " + device.getIpaddress() + "!");
			}
			return ret;
		}

		
		// Keys are decimal-dotted MAC addresses and values are bridge port numbers; the status
		// walk is keyed the same way, so the two maps are joined by key.
		Map<String, String> indexedMac = SnmpManager.getInstance().walk(event, Mib2.dot1dTpFdbPortOid);
		
		if (indexedMac == null || indexedMac.isEmpty()) {
			if (log.isDebugEnabled()) {
				log.debug("Cannot retrieve mac table information for ["
						+ ipmac.first + "]");
			}
			return ret;
		}

		Map<String, String> indexedMacStatus = SnmpManager.getInstance().walk(event, Mib2.dot1dTpFdbStatusOid);
		// Only null aborts; an empty status map falls through, and then every row is skipped with
		// a warning.
		if (indexedMacStatus == null) {
			if (log.isWarnEnabled()) {
				log.warn("Unexpected result: no statuses found on device '" + device + "' while ports where successfully retrieved! Abort.");
			}
			return ret;
		}
		Set<Map.Entry<String, String>> indexedMacEntries = indexedMac.entrySet();
		String mac;
		Map<String, Integer> portIdIfIndexMap = new HashMap<String, Integer>();
		for (Map.Entry<String, String> entry : indexedMacEntries) {
			String decimalMAC = entry.getKey();
			mac = MACUtil.convertMacToHexFormat(decimalMAC);
			String status = indexedMacStatus.get(decimalMAC);
			if (status != null && status.equals(learnedInterface)) {
				String portId = entry.getValue();
				// Port 0 rows are skipped, so they never reach the ifIndex lookup.
				if (portId.equals("0")) {
					if (log.isDebugEnabled()) {
						log.debug("The entry '" + mac + "' ignored on " + device + " (index is 0; own mac address?)");
					}
					continue;
				}
				int ifIndex;
				// Caches the port to ifIndex translation so NetworkInterface.getIfIndex runs once
				// per port; a non-numeric port makes Integer.parseInt throw out of the method.
				if (portIdIfIndexMap.containsKey(portId)) {
					ifIndex = portIdIfIndexMap.get(portId);
				} else {
					ifIndex = NetworkInterface.getIfIndex(device, Integer.parseInt(portId));
					portIdIfIndexMap.put(portId, ifIndex);
				}
				// Groups MACs by ifIndex: three learned MACs on port 5 end up in one BridgeEntry
				// for that port's ifIndex.
				BridgeEntry be = ret.getEntry(ifIndex);
				if (be == null) {
					be = new BridgeEntry(device.getIpaddress(), ifIndex, new HashSet<String>());
					ret.add(be);
				}
				be.add(mac);
			} else {
				if (status == null && log.isWarnEnabled()) {
					log.warn("Ignored entry '" + mac + "': status not found on " + ipmac);
				} else if (status != null && !status.equals(learnedInterface) && log.isDebugEnabled()) {
					log.debug("Ignored entry '" + mac + "': (" + indexedMacStatus.get(decimalMAC) + ") is not a learned interface!");
				}
			}
		}
		return ret;
	}
	
	/**
	 * Same steps as getBridge but over the dot1q tables, whose keys carry a VLAN id in front of
	 * the MAC.
	 */
	private Bridge getVlanBridge() {
		Bridge ret = new Bridge();
		if (log.isDebugEnabled()) {
			log.debug("Retrieving indexed vlan MAC addresses...");
		}
		
		Map<String, Integer> getParameters = new HashMap<String, Integer>();
		getParameters.put(Mib2.dot1qTpFdbPortOid.getValue(), Integer.valueOf(10));
		getParameters.put(Mib2.dot1qTpFdbStatusOid.getValue(), Integer.valueOf(10));
		GetBridgeInfoEvent event = new GetBridgeInfoEvent(device.getIpaddress(), device.getSysoid(), getParameters, getSnmpSettings(), getVlanIds());
		
		if(!SnmpManager.getInstance().sendDDERequest(event)){
			if (log.isErrorEnabled()) {
				log.error("Cannot get vlan bridge information for device " + device.getIpaddress() + "!");
			}
			return ret;
		}
		Map<String, String> indexedMac = SnmpManager.getInstance().walk(event, Mib2.dot1qTpFdbPortOid);
		if (indexedMac == null || indexedMac.isEmpty()) {
			if (log.isDebugEnabled()) {
				log.debug("Cannot retrieve vlan mac table information for ["
						+ ipmac.first + "]");
			}
			return ret;
		}
		
		Map<String, String> indexedMacStatus = SnmpManager.getInstance().walk(event, Mib2.dot1qTpFdbStatusOid);
		
		if (indexedMacStatus == null) {
			if (log.isWarnEnabled()) {
				log.warn("Unexpected result: no statuses found on device '" + device + "' while ports where successfully retrieved! Abort.");
			}
			return ret;
		}
		Set<Map.Entry<String, String>> indexedMacEntries = indexedMac.entrySet();
		String mac;
		Map<String, Integer> portIdIfIndexMap = new HashMap<String, Integer>();
		for (Map.Entry<String, String> entry : indexedMacEntries) {
			String oid = entry.getKey();
			// the key starts with the vlan id, followed by the decimal MAC
			String decimalMAC = oid.substring(oid.indexOf(".")+1);
			mac = MACUtil.convertMacToHexFormat(decimalMAC);
			String status = indexedMacStatus.get(oid);
			if (status != null && status.equals(learnedInterface)) {
				String portId = entry.getValue();
				if (portId.equals("0")) {
					if (log.isDebugEnabled()) {
						log.debug("The entry '" + mac + "' ignored on " + device + " (index is 0; own mac address?)");
					}
					continue;
				}
				int ifIndex;
				if (portIdIfIndexMap.containsKey(portId)) {
					ifIndex = portIdIfIndexMap.get(portId);
				} else {
					ifIndex = NetworkInterface.getIfIndex(device, Integer.parseInt(portId));
					portIdIfIndexMap.put(portId, ifIndex);
				}
				BridgeEntry be = ret.getEntry(ifIndex);
				if (be == null) {
					be = new BridgeEntry(device.getIpaddress(), ifIndex, new HashSet<String>());
					ret.add(be);
				}
				be.add(mac);
			} else {
				if (status == null && log.isWarnEnabled()) {
					log.warn("Ignored entry '" + mac + "': status not found on " + ipmac);
				} else if (status != null && !status.equals(learnedInterface) && log.isDebugEnabled()) {
					log.debug("Ignored entry '" + mac + "': (" + indexedMacStatus.get(oid) + ") is not a learned interface!");
				}
			}
		}
		return ret;
	}
	
	/**
	 * Builds the VLAN list sent with each bridge request; VLANs with a null id are left out, no
	 * usable VLAN gives an empty array, and a non-numeric id makes Integer.parseInt throw.
	 */
	private int[] getVlanIds() {
		List<Vlan> vlans = VlanDAO.getInstance().getVlans(device);
		List<String> vlanIds = new ArrayList<String>();

		if (log.isDebugEnabled()) {
			log.debug("Found vlans for " + device + ": " + vlans);
		}
		for (Vlan vlan : vlans) {
			if (vlan.getVlanId() == null) {
				if (log.isDebugEnabled()) {
					log.debug("Cannot process vlan " + vlan.getName() + " for device " + device + ": vlan id is null");
				}
				continue;
			}

			vlanIds.add(vlan.getVlanId());
		}

		int[] ret = new int[vlanIds.size()];
		int i = 0;
		for (String vlanId : vlanIds) {
			ret[i++] = Integer.parseInt(vlanId);
		}
		return ret;
	}

	@Override
	public void discover() {

		// The VLAN table is read only when the plain forwarding table gives no entries.
		Bridge bridge = getBridge();
		if(bridge.size()==0){
			log.info("forwarding table size = 0, try to get vlan forwarding table");
			bridge = getVlanBridge();
			if(bridge.size()==0){
				log.info("vlan forwarding table size = 0, "+device.getIpaddress()+" not support forwarding mib");
			}
		}
		// Only a non-empty bridge is stored, so devices with no usable table leave no record in
		// memory.
		if (bridge.size() > 0) {
			memory.store(device.getIpaddress(), bridge);
		}
		
		for (BridgeEntry be : bridge) {
			// An unmatched entry first gets clearIfAddresses(); only if that returns true and the
			// entry is still unmatched is connectAP() tried, and an entry still unmatched
			// afterwards produces no link.
			if (!be.isMatched()) {
                if (log.isDebugEnabled()) {
                    log.debug("Port " + be.getPort() + " on [" + ipmac + "] has multiple MAC entries; checking device interfaces...");
                }
                if (be.clearIfAddresses() && !be.isMatched()) {
                    be.connectAP();
                }
                if (!be.isMatched()) {
                    if (log.isDebugEnabled()) {
                        log.debug(name + " dropped entry port '"
                                + be.getPort() + "' on [" + ipmac + "]: multiple devices seen on this interface.");
                    }
                    continue;
                } else {
                    if (log.isInfoEnabled()) {
                        log.info("Unique device found through snmp interfaces search: " + be.getRemoteDevice());
                    }
                }
			} else {
				// Entries already matched only need their remote device loaded before linking.
				be.loadRemoteDevice();
			}
			// A link is made only when a remote device was resolved, because linkDevices reads
			// that device's IP.
			if (be.getRemoteDevice() != null) {
				linkDevices(be,null);
			}
		}
		// Runs after all entries are processed, whether or not any link was created.
		setIpMacComplete();
	}

	/**
	 * When no remote ifIndex is given, the remote port is guessed with findRemotePort; if that
	 * finds none, the link is created with a null remote index.
	 */
	protected void linkDevices(BridgeEntry remote, Integer remoteIfIndex) {
		if (remoteIfIndex == null) {
			ISnmpInterface remoteIf = findRemotePort(remote.getRemoteDevice());
			remoteIfIndex = remoteIf == null ? null : Integer.valueOf(remoteIf.getIndex());
		}
		log.info("create link "+remote.getLocalIp()+" to device "+remote.getRemoteDevice().getIpaddress()+
				" port "+remoteIfIndex+" by arena bridge discovery");
		
		process(createLink(remote.getLocalIp(), remote.getPort(), remote.getRemoteDevice().getIpaddress(), remoteIfIndex));
	}


	/**
	 * Finds the only ethernet interface that is up on the {@code device},
	 * using the information in the db. There is no connectivity check!
	 * @param device the remote device
	 * @return the interface, or null if there is none or more than one
	 */
	public ISnmpInterface findRemotePort(Device device) {
		if (device.getSnmpInterfaces() == null || device.getSnmpInterfaces().size() == 0) {
			if (log.isDebugEnabled()) {
				log.debug(name +" found no interfaces on device: " + device);
			}
			return null;
		}
		ISnmpInterface ret = null;
		// Returns null as soon as a second up Ethernet interface appears: with interfaces A and B
		// both up, A is kept and B triggers the null return.
		for (Object o : device.getSnmpInterfaces()) {
            ISnmpInterface i = (ISnmpInterface) o;
            if (!NetworkInterface.isEthernetUp(i)) {
                continue;
            } else {
                if (ret != null) {
                    if (log.isDebugEnabled()) {
                        log.debug(name +" found more than 1 valid interface on device: " + device + ": ignored all");
                    }
                    return null;
                }
                ret = i;
            }
        }
		return ret;
	}

	public boolean validate() {
		// Delegates entirely to allow() from the base class.
		return allow();
	}

	public int getTargetHostType() {
		return SNMP_ENABLED_HOST;
	}

	public void terminate() {
		// Without an environment none of the algorithms can run, so the method returns before
		// reading memory.
		if (networkEnvironment.getEnvironment() == null) {
			log.error("Could not execute discovery algorithms.");
			return;
		}
		try  {

			Object[] params = BridgeAlgorithm.getParameters(discoveryJob, networkEnvironment, memory);
			
			// A null parameter array means nothing is left to analyse and no algorithm is created.
			if (params == null) {
				log.error("no need to run the algorithms.");
				return;
			}
			
			// All three algorithms share the same parameter array and run in this fixed order.
			BridgeAlgorithm[] algorithms = new BridgeAlgorithm[] {
				new SecondLevelBridgeDiscovery(params),
				new RootBridgeAnalysis(params),
				new PortMapping(params)
			};
			
			for (BridgeAlgorithm algorithm : algorithms) {
				if (log.isDebugEnabled()) {
					log.debug(algorithm.getName() + " started...");
				}
				
				// Each algorithm decides for itself whether to run; its start and finish are
				// logged either way.
				if (algorithm.shouldExecute()) {
					algorithm.execute();
				}
				
				if (log.isDebugEnabled()) {
					log.debug(algorithm.getName() + " finished.");
				}
			}
			
		} catch (Exception ex) {
			// An exception from any algorithm skips the ones after it, and is logged rather than
			// rethrown.
			log.error("Could not iterate algorithms.", ex);
		}
	}

	@Override
	public void configure(Object[] params) {
		super.configure(params);
		
		// A fresh memory on every configure call discards bridges stored by earlier discover()
		// calls.
		memory = new BridgeMemory();
	}
}

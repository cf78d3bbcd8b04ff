package ae.galdetor.arena.anm.server.discovery.explore.ipv6.protocol.ndp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMacList;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.anm.server.discovery.engine.manual.ManualDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.IPv6Mib;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.explore.protocol.IpNet2MediaDiscovery;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.IPv6Util;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.db.model.Event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Obtains the IP to MAC data from a SNMP agent and create devices. This
 * discovery protocol is executed in the context of a router.
 */
public class NeighborDiscoveryProtocol extends IpNet2MediaDiscovery {

	/**
	 * Public static bundle of all discovered IP-MAC pairs. Discovered IP-MAC
	 * entries will be added to this object.
	 */
	public static final IpMacList ipMacBase = new IpMacList();

	/**
	 * Key: IP, Value: VLAN ID & Provider IP pair
	 */
	public static final Map<String, SPair<Integer, String>> providers = new HashMap<String, SPair<Integer, String>>();

	/**
	 * Public constructor required for plug-in system
	 */
	public NeighborDiscoveryProtocol() {
		super();
	}

	/**
	 * Public constructor
	 * 
	 * @param discoveryJob
	 *            DiscoveryJob manager for this task
	 * @param networkEnvironment
	 *            Network environment info
	 * @param ipmac
	 *            IPv6-MAC address pair
	 * @param hops
	 *            Number of hops from the start host
	 */
	public NeighborDiscoveryProtocol(DiscoveryJob discoveryJob,
			NetworkEnvironment networkEnvironment, IpMac ipmac, int hops) {
		super(NEIGHBOR_DISCOVERY, discoveryJob, "Neighbor Discovery Protocol",
				networkEnvironment, ipmac, hops);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void discover() {
		// With process=true, entries go into the returned per-VLAN map as well as into ipMacBase
		// and providers.
		Map<Integer, IpMacList> ipMacsPerVlan = resolve(ipmac.first,
				true);
		// The entry is marked complete even when the walk failed and the method returns below.
		setIpMacComplete();
		if (ipMacsPerVlan == null) {
			if (log.isDebugEnabled())
				log.debug(name + " will stop now. No arp cache entries found!");
			return;
		}
		// Filter out some IPs
		IpMacList selected = new IpMacList();
		Set<Map.Entry<Integer, IpMacList>> ndpEntries = ipMacsPerVlan
				.entrySet();
		for (Map.Entry<Integer, IpMacList> entry : ndpEntries) {
			for (IpMac im : entry.getValue().getAll()) {
				select(im, selected);
			}
		}
		// At most one IP per MAC remains after select().
		for (IpMac im : selected.getAll())
			create(im.first, im.second);
	}

	/**
	 * Select a reliable IPv6:MAC node
	 * 
	 * @param im
	 *            New node
	 * @param selected
	 *            Accumulator to accept selected entries
	 */
	private void select(IpMac im, IpMacList selected) {
		// Only the first IP already stored for this MAC is compared, so each MAC keeps a single
		// entry.
		List<IpMac> sims = selected.seekIpMacsForMac(im.second);
		if (sims.size() == 0) {
			// New entry
			selected.create(im.first, im.second);
		} else {
			String current = sims.get(0).first;
			String found = im.first;
			// The IP is replaced only on an upgrade: global beats any non-global, and site beats
			// local. Otherwise the first IP seen stays.
			if ((IPv6Util.isGlobal(found) && !IPv6Util.isGlobal(current))
					|| (IPv6Util.isSite(found) && IPv6Util.isLocal(current)))
				(sims.get(0)).first = found;
		}
	}

	/**
	 * Resolves the mac to the given ip address
	 * 
	 * @param ipAddress
	 *            IPv6 address
	 * @return The mac address or null if the ip can't be resolved.
	 */
	public static String resolve(String ipAddress) {
		// Lookup order is the shared cache, then the local host's neighbor cache, then the
		// target's own cache. Each walk also grows ipMacBase, even when the address is not found.
		String mac = getMacAddress(ipMacBase, ipAddress);
		if (mac == null) {
			// Collect data from the local host (always)
			resolve(IPUtil.getLocalHostIp(), false);
			mac = getMacAddress(ipMacBase, ipAddress);
		}
		if (mac == null) {
			// Ask the address itself for its neighbor cache
			resolve(ipAddress, false);
			mac = getMacAddress(ipMacBase, ipAddress);
		}
		return mac;
	}

	/**
	 * Retrieves IPv6 to Media resolve mappings (neighbor cache)
	 * 
	 * @param deviceIp
	 *            Device IP from which the caches discovered
	 * @param process
	 *            Whether to also collect the entries into the returned map
	 * @return IP and MAC address pairs per VLAN, or null if the cache cannot
	 *         be retrieved from deviceIp
	 */
	private static Map<Integer, IpMacList> resolve(String deviceIp,
			boolean process) {
		Map<Integer, IpMacList> ipMacs = new HashMap<Integer, IpMacList>();
		// Get the cache table
		Map<String, String> physicalAddresses = SnmpManager.getInstance().walk(
				deviceIp,
				IPv6Mib.ipv6NetToMediaPhysAddressOid);
		if (physicalAddresses == null) {
			log.warn("Neighbor Discovery will stop now. Cannot retrieve cached"
					+ " neighbors from ip [" + deviceIp + "].");
			// null tells callers the walk failed. An empty table instead yields an empty map, as
			// does process=false.
			return null;
		}
		// Get VLAN and IP
		Set<Map.Entry<String, String>> indexes = physicalAddresses.entrySet();
		for (Map.Entry<String, String> entry : indexes) {
			String ifDotIp = entry.getKey();
			int dotIndex = ifDotIp.indexOf('.');
			String ip = ifDotIp.substring(dotIndex + 1);
			ip = IPv6Util.convertIpv6FromDecimalToIpV6Format(ip);
			String mac = MACUtil.formatMac(physicalAddresses.get(ifDotIp));
			// The text before the first dot is kept as the VLAN id. A non-numeric prefix throws
			// NumberFormatException.
			Integer vlanId = Integer.parseInt(ifDotIp.substring(0, dotIndex));
			// Add entry to the basket
			ipMacBase.create(ip, mac);
			// A later walk that reports the same IP overwrites the VLAN and device recorded here.
			providers.put(ip, new SPair<Integer, String>(vlanId, deviceIp));
			// Collect to the result set
			if (process) {
				if (!ipMacs.containsKey(vlanId)) {
					ipMacs.put(vlanId, new IpMacList());
				}
				ipMacs.get(vlanId).create(ip, mac);
			}
		}
		return ipMacs;
	}

	/**
	 * Check if the given IPv6 is alive or not
	 * 
	 * @param ip
	 *            The IPv6 to check
	 * @return true for reachable, false otherwise, null if unknown
	 */
	public static Boolean isAlive(String ip) {
		// Only addresses seen in some neighbor-cache walk have a provider. Others give null
		// (unknown) rather than false.
		SPair<Integer, String> objects = providers.get(ip);
		if (objects == null)
			return null;
		String reachable = SnmpManager.getInstance().get(objects.second,
				IPv6Mib.ipv6IfNetToMediaStateOid.getChildOid(
						objects.first + IPv6Util.toDecimal(ip)));
		if (reachable == null) {
			log.trace("Can't find the status of " + ip + " on "
					+ objects.second);
			return null;
		}
		// Only state 1 counts as reachable. Any other number gives false, and non-numeric text
		// throws NumberFormatException.
		if (Integer.parseInt(reachable) == 1)
			return true;
		else
			return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void discoveryByIpList(List<String> ipList) {
		// Unlike PingSweep, entries are used as given, without name resolution.
		Iterator<String> ipItr = ipList.iterator();
		while (ipItr.hasNext()) {
			String ip = ipItr.next();
			// if the device is reachable, process ...
			if (DiscoveryManager.getInstance().isAlive(ip, 100, 1)) {
				// Discover it
				if (log.isTraceEnabled())
					log.trace(name + " discovered " + ip);
				process(ip, null);
			}
			// if the device is unReachable, then append and send event
			else {
				DiscoveryEventSender
						.sendTrap(
								ip,
								Event.SEVERITY_WARNING,
								"Manual discovery is aborted due to the device "
										+ ip + " is unreachable.");
				if (log.isDebugEnabled())
					log.debug("Manual discovery could not contact device " + ip);
				((ManualDiscoveryManager) discoveryJob.getManager())
						.appendUnreachable(ip);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean validate() {
		// IPv6
		return IPv6Util.isValidIP(ipmac.first);
	}
}

package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of a Network segment. <br/>
 * When generating a network segment, its size is defined from its bridge tables and target mac addresses. 
 * Mac addresses can be exposed for external devices in placement algorithms
 */
public class NetworkSegment {
	/**
	 * The list of bridge tables contained in this segment
	 */
	private Set<Bridge> devices;
	
	/**
	 * The list of segment mac-addresses, without the ones resulted from the internal merge.
	 * The collaboration between this list and the one exposed to the internal refactor process
	 * is regulated by the advertisement and clear mechanisms
	 */
	private MacSet targets;
	
	/**
	 * For routers: the interfaces without known connected devices
	 */
	private Set<ISnmpInterface> snmpInterfaces = new HashSet<ISnmpInterface>();
	
	/**
	 * Size of the memory, based on the loaded devices
	 */
	private int size;
	
	/**
	 * Creates a network segment from a collection of devices and their respective bridge tables, discovered via SNMP.
	 * The devices have to belong to the exposed sub-net
	 * @param environment - the network environment strategy, of which this network segment is part of
	 * @param bridgeMemory - AbTopology
	 * @param devices - the list of devices, for which the respective bridge tables are to be generated
	 */
	public NetworkSegment(NetworkEnvironment environment, BridgeMemory bridgeMemory, Set<IDevice> devices) {
		this.devices = new HashSet<Bridge>();
		this.targets = new MacSet();
		// Only devices included in the network environment are considered
		for(IDevice device: devices) {
			// Devices outside the environment add neither a bridge nor a target.
			if(!environment.includes(device.getIpaddress())) {
				continue;
			}
			Bridge bridgeEntries = bridgeMemory.getBridgeEntries(device.getIpaddress());
			if(bridgeEntries != null) { 
				// Bridges are equal by device IP address, so a device listed twice is stored once.
				this.devices.add(bridgeEntries);
			}
			else {
				// Add empty address to targets, if the mac address is unknown
				targets.add(device.getMacaddress() == null ? "" : device.getMacaddress());
			}
			// Router interfaces are collected whether or not the router has a bridge table.
			if(device.getType()!=null && device.getType().equals(Device.ROUTER)) {
				findUnconnectedEthernetInterfaces(device);
			}
		}
		// The size is fixed here; merge later adds bridges and targets without updating it.
		this.size = this.devices.size() + this.targets.size();
		// Matching has to run first, because verifyTargets compares the number of targets after
		// the matches have been advertised into them.
		internalMatch();
		verifyTargets();
	}
	
	/**
	 * If all the segment members are still targets, the first bridge table with exactly one unmatched entry 
	 * is looked up, and its owner's mac address is removed from the targets.
	 */
	private void verifyTargets() {
		// This applies only when matching added no targets and removed none.
		if(targets.size() == size) {
			// We have isolated segments
			for(Bridge bridge: devices) {
				// One segment bridge table
				if(bridge.matches().size() == bridge.size() - 1) {
					// Owner mac address can now be found for the last remaining target
					String targ = DiscoveryManager.getInstance().resolve(bridge.getDevice());
					// Resolution may fail and give null, in which case the targets are left as
					// they are.
					if(targ != null) {
						targets.remove(targ);
					}
					// Only the first qualifying bridge, in hash order, is used.
					break;
				}
			}
		}
	}
	
	/**
	 * Finds Ethernet interfaces that are up and have no known devices connected, which should be related to a router
	 * @param device - the router device
	 */
	private void findUnconnectedEthernetInterfaces(IDevice device) {
		for(ISnmpInterface snmpInterface : device.getSnmpInterfaces()) {
			//the interface must be up and must not have a device connected to it
			if(NetworkInterface.isEthernetUp(snmpInterface) && EdgeDAO.getInstance().getEdgeByDeviceAndPortIndex(snmpInterface.getDevice(), snmpInterface.getIndex()) == null) {
				this.snmpInterfaces.add(snmpInterface);
			}
		}
	}

	// ---- API methods ----
	
	/**
	 * Performs merge between all currently held bridge tables, without adding a new one.
	 * The purpose of this method is to eliminate exterior matches and unify internally all matched mac addresses from single matched bridge entries,
	 * and is applied on a self-basis. 
	 * The merge operation is carried out as follows: Each bridge table is added as an observer to the set of the segment's mac addresses,
	 * and the whole set is then advertised to them. Matched bridge entries advertise their match back to the set.
	 */
	public void internalMatch() {
		// Register bridge entries from all segment devices
		for(Bridge bridgeEntries: devices) {
			// Observable ignores an observer that is already registered, so running this again
			// after merge does not register bridges twice.
			targets.addObserver(bridgeEntries);
		}
		// The whole target set is sent to every bridge, or null when the set is empty.
		targets.uncover();
	}
	
	/**
	 * Merges this segment with another external one. The two segments will have as direct result a union between 
	 * their bridge tables, with the match of the given bridge entry added to the targets. <br/>
	 * After the merger, the newly unified segment is internally matched again. 
	 * @param networkSegment - the segment to be merged with the current one
	 * @param bridgeEntry - the bridge entry whose match is added to the targets
	 */
	public void merge(NetworkSegment networkSegment, BridgeEntry bridgeEntry) {
		// The entry is expected to be matched; otherwise getMatch gives null and null is added.
		// This add notifies only the bridges already registered; the merged ones get the targets
		// through internalMatch.
		targets.add(bridgeEntry.getMatch());
		// Only the other segment's bridges are taken over, not its targets or its router
		// interfaces.
		devices.addAll(networkSegment.getDevices());
		internalMatch();
	}
	
	/**
	 * Reports the exposability status of this segment: a segment is exposable
	 * if and only if the number of targets is one less than the segment size.
	 * @return true, if this segment is exposable, false otherwise
	 */
	public boolean isExposable() {
		// True when exactly one member of the segment is not a target.
		if(targets.size() == size()-1) {
			return true;
		}
		return false;
	}
	/**
	 * Checks if a router has only one unconnected ethernet port, for which a connectivity edge must be generated
	 * @return if the router has its topology exposable or not
	 */
	public boolean isRouterExposable() {
		if(snmpInterfaces.size() == 1) {
			return true;
		}
		return false;
	}
	
	public ISnmpInterface getUnconnectedInterface() {
		// Throws NoSuchElementException when there is no unconnected interface; isRouterExposable
		// checks that there is exactly one.
		return snmpInterfaces.iterator().next();
	}
	
	/**
	 * Returns the list of devices for the current segment
	 * @return the collection of devices and respective bridge tables for the current segment
	 */
	public Set<Bridge> getDevices() {
		return devices;
	}
	
	/**
	 * Collects the bridge entries for a given device 
	 * @param ipAddress - the device for which the bridge entries are retrieved
	 * @return the list of bridge entries inside the given device, or null
	 */
	public Bridge getDeviceEntries(String ipAddress) {
		for(Bridge bridge: devices) {
			if(bridge.getDevice().equals(ipAddress)) {
				return bridge;
			}
		}
		return null;
	}

	/**
	 * Implements the size of the current segment
	 * @return the local size of the current segment
	 */
	public int size() {
		return size;
	}
	
	/**
	 * Implements the {@link Collection#contains(Object)} method for a network segment. A device or a bridge entry is contained by this network
	 * segment if and only if it is present in this segment. 
	 * @param object - the device whose presence is to be verified inside the current object
	 * @return true if the current network segment contains the requested device, false otherwise
	 */
	public boolean contains(Object object) {
		if(object instanceof String) {
			for(Bridge bridgeEntries: devices ) {
				// Bridge.equals with a String compares the device IP address.
				if(bridgeEntries.equals(object)) {
					return true;
				}
			}
			return false;
		}
		if(object instanceof BridgeEntry) {
			// An entry is contained when its local IP address belongs to one of the segment's
			// bridges.
			return contains(((BridgeEntry) object).getLocalIp());
		}
		if(object instanceof Bridge) {
			return devices.contains(object);
		}
		return false;
	}

	/**
	 * Getter for this object's target mac addresses
	 * @return the target mac address records as a mac set
	 */
	public MacSet getTargets() {
		return targets;
	}
}

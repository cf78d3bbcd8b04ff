package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters.BridgeEntrySizeFilter;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters.ContaineeFilter;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters.IBridgeMemoryFilter;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters.PortFilter;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Representation of a switch in the network topology.
 * Consists of bridge entries. Has to be a {@link Set} to avoid duplicate bridge entries.
 */
public class Bridge extends HashSet<BridgeEntry> implements Observer {
	/**
	 * Log instance
	 */
	private static final Log log = DiscoveryLog.log;
	// ----
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates a new bridge table from this object's bridge entries, based on a BridgeMemoryFilter.
	 * @param filter - the criteria for filtering bridge entries
	 * @return the new bridge table
	 */
	public Bridge subset(IBridgeMemoryFilter filter) {
		// The new bridge holds the same entry objects, not copies, so clearing an entry taken from
		// the subset also changes it in this bridge.
		Bridge subBridge = new Bridge();
		for(BridgeEntry entry: this) {
			if(filter.select(entry)) {
				subBridge.add(entry);
			}
		}
		return subBridge;
	}
	
	/**
	 * Checks whether the bridge entries of this object belong to more than one local IP address.
	 * @return 
	 * 		true if there are bridge entries with different local IP addresses;
	 * 		false otherwise (all bridge entries have the same local IP address)
	 */
	protected boolean isMixed() {
		// An empty bridge or one with a single entry cannot mix IP addresses, and first() would
		// throw on an empty one.
		if(size() < 2) {
			return false;
		}
		String ipAddress = first().getLocalIp();
		for(BridgeEntry entry: this) {
			if(!entry.getLocalIp().equals(ipAddress)) {
				return true;
			}
		}
		return false;
	}

	@Override
	/**
	 * Checks if this Bridge memory instance contains a specific bridge entry, 
	 * taking into account matches from other bridge entries
	 */
	public boolean contains(Object elem) {
		if(size() == 0) {
			return false;
		}
		// Bridge entries
		if(elem instanceof BridgeEntry) {
			BridgeEntry entry = (BridgeEntry) elem;
			// The device's own mac address is resolved once, from the IP address of the first
			// entry; the bridge is known to be non-empty here.
			String localMac = DiscoveryManager.getInstance().resolve(getDevice());
			nextMac:
			for(String macAddress: entry) {
				for(BridgeEntry localEntry: this) {
					if(localEntry.contains(macAddress)) {
						continue nextMac;
					}
				}
				// Held by no local entry: only the device's own mac address may be missing
				if(!macAddress.equals(localMac)) {
					return false;
				}
			}
			// Reached when every mac address of the entry was found, or was the device's own mac
			// address, which never makes the result false; an entry with no mac addresses also
			// gives true.
			return true;
		}
		// Single mac address
		else if(elem instanceof String) {
			// A single mac address counts only when exactly one entry holds it; if two or more
			// entries hold it, the result is false.
			if(subset(new ContaineeFilter(elem)).size() == 1) {
				return true;
			}
			return false;
		}
		// Any other type falls back to plain hash-set membership.
		return super.contains(elem);
	}
	
	/**
	 * Returns the local IP address of the first bridge entry - the device's IP address.
	 * @return the IP address of this bridge table owner
	 */
	public String getDevice() {
		if(size() < 1) {
			// An empty bridge reports an empty device address, which toString and hashCode then
			// rely on.
			return "";
		}
		return first().getLocalIp();
	}

	/**
	 * Return the first element of the bridge entry list.
	 * @return the first bridge entry in the list
	 */
	public BridgeEntry first() {
		// HashSet has no order, so "first" is an arbitrary entry. On an empty bridge, next()
		// throws NoSuchElementException.
		return iterator().next();
	}
	
	/**
	 * Removes from each bridge entry of this table the mac addresses of the entries of the given bridge
	 * that contain it.
	 * @param bridge - a set of bridge entries, defining currently matched mac addresses
	 * @return the bridge entries of this table that are matched after the operation
	 */
	public Bridge clear(Bridge bridge) {
		Bridge newMatches = new Bridge();
		// We iterate over all unmatched local bridge entries, and try to see if they contain target mac.
		for(BridgeEntry entry: this) {
			// Entries are changed in place. Each removal notifies the entry, which recomputes its
			// matched flag, so isMatched below reflects the clearing.
			entry.clear(bridge.subset(new ContaineeFilter(entry)));
			if(entry.isMatched()) {
				newMatches.add(entry);
			}
		}
		return newMatches;
	}

	/**
	 * Removes the given mac-address from the first unmatched bridge entry containing it. 
	 * That bridge entry is returned.
	 * @param macAddress - the mac-address to be removed from the bridge entries
	 * @return the bridge entry, from which the mac-address was removed, or null
	 */
	public BridgeEntry clear(String macAddress) {
		for(BridgeEntry entry: this) {
			// Matched entries are skipped so their single match is kept; with several candidates,
			// the one found first in hash order is cleared.
			if(entry.contains(macAddress) && !entry.isMatched()) {
				// Remove mac address from bridge entry
				entry.clear(macAddress);
				return entry;
			}
		}
		return null;
	}
	
	/**
	 * Finds in a list of bridge entries the entry containing the indicated port number. 
	 * @param port - the port number, whose entry is to be searched
	 * @return the {@link BridgeEntry} found; null if there is no bridge entry containing the port
	 */
	public BridgeEntry getEntry(int port) {
		Bridge bridge = subset(new PortFilter(port));
		if(bridge.size() == 0) {
			return null;
		}
		if(bridge.size() > 1 && log.isDebugEnabled()) {
			log.debug("Multiple bridge entries found for port "+port+": "+bridge);
		}
		// With several entries for the port, an arbitrary one is returned.
		return bridge.first();
	}
	
	/**
	 * Two bridge tables are equal if and only if they have the same owner snmpDevice IP address
	 * @param obj - the Bridge object to be compared to
	 * @return 
	 * 		true if {@code obj} has as owner the same device as the tested object;
	 * 		false otherwise.
	 */
	@Override
	public boolean equals(Object obj) {
		// Only the first entry's IP address is compared, and a String argument is compared with it
		// directly. An empty bridge on either side, or a null argument, throws and ends in the
		// last catch, so the result is false.
		String localIpAddress = "";
		try {
			localIpAddress = first().getLocalIp();
			if(obj instanceof String) {
				return localIpAddress.equals(obj);
			}
			return ((Bridge) obj).first().getLocalIp().equals(localIpAddress);
		}
		catch(ClassCastException cce) {
			log.error("Cannot cast " + obj.getClass() + " into " + Bridge.class + "!", cce);
		}
		catch(IndexOutOfBoundsException ioebe) {
			log.error("Bridge entry list is empty: " + obj, ioebe);
		}
		catch(RuntimeException re) {
			log.error("Error occured: " + obj, re);
		}
		return false;
	}
	
	@Override
	/**
	 * Uses the device's IP address hash code as hash code
	 */
	public int hashCode() {
		// Equal bridges share the device IP address, so this agrees with equals; an empty bridge
		// hashes like the empty string.
		return getDevice().hashCode();
	}
	
	/**
	 * Reports on the currently managed bridge table's instances, matches, and submitted ones.
	 * @return a selection of bridge entries, regarded as currently "matched"
	 */
	public Bridge matches() {
		return subset(new BridgeEntrySizeFilter(1));
	}

	/**
	 * Returns all the mac addresses from all the conclusively matched members of a target set.
	 */
	public Set<String> getMatchedTargets() {
		Set<String> macAddresses = new HashSet<String>();
		for(BridgeEntry entry: this) {
			if(entry.isMatched()) {
				// getMatch is non-null only for matched entries, so no null is collected.
				macAddresses.add(entry.getMatch());
			}
		}
		return macAddresses;
	}
	
	/**
	 * Updates all the bridge entries, showing their mac-address set has been changed, based on an event - 
	 * advertisement, claiming that a mac-address, currently held in some unmatched bridge entry, 
	 * has been matched in another bridge memory object.  
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void update(Observable observable, Object object) {
		// Bridges only observe mac sets, so the observable is always cast to MacSet.
		MacSet matches = (MacSet) observable;
		if(object != null) {
			// Single mac address is being advertised
			if(object instanceof String) {
				String macAddress = (String) object;
				Observer observer = matches.getAdvertiser(macAddress);
				// Exclude advertiser
				if(observer == null || !observer.equals(this)) {
					unfit(matches, macAddress);
				}
			}
			// Set of mac addresses is being advertised
			else if(object instanceof Set<?>){
				// The loop works on a copy because unfit may advertise into the same set, for
				// example the set passed by MacSet.uncover, and that would change it during
				// iteration. Sets that are not HashSets fail this cast.
				Set<String> macAddresses = (Set<String>) ((HashSet<String>) object).clone();
				for(String macAddress: macAddresses) {
					unfit(matches, macAddress);
				}
				// Discover external matches
				advertiseAll(matches);
			}
		}
		// First event propagation
		else {
			// A null argument comes from a notification of a mac set to which no mac address has
			// been added yet.
			advertiseAll(matches);
		}
	}
	
	/**
	 * Performs the following sequence of actions:
	 * <ul>
	 * 		<li>Removes the mac address from an unmatched bridge entry containing it</li>
	 * 		<li>If the entry is matched after removal, advertise this entry's mac address to other bridge memories</li>
	 * </ul>
	 * @param macAddress - the mac address to be removed from the bridge entries
	 */
	private void unfit(MacSet matches, String macAddress) {
		BridgeEntry entry = clear(macAddress);
		// Entry cleared
		if(entry != null) {
			if(entry.isMatched()) {
				// Advertising adds the match to the shared set and notifies every observer; this
				// bridge is registered as the advertiser, so it ignores that notification.
				matches.advertise(entry.getMatch(), this);
			}
		}
	}
	
	/**
	 * Advertise all matched bridge entries' mac addresses to the segment memories
	 */
	private void advertiseAll(MacSet matches) {
		for(BridgeEntry entry: subset(BridgeMemory.matchedFilter)) {
			matches.advertise(entry.getMatch(), this);
		}
	}
	
	/**
	 * Scans the bridge entry list, collecting the interface of each bridge entry
	 * @return the set of the bridge entries' interfaces
	 */
	public Set<ISnmpInterface> getInterfaces() {
		Set<ISnmpInterface> nics = new HashSet<ISnmpInterface>();
		for(BridgeEntry entry: this) {
			// Each entry yields one interface from its IP address and port, and equal interfaces
			// collapse in the set.
			nics.add(new NetworkInterface(entry.getLocalIp(), entry.getPort()).getSnmpInterface());
		}
		return nics;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if(size() == 0) {
			return "(empty bridge entry list)";
		}
		StringBuilder buffer = new StringBuilder(getDevice()).append(":\n");
		for(BridgeEntry entry: this) {
			buffer.append(entry.toString()).append('\n');
		}
		return buffer.toString();
	}
	
}

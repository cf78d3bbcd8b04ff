package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab;

import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters.BridgeEntrySizeFilter;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters.IBridgeMemoryFilter;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters.MatchingFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Represents an AbTopology: a set of mappings between port numbers and mac addresses.  
 * The object's data structure is a map where the keys are switch ip and the values is a Bridge object.
 */
public class BridgeMemory {
	/**
	 * Data structure where bridges are stored based on switch ip.
	 */
	private Map<String, Bridge> memory;
	
	/**
	 * Matched filter
	 */
	public static MatchingFilter matchedFilter = new MatchingFilter(true);
	
	/**
	 * Unmatched filter 
	 */
	public static MatchingFilter unmatchedFilter = new MatchingFilter(false);
	
	/**
	 * Default constructor for the class.
	 */
	public BridgeMemory() {
		// Keys are device IP addresses; each one maps to exactly one bridge.
		memory = new HashMap<String,Bridge>();
	}
	
	/**
	 * Stores an ip and a bridge object (1 to 1)
	 * @param ipAddress
	 * @param bridge
	 */
	public void store(String ipAddress, Bridge bridge) {
		// A bridge stored earlier for the same IP address is replaced.
		memory.put(ipAddress,bridge);
	}
	
	/**
	 * Retrieves all the available bridge entries.
	 * @param ipAddress
	 * @return Bridge 
	 * 		A Bridge object.
	 */
	public Bridge getBridgeEntries(String ipAddress) {
		return memory.get(ipAddress);
	}
	
	/**
	 * Retrieves available devices from the memory.
 	 * @return
 	 * 		List of Devices.
	 */
	public Set<String> getDevices() {
		 // This is the map's live key view; removing from it removes the stored bridges.
		 return memory.keySet();
	}
	
	/**
	 * Retrieves unmatched ports of a device.
	 * @param ipAddress
	 * @return Bridge
	 * 		List of unmatched ports.
	 */
	public Bridge getUnmatchedPorts(String ipAddress) {
		// An IP address without a stored bridge throws NullPointerException here.
		return memory.get(ipAddress).subset(unmatchedFilter);
	}

	/**
	 * Retrieves matched ports of a device.
	 * @param ipAddress
	 * @return Bridge
	 * 		List of matched ports.
	 */
	public Bridge getMatchedPorts(String ipAddress) {
		return memory.get(ipAddress).subset(matchedFilter);
	}
	
	/**
	 * Looks for new candidate ports matches between the source and given target which have the same mac addresses.
	 * @param ipAddress - Physical source from which the candidate ports are retrieved.
	 * @param matchedPorts - Given ports which are matched in another device.
	 * @return the newly matched ports
	 */
	public Bridge match(String ipAddress, Bridge matchedPorts) {
		// The unmatched subset shares entries with the stored bridge, so the clearing changes the
		// stored entries.
		return getUnmatchedPorts(ipAddress).clear(matchedPorts);
	}
	
	/**
	 * Retrieves the unmatched ports form all devices in the memory.
	 * @return List of devices accompanying the unmatched ports.
	 */
	public Set<Bridge> getUnmatchedPorts() {
		Set<Bridge> bridges = new HashSet<Bridge>();
		for(String device: memory.keySet()) {
			Bridge unmatched = getUnmatchedPorts(device);
			if(unmatched.size() > 0) {
				// Empty subsets are skipped. Bridges are equal by device IP address, so each
				// device appears at most once.
				bridges.add(unmatched);
			}
		}
		return bridges;
	}

	/**
	 * Looks for a {@link BridgeEntry} outside the current subnet which contains the remaining mac address from a {@link NetworkSegment} object.
	 * For running the match, bridge entries with the size of the segment are considered.
	 * The match is considered successful when such a bridge entry is matched after removing the segment's targets.
	 * @param networkSegment - the subnet which has to be matched to an outside {@link BridgeEntry} object
	 * @return the matching {@link BridgeEntry}
	 */
	public BridgeEntry externalMatch(NetworkSegment networkSegment) {
		IBridgeMemoryFilter bridgeEntrySizeFilter = new BridgeEntrySizeFilter(networkSegment.size());
		for(Map.Entry<String, Bridge> device: memory.entrySet()) {
			// Look for potential matches in the outside segments
			if(!networkSegment.contains(device.getKey())) {
				Bridge potentialMatches = device.getValue().subset(bridgeEntrySizeFilter);
				// Potential target bridge table set identified
				for(BridgeEntry entry: potentialMatches) {
					// Must clear all the remaining targets! 
					entry.clear(networkSegment.getTargets());
					if(entry.isMatched()) {
						// The first entry that becomes matched is returned, in hash-map order.
						return entry;
					}
				}
			}
		}
		return null;
	}
}

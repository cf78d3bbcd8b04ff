/*
 * Matches forwarding entries by working backwards from MAC addresses seen in non-exposable
 * segments. execute drains the segment queue, and for each segment and each unmatched bridge
 * outside it, tribunal checks every entry against each segment bridge whose device MAC the entry
 * lists. investigate collects the entries passing a ContaineeFilter built from that entry,
 * following remote devices recursively through memory. sentence then matches and links the entry
 * when the collected entries account for all of its addresses.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.Bridge;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.NetworkSegment;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters.ContaineeFilter;

import java.util.Set;

public class RootBridgeAnalysis extends BridgeAlgorithm {

	private Set<Bridge> unmatched;
	
	public static final String name = "Root Bridge Analysis";

	public RootBridgeAnalysis(Object[] parameters) {
		super(parameters);
		unmatched = memory.getUnmatchedPorts();
		shouldExecute = unmatched.size() > 0;
	}

	@Override
	public void execute() throws Exception {
		NetworkSegment community;
		// poll empties the queue, so any other algorithm holding this same queue instance finds it
		// empty afterwards.
		while (!nonExposableNetworkSegments.isEmpty()) {
			community = nonExposableNetworkSegments.poll();
			for (Bridge victims : unmatched) {
				if (community.contains(victims)) continue;
				tribunal(victims, community);
			}
		}
	}
	
	private void tribunal(Bridge victims, NetworkSegment community) {
		for (BridgeEntry victim : victims) {
			ContaineeFilter detective = new ContaineeFilter(victim);
			for (Bridge suspects : community.getDevices()) {
				String suspectMacAddress = DiscoveryManager.getInstance().resolve(suspects.getDevice());
				if (victim.contains(suspectMacAddress)) {
					Bridge witnesses = new Bridge();
					investigate(detective, witnesses, suspects);
					sentence(suspects, witnesses, victim);
				}
			}
		}
	}
	
	private void sentence(Bridge suspects, Bridge witnesses, BridgeEntry victim) {
		// try to link with that entry
		String suspectMacAddress = DiscoveryManager.getInstance().resolve(suspects.getDevice());
		// check that suspect was not accounted to that mac address already
		if ((witnesses.size() == victim.size() - 1 && !witnesses.contains(suspectMacAddress)) ||
				(witnesses.size() == victim.size() && witnesses.contains(suspectMacAddress))) {
			victim.makeMatch(suspectMacAddress);
			if (log.isDebugEnabled()) 
				log.debug("Found new link through L2B (crime analysis): " + victim.getLocalIp() + " --> " + victim.getRemoteDevice());
			
			String victimMacAddress = DiscoveryManager.getInstance().resolve(victim.getLocalIp());
			BridgeEntry criminal = null;
			
			for (BridgeEntry suspect : suspects) {
				if (suspect.contains(victimMacAddress)) {
					criminal = suspect;
					break;
				}
			}
			
			// The remote port is the suspect entry that lists the victim device's MAC; if none
			// does, the link is made with a null port.
			Integer remotePort = criminal == null ? null : criminal.getPort();
			log.info("create link " + victim.getLocalIp() + " to device " + victim.getRemoteDevice().getIpaddress() + " port " + remotePort + " by root bridge analysis");
			
			linkDevices(victim, remotePort);
		}
	}
	
	private void investigate(ContaineeFilter detective, 
			Bridge witnesses, Bridge suspects) {
		// Witnesses are added before recursing, so the cycle check below also sees entries found
		// at this level.
		Bridge moreWitnesses = suspects.subset(detective);
		if (moreWitnesses.size() > 0) {
			witnesses.addAll(moreWitnesses);
			for (BridgeEntry witness : moreWitnesses) {
				if (witness.getRemoteDevice() == null) continue;
				String device = witness.getRemoteDevice().getIpaddress();
				// avoid cycles
				boolean exists = false;
				// A device that already owns a collected entry has been visited, so it is not
				// expanded again, which stops endless recursion around loops.
				for (BridgeEntry knownWitness : witnesses) {
					if (knownWitness.getLocalIp().equals(device)) {
						exists = true;
						break;
					}
				}
				if (exists) continue;
				// Devices without bridge entries in memory end that branch of the search.
				Bridge potentialSuspects = memory.getBridgeEntries(device);
				if (potentialSuspects != null)
					investigate(detective, witnesses, potentialSuspects);
			}
		}
	}

	@Override
	public String getName() {
		return name;
	}
}

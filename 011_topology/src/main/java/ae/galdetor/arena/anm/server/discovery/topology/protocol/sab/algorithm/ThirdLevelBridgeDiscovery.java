/*
 * Pairs up leftover unmatched bridge ports by address tables. For each entry of each unmatched
 * bridge, it looks for another device's bridge that contains that entry. When it finds one, it
 * marks both sides as matched with each other's resolved MAC address. It then asks the base class
 * to link the two devices, using the remote entry's port. The entries it marks are objects held in
 * the memory's unmatched set, so the set is changed while it is being walked.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.Bridge;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;

import java.util.HashSet;
import java.util.Set;

public class ThirdLevelBridgeDiscovery extends BridgeAlgorithm {
    public ThirdLevelBridgeDiscovery(Object[] parameters) {
        super(parameters);
    }

    /** {@inheritDoc} */
    @Override
    public void execute() {

        Set<Bridge> unmatched = memory.getUnmatchedPorts();
        // The outer loops walk the memory's own set, and findMatch searches this copy; both hold
        // the same Bridge objects.
        Set<Bridge> copy = new HashSet<Bridge>(unmatched);
        for (Bridge bridge : unmatched) {
            for (BridgeEntry bridgeEntry : bridge) {
                Bridge match = findMatch(copy, bridgeEntry);
                if (match != null) {
                    createLink(match, bridgeEntry);
                }
            }
        }
    }

    /**
     * @param unmatched
     * @param entry
     * @return the matching bridge.
     */
    private Bridge findMatch(Set<Bridge> unmatched, BridgeEntry entry) {
        for (Bridge bridge : unmatched) {
            // Skips the bridge whose device equals the entry's local IP, so an entry is never
            // matched to its own device.
            if (!entry.getLocalIp().equals(bridge.getDevice())) {
                // The first bridge found in hash order wins, even if other bridges would also
                // match.
                if (bridge.contains(entry)) {
                    return bridge;
                }
            }
        }
        return null;
    }

    /**
     * @param bridge
     * @param bridgeEntry
     */
    private void createLink(Bridge bridge, BridgeEntry bridgeEntry) {
        // The local entry is marked before the remote lookup, so it keeps this match even when no
        // remote entry is found below.
        bridgeEntry.makeMatch(DiscoveryManager.getInstance().resolve(
                bridge.getDevice()));
        
        String localMac = DiscoveryManager.getInstance().resolve(bridgeEntry.getLocalIp());
        
        BridgeEntry remoteBridgeEntry = findRemoteMatch(bridge, localMac);
        if (remoteBridgeEntry == null) {
            log.warn("No remote bridge entry found for " + bridgeEntry + " in " + bridge);
            return;
        }
        remoteBridgeEntry.makeMatch(localMac);
        
        // Here the remote side comes from the matched entry's port and is passed straight to
        // linkDevices.
        int remoteIfIndex = remoteBridgeEntry.getPort();
        if (log.isInfoEnabled()) {
            log.info("New link found through L3B search: " + bridgeEntry + " -- > "
                    + remoteBridgeEntry);
        }

        linkDevices(bridgeEntry, remoteIfIndex);
    }

    private BridgeEntry findRemoteMatch(Bridge bridge, String macAddress) {
        for (BridgeEntry entry : bridge) {
            if (entry.contains(macAddress)) {
                return entry;
            }
        }
        return null;
    }


    /** {@inheritDoc} */
    @Override
    public String getName() {
        return "L3B";
    }
}

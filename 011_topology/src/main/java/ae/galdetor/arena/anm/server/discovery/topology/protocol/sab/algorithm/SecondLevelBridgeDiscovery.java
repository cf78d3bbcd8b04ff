package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.algorithm;

import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.Bridge;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.NetworkSegment;
import ae.galdetor.arena.networkManager.db.dao.EdgeDAO;

/**
 * <p>SecondLevelBridgeDiscovery class.</p>
 */
public class SecondLevelBridgeDiscovery extends BridgeAlgorithm {

    /** Constant <code>name="Second Level Bridging"</code> */
    public static final String name = "Second Level Bridging";

	/**
	 * <p>Constructor for SecondLevelBridgeDiscovery.</p>
	 *
	 * @param parameters an array of {@link java.lang.Object} objects.
	 */
	public SecondLevelBridgeDiscovery(Object[] parameters) {
		super(parameters);
        // The base constructor must fill exposableNetworkSegments first; with no exposable segment
        // the algorithm is flagged not to run.
        shouldExecute = !exposableNetworkSegments.isEmpty();
	}

    /** {@inheritDoc} */
    @Override
    public void execute() throws Exception {
        // Each pass removes one segment from the queue. A segment with no match, or whose match
        // lacks a remote device, is dropped and not retried.
        while (!exposableNetworkSegments.isEmpty()) {
            NetworkSegment networkSegment = exposableNetworkSegments.poll();

            // A null result means no bridge entry matches this segment, so nothing is linked for
            // it.
            BridgeEntry bridgeEntry = memory.externalMatch(networkSegment); // can be null
            if (bridgeEntry != null) {
                // handle case that remote device for new link is missing
                if (bridgeEntry.getRemoteDevice() == null) {
                    log.info("L2B miss: remote device with mac address: '" + bridgeEntry.getMatch()
                            + "' not found for new link with device '" + bridgeEntry.getLocalIp() + "' on port "
                            + bridgeEntry.getPort() + "!");
                    // The segment has already been polled, so skipping here discards it for the
                    // rest of this run.
                    continue;
                }
                // process match
                processMatch(bridgeEntry, networkSegment);
            }
        }
    }

	/**
	 * Process the correct match
	 *
	 * @param bridgeEntry
	 *            the correct match
	 * @param remoteNetworkSegment a {@link ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.NetworkSegment} object.
	 */
	private void processMatch(BridgeEntry bridgeEntry, NetworkSegment remoteNetworkSegment) {
        if (log.isInfoEnabled()) {
            log.info("New link discovered by L2B: " + bridgeEntry.getLocalIp() + " --> "
                    + bridgeEntry.getRemoteDevice() );
        }

        // This lookup runs before the link is created, and the segment is merged only after
        // linking. A null result means the entry lies in no non-exposable segment, so no merge
        // happens.
        NetworkSegment nonExposableNetworkSegment = belongsTo(nonExposableNetworkSegments, bridgeEntry);
        Bridge unmatchedRemotePorts = memory.getUnmatchedPorts( // contains matching / unmatched ports for a 
        		bridgeEntry.getRemoteDevice().getIpaddress()); // bridged device

        // determine port for the remote device; if no unmatched port is left, link without a remote port
        // unless the edge already exists
        if (unmatchedRemotePorts.size() == 0) {
            if (EdgeDAO.getInstance().getEdgeBySourceAndTarget(bridgeEntry.getLocalIp(),
                    bridgeEntry.getRemoteDevice().getIpaddress())
                    != null) { // edge already found
                if (log.isDebugEnabled()) {
                    log.debug("Link discovered by L2B (already found): " + bridgeEntry.getLocalIp() + " --> "
                            + bridgeEntry.getRemoteDevice());
                }
            } else {
                createLink(bridgeEntry, -1);
            }
        } else {
            // Only the first unmatched remote port is used, even when several remain.
            createLink(bridgeEntry, unmatchedRemotePorts.first().getPort());
        }

        // The segment is taken out of the non-exposable set before the merge, so it is not matched
        // again as non-exposable. It is then handed to appendNetworkSegment.
        if (nonExposableNetworkSegment != null) {
            nonExposableNetworkSegments.remove(nonExposableNetworkSegment);
            remoteNetworkSegment.merge(nonExposableNetworkSegment, bridgeEntry);
            appendNetworkSegment(nonExposableNetworkSegment);
        }
	}


	/**
	 * Create a physical link between two devices
	 *
	 * @param bridgeEntry
	 *            used to configure the link in the physical view
	 * @param remoteBasePort
	 *            port on the remote device
	 */
	private void createLink(BridgeEntry bridgeEntry, int remoteBasePort) {
        // -1 is the marker for "no remote port known".
        if (remoteBasePort == -1 && log.isDebugEnabled()) {
            log.debug("No port found for link: " + bridgeEntry.getLocalIp() + " --> "
                    + bridgeEntry.getRemoteDevice());
        }

		// A -1 port yields a null ifIndex, so linkDevices receives null rather than a port-derived
		// index.
		Integer remoteIfIndex = remoteBasePort == -1 ? null : NetworkInterface.getIfIndex(bridgeEntry
                .getRemoteDevice(), remoteBasePort);

		log.info("create link " + bridgeEntry.getLocalIp() + " to device" + bridgeEntry.getRemoteDevice().getIpaddress() + " port " + remoteIfIndex + " by second level bridge discovery");
        linkDevices(bridgeEntry, remoteIfIndex);
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return name;
	}

}

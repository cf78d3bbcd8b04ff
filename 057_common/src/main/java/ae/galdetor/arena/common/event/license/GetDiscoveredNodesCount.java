package ae.galdetor.arena.common.event.license;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The number of discovered devices.
 */
public class GetDiscoveredNodesCount extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private int discoveredNodeCount;

	public int getDiscoveredNodeCount() {
		return discoveredNodeCount;
	}

	public void setDiscoveredNodeCount(int discoveredNodeCount) {
		this.discoveredNodeCount = discoveredNodeCount;
	}
}

package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Whether auto discovery runs.
 */
public class GetDiscoveryStatusEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean discoveryRunning;

	public boolean isDiscoveryRunning() {
		return discoveryRunning;
	}

	public void setDiscoveryRunning(boolean discoveryRunning) {
		this.discoveryRunning = discoveryRunning;
	}
}

package ae.galdetor.arena.networkManager.common.event.graphing;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.IDevice;

import java.util.Set;

/**
 * Asks the topology graph for the parts of the network cut off from its core: the result is a
 * List of device Sets (segments of two or more devices); lone devices come back as satellites.
 */
public class GetUnconnectedNetworkSegments extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Set<IDevice> satellites;

	public Set<IDevice> getSatellites() {
		return satellites;
	}

	public void setSatellites(Set<IDevice> satellites) {
		this.satellites = satellites;
	}
}

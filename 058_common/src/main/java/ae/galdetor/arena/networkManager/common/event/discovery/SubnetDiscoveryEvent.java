package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Discovers the subnets with these ids again; the result is true when scheduled.
 */
public class SubnetDiscoveryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Integer> subnetId;

	public SubnetDiscoveryEvent() {
	}

	public SubnetDiscoveryEvent(List<Integer> subnetId) {
		this.subnetId = subnetId;
	}

	public List<Integer> getSubnetId() {
		return subnetId;
	}

	public void setSubnetId(List<Integer> subnetId) {
		this.subnetId = subnetId;
	}
}

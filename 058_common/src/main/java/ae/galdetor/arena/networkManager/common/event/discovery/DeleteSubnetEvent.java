package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.List;

/**
 * Tells the clients and the other modules that discovery deleted these subnets with their devices.
 */
public class DeleteSubnetEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Subnet> subnets;

	public DeleteSubnetEvent() {
	}

	public DeleteSubnetEvent(List<Subnet> subnets) {
		this.subnets = subnets;
	}

	public List<Subnet> getSubnets() {
		return subnets;
	}

	public void setSubnets(List<Subnet> subnets) {
		this.subnets = subnets;
	}
}

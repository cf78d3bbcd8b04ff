package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import java.util.List;

/**
 * Subnets to delete with their devices; answers when done.
 */
public class DeleteSubnetSyncEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Subnet> subnets;

	public DeleteSubnetSyncEvent() {
	}

	public DeleteSubnetSyncEvent(List<Subnet> subnets) {
		this.subnets = subnets;
	}

	public List<Subnet> getSubnets() {
		return subnets;
	}

	public void setSubnets(List<Subnet> subnets) {
		this.subnets = subnets;
	}
}

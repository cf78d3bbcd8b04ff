package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import java.util.List;

/**
 * All subnets.
 */
public class GetAllSubnetsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Subnet> allSubnets;

	public List<Subnet> getAllSubnets() {
		return allSubnets;
	}

	public void setAllSubnets(List<Subnet> allSubnets) {
		this.allSubnets = allSubnets;
	}
}

package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Subnet;

/**
 * Stores a subnet; the answer carries the stored subnet.
 */
public class SaveSubnetEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Subnet subnet;

	public SaveSubnetEvent() {
	}

	public SaveSubnetEvent(Subnet subnet) {
		this.subnet = subnet;
	}

	public Subnet getSubnet() {
		return subnet;
	}

	public void setSubnet(Subnet subnet) {
		this.subnet = subnet;
	}
}

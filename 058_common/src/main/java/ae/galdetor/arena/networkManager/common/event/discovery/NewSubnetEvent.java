package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Subnet;

/**
 * A subnet was found and saved; sent to clients and to the server's managers.
 */
public class NewSubnetEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Subnet subnet;

	public NewSubnetEvent() {
	}

	public NewSubnetEvent(Subnet subnet) {
		this.subnet = subnet;
	}

	public Subnet getSubnet() {
		return subnet;
	}

	public void setSubnet(Subnet subnet) {
		this.subnet = subnet;
	}
}

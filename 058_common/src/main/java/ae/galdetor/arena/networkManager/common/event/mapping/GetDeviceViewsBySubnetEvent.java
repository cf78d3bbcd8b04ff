package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Subnet;

/**
 * Asks for the device views of a subnet (the result is a List of DeviceView).
 */
public class GetDeviceViewsBySubnetEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Subnet subnet;

	public GetDeviceViewsBySubnetEvent() {
	}

	public GetDeviceViewsBySubnetEvent(Subnet subnet) {
		this.subnet = subnet;
	}

	public Subnet getSubnet() {
		return subnet;
	}

	public void setSubnet(Subnet subnet) {
		this.subnet = subnet;
	}
}

package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.dde.VlanStructure;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the VLANs/subnets of a device through its driver.
 */
public class GetSubnetDDEEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private List<VlanStructure> vlanInfoNewStructure;

	public GetSubnetDDEEvent() {
	}

	public GetSubnetDDEEvent(Device device) {
		this.device = device;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public List<VlanStructure> getVlanInfoNewStructure() {
		return vlanInfoNewStructure;
	}

	public void setVlanInfoNewStructure(List<VlanStructure> vlanInfoNewStructure) {
		this.vlanInfoNewStructure = vlanInfoNewStructure;
	}
}

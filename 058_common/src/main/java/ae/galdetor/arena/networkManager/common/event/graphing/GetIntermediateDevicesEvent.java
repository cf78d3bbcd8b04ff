package ae.galdetor.arena.networkManager.common.event.graphing;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.IDevice;

/**
 * Asks the topology graph for the devices between the network's starting node and a device (the result is a List of IDevice).
 */
public class GetIntermediateDevicesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private IDevice device;

	public GetIntermediateDevicesEvent() {
	}

	public GetIntermediateDevicesEvent(IDevice device) {
		this.device = device;
	}

	public IDevice getDevice() {
		return device;
	}

	public void setDevice(IDevice device) {
		this.device = device;
	}
}

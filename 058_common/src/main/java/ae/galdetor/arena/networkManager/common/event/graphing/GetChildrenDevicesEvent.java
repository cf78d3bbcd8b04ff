package ae.galdetor.arena.networkManager.common.event.graphing;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.IDevice;

/**
 * Asks the topology graph for the devices below a device (the result is a List of IDevice).
 */
public class GetChildrenDevicesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private IDevice device;

	private IDevice parent;

	public GetChildrenDevicesEvent() {
	}

	public GetChildrenDevicesEvent(IDevice device, IDevice parent) {
		this.device = device;
		this.parent = parent;
	}

	public IDevice getDevice() {
		return device;
	}

	public void setDevice(IDevice device) {
		this.device = device;
	}

	public IDevice getParent() {
		return parent;
	}

	public void setParent(IDevice parent) {
		this.parent = parent;
	}
}

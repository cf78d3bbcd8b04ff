package ae.galdetor.arena.networkManager.common.event.graphing;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.IDevice;

/**
 * Asks the topology graph for the device directly above a device (the result is an IDevice or null).
 */
public class GetDeviceParentEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private IDevice device;

	public GetDeviceParentEvent() {
	}

	public GetDeviceParentEvent(IDevice device) {
		this.device = device;
	}

	public IDevice getDevice() {
		return device;
	}

	public void setDevice(IDevice device) {
		this.device = device;
	}
}

package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Stores a device.
 */
public class SaveDeviceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;

	public SaveDeviceEvent() {
	}

	public SaveDeviceEvent(Device device) {
		this.device = device;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}

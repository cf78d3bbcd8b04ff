package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * The interfaces of a device changed.
 */
public class UpdateDeviceInterfaceEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;

	public UpdateDeviceInterfaceEvent() {
	}

	public UpdateDeviceInterfaceEvent(Device device) {
		this.device = device;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}

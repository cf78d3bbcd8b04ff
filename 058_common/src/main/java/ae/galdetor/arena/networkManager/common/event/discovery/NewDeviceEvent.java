package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * A device was discovered and saved; sent to clients and to the server's managers.
 */
public class NewDeviceEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;

	public NewDeviceEvent() {
	}

	public NewDeviceEvent(Device device) {
		this.device = device;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}

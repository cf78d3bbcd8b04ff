package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * A device whose status changed (its new status is on the device).
 */
public class DeviceStatusChangedEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;

	public DeviceStatusChangedEvent() {
	}

	public DeviceStatusChangedEvent(Device device) {
		this.device = device;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}

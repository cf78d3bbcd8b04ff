package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Reads and stores the VLANs of a device.
 */
public class DiscoverDeviceVlansEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;

	public DiscoverDeviceVlansEvent() {
	}

	public DiscoverDeviceVlansEvent(Device device) {
		this.device = device;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}

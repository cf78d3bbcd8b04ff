package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;

/**
 * All devices, or those with the given ids.
 */
public class GetAllDevicesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> deviceIds;

	private List<Device> devices;

	public GetAllDevicesEvent() {
	}

	public GetAllDevicesEvent(List<Long> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public List<Long> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<Long> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}
}

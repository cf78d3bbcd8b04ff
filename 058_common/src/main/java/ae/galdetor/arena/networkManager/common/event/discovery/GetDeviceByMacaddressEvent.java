package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * The device with a MAC address (null if none).
 */
public class GetDeviceByMacaddressEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String macaddress;

	private Device device;

	public GetDeviceByMacaddressEvent() {
	}

	public GetDeviceByMacaddressEvent(String macaddress) {
		this.macaddress = macaddress;
	}

	public String getMacaddress() {
		return macaddress;
	}

	public void setMacaddress(String macaddress) {
		this.macaddress = macaddress;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}

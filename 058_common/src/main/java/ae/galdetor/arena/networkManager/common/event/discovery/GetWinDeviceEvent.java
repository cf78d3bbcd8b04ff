package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The Windows details of the device at ipAddress (with the device itself when loadDevice).
 */
public class GetWinDeviceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;

	private boolean loadDevice;

	public GetWinDeviceEvent() {
	}

	public GetWinDeviceEvent(String ipAddress, boolean loadDevice) {
		this.ipAddress = ipAddress;
		this.loadDevice = loadDevice;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public boolean isLoadDevice() {
		return loadDevice;
	}

	public void setLoadDevice(boolean loadDevice) {
		this.loadDevice = loadDevice;
	}
}

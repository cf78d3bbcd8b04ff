package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The device (without relations) at an IP address.
 */
public class GetDeviceInfoByIPEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;

	public GetDeviceInfoByIPEvent() {
	}

	public GetDeviceInfoByIPEvent(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}

package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * One device, found by id, else IP address, else MAC address; relations selects the lazy relations to load (Device.RELATION_* bits).
 */
public class GetDeviceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	/** The lazy relations to load with the device (Device.RELATION_* bits); 0 loads none. */
	public int relations;

	private Long deviceId;

	private String ipAddress;

	private String macAddress;

	public GetDeviceEvent() {
	}

	public GetDeviceEvent(Long deviceId) {
		this.deviceId = deviceId;
	}

	public GetDeviceEvent(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
}

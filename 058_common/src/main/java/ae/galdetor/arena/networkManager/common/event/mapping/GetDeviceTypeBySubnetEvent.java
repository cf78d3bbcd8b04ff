package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks for the devices of one type in a subnet (the result is a List of Device).
 */
public class GetDeviceTypeBySubnetEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String subnetIp;

	private String deviceType;

	public GetDeviceTypeBySubnetEvent() {
	}

	public GetDeviceTypeBySubnetEvent(String subnetIp, String deviceType) {
		this.subnetIp = subnetIp;
		this.deviceType = deviceType;
	}

	public String getSubnetIp() {
		return subnetIp;
	}

	public void setSubnetIp(String subnetIp) {
		this.subnetIp = subnetIp;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}

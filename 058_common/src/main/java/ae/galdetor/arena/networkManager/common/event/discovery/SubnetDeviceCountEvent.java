package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * The number of devices left in a subnet.
 */
public class SubnetDeviceCountEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String subnetIp;

	private int deviceCount;

	public SubnetDeviceCountEvent() {
	}

	public SubnetDeviceCountEvent(String subnetIp, int deviceCount) {
		this.subnetIp = subnetIp;
		this.deviceCount = deviceCount;
	}

	public String getSubnetIp() {
		return subnetIp;
	}

	public void setSubnetIp(String subnetIp) {
		this.subnetIp = subnetIp;
	}

	public int getDeviceCount() {
		return deviceCount;
	}

	public void setDeviceCount(int deviceCount) {
		this.deviceCount = deviceCount;
	}
}

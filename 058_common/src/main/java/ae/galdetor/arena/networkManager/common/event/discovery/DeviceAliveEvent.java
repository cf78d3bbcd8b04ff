package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks whether the device at ipAddress answers a ping (echos tries); the result is a Boolean.
 */
public class DeviceAliveEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;

	private int echos = 1;

	public DeviceAliveEvent() {
	}

	public DeviceAliveEvent(String ipAddress, int echos) {
		this.ipAddress = ipAddress;
		this.echos = echos;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getEchos() {
		return echos;
	}

	public void setEchos(int echos) {
		this.echos = echos;
	}
}

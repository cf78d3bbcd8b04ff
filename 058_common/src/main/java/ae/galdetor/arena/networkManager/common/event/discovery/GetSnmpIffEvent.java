package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The SNMP interfaces of a device; the result is the list.
 */
public class GetSnmpIffEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long deviceId;

	public GetSnmpIffEvent() {
	}

	public GetSnmpIffEvent(Long deviceId) {
		this.deviceId = deviceId;
	}

	public Long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}
}

package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The device with an id.
 */
public class GetDeviceInfoByIdEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long deviceId;

	public GetDeviceInfoByIdEvent() {
	}

	public GetDeviceInfoByIdEvent(Long deviceId) {
		this.deviceId = deviceId;
	}

	public Long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}
}

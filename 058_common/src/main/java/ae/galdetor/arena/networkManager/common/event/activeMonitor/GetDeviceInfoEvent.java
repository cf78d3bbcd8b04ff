package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.IDevice;

/**
 * Answers the device of the given id.
 */
public class GetDeviceInfoEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long linkToDeviceID;
	private IDevice deviceInfo;

	public GetDeviceInfoEvent() {
	}

	public GetDeviceInfoEvent(Long linkToDeviceID) {
		this.linkToDeviceID = linkToDeviceID;
	}

	public Long getLinkToDeviceID() {
		return linkToDeviceID;
	}

	public void setLinkToDeviceID(Long linkToDeviceID) {
		this.linkToDeviceID = linkToDeviceID;
	}

	public IDevice getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(IDevice deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
}

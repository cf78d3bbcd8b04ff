package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.networkManager.db.model.DeviceIcon;
import java.util.List;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The device icons of a user.
 */
public class GetAllDeviceIconsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long userId;

	private List<DeviceIcon> deviceIcons;

	public GetAllDeviceIconsEvent() {
	}

	public GetAllDeviceIconsEvent(Long userId) {
		this.userId = userId;
	}

	public List<DeviceIcon> getDeviceIcons() {
		return deviceIcons;
	}

	public void setDeviceIcons(List<DeviceIcon> deviceIcons) {
		this.deviceIcons = deviceIcons;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}

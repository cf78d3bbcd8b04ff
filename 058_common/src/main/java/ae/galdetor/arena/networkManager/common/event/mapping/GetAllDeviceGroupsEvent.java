package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceGroup;
import java.util.List;

/**
 * The device groups of a user.
 */
public class GetAllDeviceGroupsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long userId;

	private List<DeviceGroup> deviceGroups;

	public GetAllDeviceGroupsEvent() {
	}

	public GetAllDeviceGroupsEvent(Long userId) {
		this.userId = userId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public List<DeviceGroup> getDeviceGroups() {
		return deviceGroups;
	}

	public void setDeviceGroups(List<DeviceGroup> deviceGroups) {
		this.deviceGroups = deviceGroups;
	}
}

package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;

/**
 * Stores a new or changed device group view.
 */
public class SaveOrUpdateDeviceGroupViewEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DeviceGroupView groupView;

	public SaveOrUpdateDeviceGroupViewEvent() {
	}

	public SaveOrUpdateDeviceGroupViewEvent(DeviceGroupView groupView) {
		this.groupView = groupView;
	}

	public DeviceGroupView getGroupView() {
		return groupView;
	}

	public void setGroupView(DeviceGroupView groupView) {
		this.groupView = groupView;
	}
}

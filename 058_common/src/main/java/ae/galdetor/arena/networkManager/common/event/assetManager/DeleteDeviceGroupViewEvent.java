package ae.galdetor.arena.networkManager.common.event.assetManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;

/**
 * Asks the asset manager to delete a device group view.
 */
public class DeleteDeviceGroupViewEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DeviceGroupView groupView;

	public DeleteDeviceGroupViewEvent() {
	}

	public DeleteDeviceGroupViewEvent(DeviceGroupView groupView) {
		this.groupView = groupView;
	}

	public DeviceGroupView getGroupView() {
		return groupView;
	}

	public void setGroupView(DeviceGroupView groupView) {
		this.groupView = groupView;
	}
}

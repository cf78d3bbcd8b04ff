package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;

/**
 * Stores a changed device group view.
 */
public class UpdateGroupViewEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DeviceGroupView groupView;

	public UpdateGroupViewEvent() {
	}

	public UpdateGroupViewEvent(DeviceGroupView groupView) {
		this.groupView = groupView;
	}

	public DeviceGroupView getGroupView() {
		return groupView;
	}

	public void setGroupView(DeviceGroupView groupView) {
		this.groupView = groupView;
	}
}

package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;
import ae.galdetor.arena.networkManager.db.model.INetworkElementView;

import java.util.List;

/**
 * Stores the positions of the given views and locks the group view, if one is given.
 */
public class LockDeviceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<INetworkElementView> views;

	private DeviceGroupView groupView;

	public LockDeviceEvent() {
	}

	public LockDeviceEvent(List<INetworkElementView> views, DeviceGroupView groupView) {
		this.views = views;
		this.groupView = groupView;
	}

	public List<INetworkElementView> getViews() {
		return views;
	}

	public void setViews(List<INetworkElementView> views) {
		this.views = views;
	}

	public DeviceGroupView getGroupView() {
		return groupView;
	}

	public void setGroupView(DeviceGroupView groupView) {
		this.groupView = groupView;
	}
}

package ae.galdetor.arena.networkManager.common.event.mapping.visualGroup;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;

import java.util.List;

/**
 * Deletes a visual group after moving its devices and child groups to its parent.
 */
public class DeleteUserVisualGroupEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DeviceGroupView deletingGroup;

	private DeviceGroupView parentOfDeletingGroup;

	private List<Device> devices;

	private List<DeviceGroupView> childsGroups;

	public DeleteUserVisualGroupEvent() {
	}

	public DeviceGroupView getDeletingGroup() {
		return deletingGroup;
	}

	public void setDeletingGroup(DeviceGroupView deletingGroup) {
		this.deletingGroup = deletingGroup;
	}

	public DeviceGroupView getParentOfDeletingGroup() {
		return parentOfDeletingGroup;
	}

	public void setParentOfDeletingGroup(DeviceGroupView parentOfDeletingGroup) {
		this.parentOfDeletingGroup = parentOfDeletingGroup;
	}

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	public List<DeviceGroupView> getChildsGroups() {
		return childsGroups;
	}

	public void setChildsGroups(List<DeviceGroupView> childsGroups) {
		this.childsGroups = childsGroups;
	}
}

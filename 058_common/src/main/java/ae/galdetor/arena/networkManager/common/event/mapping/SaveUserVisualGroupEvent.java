package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;

import java.util.List;

/**
 * Creates a visual group (under the original group, if given) and moves the given devices and
 * child groups into it.
 */
public class SaveUserVisualGroupEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DeviceGroupView originalGroup;

	private DeviceGroupView creatingGroup;

	private List<Device> devices;

	private List<DeviceGroupView> childsGroups;

	public SaveUserVisualGroupEvent() {
	}

	public DeviceGroupView getOriginalGroup() {
		return originalGroup;
	}

	public void setOriginalGroup(DeviceGroupView originalGroup) {
		this.originalGroup = originalGroup;
	}

	public DeviceGroupView getCreatingGroup() {
		return creatingGroup;
	}

	public void setCreatingGroup(DeviceGroupView creatingGroup) {
		this.creatingGroup = creatingGroup;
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

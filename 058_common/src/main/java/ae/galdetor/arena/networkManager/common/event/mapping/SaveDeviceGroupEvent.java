package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceGroup;

/**
 * Stores a device group.
 */
public class SaveDeviceGroupEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DeviceGroup deviceGroup;

	public SaveDeviceGroupEvent() {
	}

	public SaveDeviceGroupEvent(DeviceGroup deviceGroup) {
		this.deviceGroup = deviceGroup;
	}

	public DeviceGroup getDeviceGroup() {
		return deviceGroup;
	}

	public void setDeviceGroup(DeviceGroup deviceGroup) {
		this.deviceGroup = deviceGroup;
	}
}

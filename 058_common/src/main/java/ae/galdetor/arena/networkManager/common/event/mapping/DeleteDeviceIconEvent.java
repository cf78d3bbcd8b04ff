package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceIcon;

/**
 * Deletes a device icon.
 */
public class DeleteDeviceIconEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DeviceIcon deviceIcon;

	public DeleteDeviceIconEvent() {
	}

	public DeleteDeviceIconEvent(DeviceIcon deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public DeviceIcon getDeviceIcon() {
		return deviceIcon;
	}

	public void setDeviceIcon(DeviceIcon deviceIcon) {
		this.deviceIcon = deviceIcon;
	}
}

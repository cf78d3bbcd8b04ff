package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.DeviceView;

/**
 * Stores a device view (inserted when it has no id yet, updated otherwise).
 */
public class SaveDeviceViewEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private DeviceView deviceView;

	public SaveDeviceViewEvent() {
	}

	public SaveDeviceViewEvent(DeviceView deviceView) {
		this.deviceView = deviceView;
	}

	public DeviceView getDeviceView() {
		return deviceView;
	}

	public void setDeviceView(DeviceView deviceView) {
		this.deviceView = deviceView;
	}
}

package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

/**
 * Deletes the devices with these ids and answers when they are gone.
 */
public class DeleteDeviceSyncEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> deviceIds;

	public DeleteDeviceSyncEvent() {
	}

	public DeleteDeviceSyncEvent(List<Long> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public List<Long> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<Long> deviceIds) {
		this.deviceIds = deviceIds;
	}
}

package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.statistics.DeviceTypeStatus;
import java.util.List;

/**
 * Device count per type and status.
 */
public class GetAllDeviceTypeStatusCountEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<DeviceTypeStatus> statuses;

	public List<DeviceTypeStatus> getStatuses() {
		return statuses;
	}

	public void setStatuses(List<DeviceTypeStatus> statuses) {
		this.statuses = statuses;
	}
}

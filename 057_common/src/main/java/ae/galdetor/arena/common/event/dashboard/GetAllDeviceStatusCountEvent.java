package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Map;

/**
 * Device count per status.
 */
public class GetAllDeviceStatusCountEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<String,Number> statuses;

	public Map<String,Number> getStatuses() {
		return statuses;
	}

	public void setStatuses(Map<String,Number> statuses) {
		this.statuses = statuses;
	}
}

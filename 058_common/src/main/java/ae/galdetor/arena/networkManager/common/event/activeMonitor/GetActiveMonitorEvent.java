package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers (as its result) the monitor of the given id with its details.
 */
public class GetActiveMonitorEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long monitorId;

	public GetActiveMonitorEvent() {
	}

	public GetActiveMonitorEvent(Long monitorId) {
		this.monitorId = monitorId;
	}

	public Long getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(Long monitorId) {
		this.monitorId = monitorId;
	}
}

package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers (as its result) every monitor with its availability and operational status.
 */
public class GetActiveMonitorSystemOverview extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	public GetActiveMonitorSystemOverview() {
	}
}

package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers (as its result) the number of clients over the last 24 hours.
 */
public class GetClientAmountEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	public GetClientAmountEvent() {
	}
}

package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers (as its result) the number of clients per link type.
 */
public class GetClientLinkTypeEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	public GetClientLinkTypeEvent() {
	}
}

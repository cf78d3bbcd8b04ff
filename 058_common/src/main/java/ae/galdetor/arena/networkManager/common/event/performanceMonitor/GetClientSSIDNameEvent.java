package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers (as its result) the SSID names with client counts.
 */
public class GetClientSSIDNameEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	public GetClientSSIDNameEvent() {
	}
}

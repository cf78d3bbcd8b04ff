package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers (as its result) the devices with the most events.
 */
public class GetTopDevicesEventsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Integer topN;

	public GetTopDevicesEventsEvent() {
	}

	public GetTopDevicesEventsEvent(Integer topN) {
		this.topN = topN;
	}

	public Integer getTopN() {
		return topN;
	}

	public void setTopN(Integer topN) {
		this.topN = topN;
	}
}

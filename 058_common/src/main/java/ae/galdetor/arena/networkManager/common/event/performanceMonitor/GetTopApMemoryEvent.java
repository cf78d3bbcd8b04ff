package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Answers (as its result) the access points of the highest memory use.
 */
public class GetTopApMemoryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Integer topN;

	public GetTopApMemoryEvent() {
	}

	public GetTopApMemoryEvent(Integer topN) {
		this.topN = topN;
	}

	public Integer getTopN() {
		return topN;
	}

	public void setTopN(Integer topN) {
		this.topN = topN;
	}
}

package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.Map;

/**
 * Answers the number of access controllers per status.
 */
public class GetACStatusEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<String,Number> status;

	public GetACStatusEvent() {
	}

	public Map<String,Number> getStatus() {
		return status;
	}

	public void setStatus(Map<String,Number> status) {
		this.status = status;
	}
}

package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.Map;

/**
 * Answers the number of access points per status of a controller.
 */
public class GetApStatusEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String acMac;
	private Map<String,Number> status;

	public GetApStatusEvent() {
	}

	public GetApStatusEvent(String acMac) {
		this.acMac = acMac;
	}

	public String getAcMac() {
		return acMac;
	}

	public void setAcMac(String acMac) {
		this.acMac = acMac;
	}

	public Map<String,Number> getStatus() {
		return status;
	}

	public void setStatus(Map<String,Number> status) {
		this.status = status;
	}
}

package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.Map;

/**
 * Answers the number of access points per model of a controller.
 */
public class GetApModelEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String acMac;
	private Map<String,Number> model;

	public GetApModelEvent() {
	}

	public GetApModelEvent(String acMac) {
		this.acMac = acMac;
	}

	public String getAcMac() {
		return acMac;
	}

	public void setAcMac(String acMac) {
		this.acMac = acMac;
	}

	public Map<String,Number> getModel() {
		return model;
	}

	public void setModel(Map<String,Number> model) {
		this.model = model;
	}
}

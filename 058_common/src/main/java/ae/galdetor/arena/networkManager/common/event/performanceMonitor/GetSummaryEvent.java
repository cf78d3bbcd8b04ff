package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Ac;

import java.util.List;

/**
 * Answers the summary records of a controller.
 */
public class GetSummaryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String acMac;
	private List<Ac> acList;

	public GetSummaryEvent() {
	}

	public GetSummaryEvent(String acMac) {
		this.acMac = acMac;
	}

	public String getAcMac() {
		return acMac;
	}

	public void setAcMac(String acMac) {
		this.acMac = acMac;
	}

	public List<Ac> getAcList() {
		return acList;
	}

	public void setAcList(List<Ac> acList) {
		this.acList = acList;
	}
}

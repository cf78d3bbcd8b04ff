package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ApPerformance;

import java.util.List;

/**
 * Answers the latest performance records of the access points of a controller.
 */
public class GetApPerformanceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String acMac;
	private Integer resultLimit;
	private List<ApPerformance> performanceList;

	public GetApPerformanceEvent() {
	}

	public GetApPerformanceEvent(String acMac, Integer resultLimit) {
		this.acMac = acMac;
		this.resultLimit = resultLimit;
	}

	public String getAcMac() {
		return acMac;
	}

	public void setAcMac(String acMac) {
		this.acMac = acMac;
	}

	public Integer getResultLimit() {
		return resultLimit;
	}

	public void setResultLimit(Integer resultLimit) {
		this.resultLimit = resultLimit;
	}

	public List<ApPerformance> getPerformanceList() {
		return performanceList;
	}

	public void setPerformanceList(List<ApPerformance> performanceList) {
		this.performanceList = performanceList;
	}
}

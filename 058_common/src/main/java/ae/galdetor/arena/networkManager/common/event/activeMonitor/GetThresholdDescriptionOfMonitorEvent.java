package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Threshold;

import java.util.Map;

/**
 * Answers the description of the thresholds of a monitor per severity.
 */
public class GetThresholdDescriptionOfMonitorEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long monitorId;
	private Map<Threshold.ThresholdSeverity,String> thresholdDetails;

	public GetThresholdDescriptionOfMonitorEvent() {
	}

	public GetThresholdDescriptionOfMonitorEvent(Long monitorId) {
		this.monitorId = monitorId;
	}

	public Long getMonitorId() {
		return monitorId;
	}

	public void setMonitorId(Long monitorId) {
		this.monitorId = monitorId;
	}

	public Map<Threshold.ThresholdSeverity,String> getThresholdDetails() {
		return thresholdDetails;
	}

	public void setThresholdDetails(Map<Threshold.ThresholdSeverity,String> thresholdDetails) {
		this.thresholdDetails = thresholdDetails;
	}
}

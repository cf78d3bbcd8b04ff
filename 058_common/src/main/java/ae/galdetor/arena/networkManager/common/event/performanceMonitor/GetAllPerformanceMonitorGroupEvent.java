package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup;

import java.util.List;

/**
 * Answers every performance monitor group.
 */
public class GetAllPerformanceMonitorGroupEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<PerformanceMonitorGroup> performanceMonitorGroups;

	public GetAllPerformanceMonitorGroupEvent() {
	}

	public List<PerformanceMonitorGroup> getPerformanceMonitorGroups() {
		return performanceMonitorGroups;
	}

	public void setPerformanceMonitorGroups(List<PerformanceMonitorGroup> performanceMonitorGroups) {
		this.performanceMonitorGroups = performanceMonitorGroups;
	}
}

package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup;

import java.util.List;

/**
 * Stores the given performance monitor groups; their ids are set on them.
 */
public class AddNewPerformanceMonitorGroupEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<PerformanceMonitorGroup> performanceMonitorGroups;

	public AddNewPerformanceMonitorGroupEvent() {
	}

	public AddNewPerformanceMonitorGroupEvent(List<PerformanceMonitorGroup> performanceMonitorGroups) {
		this.performanceMonitorGroups = performanceMonitorGroups;
	}

	public List<PerformanceMonitorGroup> getPerformanceMonitorGroups() {
		return performanceMonitorGroups;
	}

	public void setPerformanceMonitorGroups(List<PerformanceMonitorGroup> performanceMonitorGroups) {
		this.performanceMonitorGroups = performanceMonitorGroups;
	}
}

package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup;

import java.util.List;

/**
 * Answers the performance monitor groups of a name.
 */
public class GetMonitorGroupByNameEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String groupName;
	private List<PerformanceMonitorGroup> performanceMonitorGroups;

	public GetMonitorGroupByNameEvent() {
	}

	public GetMonitorGroupByNameEvent(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<PerformanceMonitorGroup> getPerformanceMonitorGroups() {
		return performanceMonitorGroups;
	}

	public void setPerformanceMonitorGroups(List<PerformanceMonitorGroup> performanceMonitorGroups) {
		this.performanceMonitorGroups = performanceMonitorGroups;
	}
}

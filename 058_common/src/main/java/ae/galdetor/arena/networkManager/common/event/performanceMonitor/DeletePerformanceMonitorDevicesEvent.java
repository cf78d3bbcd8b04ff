package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup;

import java.util.List;

/**
 * Removes devices from performance monitor groups: deletes the rows when the group keeps siblings, else detaches the device.
 */
public class DeletePerformanceMonitorDevicesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<PerformanceMonitorGroup> performanceMonitorGroups;
	private int siblingCount;

	public DeletePerformanceMonitorDevicesEvent() {
	}

	public List<PerformanceMonitorGroup> getPerformanceMonitorGroups() {
		return performanceMonitorGroups;
	}

	public void setPerformanceMonitorGroups(List<PerformanceMonitorGroup> performanceMonitorGroups) {
		this.performanceMonitorGroups = performanceMonitorGroups;
	}

	public int getSiblingCount() {
		return siblingCount;
	}

	public void setSiblingCount(int siblingCount) {
		this.siblingCount = siblingCount;
	}
}

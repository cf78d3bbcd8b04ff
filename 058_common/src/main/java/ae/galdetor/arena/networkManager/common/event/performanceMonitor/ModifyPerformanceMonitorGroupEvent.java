package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup;

import java.util.List;
import java.util.Map;

/**
 * Adds ("A"), updates ("U") or deletes ("D") performance monitor groups, as the operation map says.
 */
public class ModifyPerformanceMonitorGroupEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<PerformanceMonitorGroup> performanceMonitorGroups;
	private Map<PerformanceMonitorGroup,String> dbOperation;

	public ModifyPerformanceMonitorGroupEvent() {
	}

	public List<PerformanceMonitorGroup> getPerformanceMonitorGroups() {
		return performanceMonitorGroups;
	}

	public void setPerformanceMonitorGroups(List<PerformanceMonitorGroup> performanceMonitorGroups) {
		this.performanceMonitorGroups = performanceMonitorGroups;
	}

	public Map<PerformanceMonitorGroup,String> getDbOperation() {
		return dbOperation;
	}

	public void setDbOperation(Map<PerformanceMonitorGroup,String> dbOperation) {
		this.dbOperation = dbOperation;
	}
}

package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

import java.util.List;

/**
 * Deletes the given monitors, their stored values and jobs; answers the deleted monitors.
 */
public class DeleteActiveMonitorsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ActiveMonitor> activeMonitors;

	public DeleteActiveMonitorsEvent() {
	}

	public DeleteActiveMonitorsEvent(List<ActiveMonitor> activeMonitors) {
		this.activeMonitors = activeMonitors;
	}

	public List<ActiveMonitor> getActiveMonitors() {
		return activeMonitors;
	}

	public void setActiveMonitors(List<ActiveMonitor> activeMonitors) {
		this.activeMonitors = activeMonitors;
	}
}

package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

import java.util.List;

/**
 * Creates the given monitors (with their devices, scheduler and thresholds) and starts their jobs.
 */
public class AddNewActiveMonitorsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ActiveMonitor> activeMonitors;

	public AddNewActiveMonitorsEvent() {
	}

	public AddNewActiveMonitorsEvent(List<ActiveMonitor> activeMonitors) {
		this.activeMonitors = activeMonitors;
	}

	public List<ActiveMonitor> getActiveMonitors() {
		return activeMonitors;
	}

	public void setActiveMonitors(List<ActiveMonitor> activeMonitors) {
		this.activeMonitors = activeMonitors;
	}
}

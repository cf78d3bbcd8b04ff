package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

import java.util.List;

/**
 * Stores the changes of the given monitors and applies them to their jobs; answers the monitors.
 */
public class ModifyActiveMonitorsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ActiveMonitor> activeMonitors;

	public ModifyActiveMonitorsEvent() {
	}

	public ModifyActiveMonitorsEvent(List<ActiveMonitor> activeMonitors) {
		this.activeMonitors = activeMonitors;
	}

	public List<ActiveMonitor> getActiveMonitors() {
		return activeMonitors;
	}

	public void setActiveMonitors(List<ActiveMonitor> activeMonitors) {
		this.activeMonitors = activeMonitors;
	}
}

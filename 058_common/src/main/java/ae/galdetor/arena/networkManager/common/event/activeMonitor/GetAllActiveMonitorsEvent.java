package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

import java.util.List;

/**
 * Answers every active monitor.
 */
public class GetAllActiveMonitorsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ActiveMonitor> activeMonitors;

	public GetAllActiveMonitorsEvent() {
	}

	public List<ActiveMonitor> getActiveMonitors() {
		return activeMonitors;
	}

	public void setActiveMonitors(List<ActiveMonitor> activeMonitors) {
		this.activeMonitors = activeMonitors;
	}
}

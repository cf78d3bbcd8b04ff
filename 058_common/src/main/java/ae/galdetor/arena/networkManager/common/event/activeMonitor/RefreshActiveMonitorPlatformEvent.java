package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;

/**
 * Tells the clients that a monitor changed.
 */
public class RefreshActiveMonitorPlatformEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ActiveMonitor activeMonitor;

	public RefreshActiveMonitorPlatformEvent() {
	}

	public RefreshActiveMonitorPlatformEvent(ActiveMonitor activeMonitor) {
		this.activeMonitor = activeMonitor;
	}

	public ActiveMonitor getActiveMonitor() {
		return activeMonitor;
	}

	public void setActiveMonitor(ActiveMonitor activeMonitor) {
		this.activeMonitor = activeMonitor;
	}
}

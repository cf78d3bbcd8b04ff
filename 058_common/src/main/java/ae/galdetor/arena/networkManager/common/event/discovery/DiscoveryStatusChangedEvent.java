package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Auto discovery started (true) or stopped (false).
 */
public class DiscoveryStatusChangedEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean running;

	public DiscoveryStatusChangedEvent() {
	}

	public DiscoveryStatusChangedEvent(boolean running) {
		this.running = running;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}
}

package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Asks for a poll of the access points (server event).
 */
public class TriggerApPollingEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	public TriggerApPollingEvent() {
	}
}

package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Stops auto discovery.
 */
public class StopDiscoveryEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;
}

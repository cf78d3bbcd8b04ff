package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Stops the WMI scanner.
 */
public class StopWmiDiscoveryEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;
}

package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Tells the clients to reload the map.
 */
public class RefreshMapEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;
}

package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Makes the mapping server add test links between fixed devices.
 */
public class TestEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;
}

package ae.galdetor.arena.common.event.update;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Tells the clients that the server restarts.
 */
public class ServerRestartEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

}

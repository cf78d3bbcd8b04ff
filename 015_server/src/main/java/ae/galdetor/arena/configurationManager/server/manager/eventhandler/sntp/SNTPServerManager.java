/*
 * Handles synchronous events by returning the same event object it is given, unchanged, with no
 * processing or side effects.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.sntp;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;

public class SNTPServerManager extends ServerManager{
	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent pArenaEvent) throws Exception {
		return pArenaEvent; 
	}
}

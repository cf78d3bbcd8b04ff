package ae.galdetor.arena.common.eventManager;

import ae.galdetor.arena.common.event.ArenaEvent;

/**
 * The server's event manager as the libraries that cannot depend on it see it.
 */
public interface IEventManager {

	ArenaEvent sendSynchronousEvent(ArenaEvent event) throws Exception;

	void sendAsynchronousEvent(ArenaEvent event) throws Exception;

	void sendServerEvent(ArenaEvent event) throws Exception;
}

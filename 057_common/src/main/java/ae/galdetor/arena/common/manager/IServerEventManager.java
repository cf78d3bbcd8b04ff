package ae.galdetor.arena.common.manager;

import ae.galdetor.arena.common.event.ArenaEvent;

/**
 * A manager registered on ae.galdetor.arena.server.eventManager.serverManagers: it handles the
 * server-to-server events whose ids it is registered with.
 */
public interface IServerEventManager {

	void handleServerEvent(ArenaEvent event) throws Exception;
}

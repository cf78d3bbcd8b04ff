package ae.galdetor.arena.common.manager;

import ae.galdetor.arena.common.event.ArenaEvent;

import java.util.List;

/**
 * A manager registered on ae.galdetor.arena.server.eventManager.managers: it answers the client
 * events whose ids it listens to.
 */
public interface IServerManager {

	List<String> getEvents2Listen2();

	void setEvents2Listen2(List<String> events);

	ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception;

	void handleAsynchronousEvent(ArenaEvent event) throws Exception;
}

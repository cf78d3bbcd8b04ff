package ae.galdetor.arena.common.manager;

import ae.galdetor.arena.common.event.ArenaEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the server managers. Asynchronous and server-to-server events go to
 * handleSynchronousEvent unless a manager handles them itself.
 */
public abstract class ServerManager implements IServerManager, IServerEventManager {

	private List<String> events2Listen2 = new ArrayList<String>();

	public List<String> getEvents2Listen2() {
		return events2Listen2;
	}

	/** Adds the events of one registration: a manager that several extensions give (one object through a factory) listens to all of them. */
	public void setEvents2Listen2(List<String> events) {
		this.events2Listen2.addAll(events);
	}

	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		return event;
	}

	public void handleAsynchronousEvent(ArenaEvent event) throws Exception {
		handleSynchronousEvent(event);
	}

	public void handleServerEvent(ArenaEvent event) throws Exception {
		handleSynchronousEvent(event);
	}

	/**
	 * Map and discovery hooks: a manager that drives discovery or the map overrides them; the
	 * others have nothing to do.
	 */
	public void startDiscovery() {
	}

	public void stopDiscovery() {
	}

	public void restartDiscovery() {
	}

	public void refreshMap() {
	}

	public void changeBackGroundColor(int red, int green, int blue, String ipAddress) {
	}
}

package ae.galdetor.arena.common.eventManager;

/**
 * Holds the running event manager; the server's EventManager registers itself here.
 */
public class EventManagerAccessor {

	private static IEventManager eventManager;

	public static IEventManager getEventManager() {
		return eventManager;
	}

	public static void setEventManager(IEventManager manager) {
		eventManager = manager;
	}
}

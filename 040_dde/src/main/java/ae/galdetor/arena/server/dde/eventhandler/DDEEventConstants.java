package ae.galdetor.arena.server.dde.eventhandler;

/**
 * interface for constants used in DDE event
 */
public interface DDEEventConstants {

	/**
	 * The point id.
	 */
	String POINT_ID = "ae.galdetor.arena.server.dde.DdeEventHandler";

	/**
	 * The event id.
	 */
	String EVENT_ID = "id";

	/**
	 * The event handler class.
	 */
	String EVENT_HANDLER_CLASS = "eventHandlerClass";
}

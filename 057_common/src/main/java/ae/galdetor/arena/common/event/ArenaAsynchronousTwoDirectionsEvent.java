package ae.galdetor.arena.common.event;

/**
 * An asynchronous event that a client sends as a request and the server sends back, changed, as
 * the response.
 */
public class ArenaAsynchronousTwoDirectionsEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	public enum EventType {
		REQUEST, RESPONSE
	}

	private EventType eventType = EventType.REQUEST;

	public EventType getEventType() {
		return eventType;
	}

	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}
}

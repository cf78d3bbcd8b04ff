package ae.galdetor.arena.common.scheduler;

import java.io.Serializable;

/**
 * A server event a notification rule can name (from the point
 * "ae.galdetor.arena.server.eventManager.eventdetails": id, attribute, action).
 */
public class ArenaEventDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String eventId;
	private String eventAttribute;
	private String eventAction;

	public ArenaEventDetails() {
	}

	public ArenaEventDetails(String eventId, String eventAttribute, String eventAction) {
		this.eventId = eventId;
		this.eventAttribute = eventAttribute;
		this.eventAction = eventAction;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventAttribute() {
		return eventAttribute;
	}

	public void setEventAttribute(String eventAttribute) {
		this.eventAttribute = eventAttribute;
	}

	public String getEventAction() {
		return eventAction;
	}

	public void setEventAction(String eventAction) {
		this.eventAction = eventAction;
	}
}

package ae.galdetor.arena.common.scheduler;

/**
 * Matches a server event by its id and, when the event names one, its action.
 */
public class ArenaEventNotificationRule extends ActiveMonitorRule {

	private static final long serialVersionUID = 1L;

	private String eventId;
	private String eventAction;
	private String eventAttribute;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventAction() {
		return eventAction;
	}

	public void setEventAction(String eventAction) {
		this.eventAction = eventAction;
	}

	public String getEventAttribute() {
		return eventAttribute;
	}

	public void setEventAttribute(String eventAttribute) {
		this.eventAttribute = eventAttribute;
	}
}

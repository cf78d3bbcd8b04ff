package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;

/**
 * Hands a new alert to the notification rules.
 */
public class RunTrapNotificationEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ArenaAlert event;

	public RunTrapNotificationEvent() {
	}

	public RunTrapNotificationEvent(ArenaAlert event) {
		this.event = event;
	}

	public ArenaAlert getEvent() {
		return event;
	}

	public void setEvent(ArenaAlert event) {
		this.event = event;
	}

}

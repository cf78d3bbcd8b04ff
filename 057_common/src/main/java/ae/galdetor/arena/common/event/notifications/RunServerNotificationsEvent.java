package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.common.event.ArenaEvent;

/**
 * Server event raised for every event the server handles, so that the notification rules can
 * check it.
 */
public class RunServerNotificationsEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ArenaEvent event;

	public RunServerNotificationsEvent() {
	}

	public RunServerNotificationsEvent(ArenaEvent event) {
		this.event = event;
	}

	public ArenaEvent getEvent() {
		return event;
	}

	public void setEvent(ArenaEvent event) {
		this.event = event;
	}
}

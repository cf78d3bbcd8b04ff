package ae.galdetor.arena.common.event.trap;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;

/**
 * A trap received by the server, handed to the managers after it was stored.
 */
public class PostTrapEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ArenaAlert trap;

	public PostTrapEvent() {
	}

	public PostTrapEvent(ArenaAlert trap) {
		this.trap = trap;
	}

	public ArenaAlert getTrap() {
		return trap;
	}

	public void setTrap(ArenaAlert trap) {
		this.trap = trap;
	}
}

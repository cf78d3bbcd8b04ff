package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.User;

/**
 * Adds the event's user (its role, password and allowed address ranges).
 */
public class AddUserEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	public AddUserEvent() {
	}

	public AddUserEvent(User user) {
		setUser(user);
	}
}

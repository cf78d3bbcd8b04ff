package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.User;

/**
 * Gives the stored user the name, password and role of the new one.
 */
public class EditUserEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private User oldUser;
	private User newUser;

	public User getOldUser() {
		return oldUser;
	}

	public void setOldUser(User oldUser) {
		this.oldUser = oldUser;
	}

	public User getNewUser() {
		return newUser;
	}

	public void setNewUser(User newUser) {
		this.newUser = newUser;
	}
}

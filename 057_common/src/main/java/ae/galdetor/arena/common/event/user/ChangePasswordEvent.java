package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Changes the password of the event's user (which carries the old password) to the given one.
 */
public class ChangePasswordEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * The user with this name; the answer carries it as the event's user (null when there is none).
 */
public class GetUserByUsernameEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}

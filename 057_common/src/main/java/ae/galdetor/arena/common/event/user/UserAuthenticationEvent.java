package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Whether the event's user has the stored password.
 */
public class UserAuthenticationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean authenticated;

	public boolean isAuthenticated() {
		return authenticated;
	}

	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}
}

package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the RADIUS server of the preferences whether the name and password are right.
 */
public class RadiusAuthenticationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String password;
	private boolean authentication;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isAuthentication() {
		return authentication;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}
}

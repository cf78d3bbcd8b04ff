package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Login of a web client: name and password (plain), checked against the stored user or RADIUS; the answer carries the user.
 */
public class ValidWebUserLoginEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String password;
	private String loginIP;
	private boolean validAccess;
	private String message;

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

	public String getLoginIP() {
		return loginIP;
	}

	public void setLoginIP(String loginIP) {
		this.loginIP = loginIP;
	}

	public boolean isValidAccess() {
		return validAccess;
	}

	public void setValidAccess(boolean validAccess) {
		this.validAccess = validAccess;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

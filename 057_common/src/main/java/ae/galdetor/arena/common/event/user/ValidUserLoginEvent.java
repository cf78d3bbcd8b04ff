package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.event.user.audit.AuditableEvent;

/**
 * Login of a client: may this user log in from this address? The answer tells whether access is
 * valid, whether the user's role already has its most sessions (reachLimit), and why not. The
 * login is recorded by the user audit.
 */
public class ValidUserLoginEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String ipAddress;
	private boolean validAccess;
	private boolean reachLimit;
	private String message;

	public ValidUserLoginEvent() {
		this(null, null);
	}

	public ValidUserLoginEvent(String userName, String ipAddress) {
		this.userName = userName;
		this.ipAddress = ipAddress;
		AuditableEvent audit = new AuditableEvent();
		audit.setSourceIP(ipAddress);
		audit.setActionDescription("User login");
		setAuditableDetails(audit);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
		((AuditableEvent) getAuditableDetails()).setSourceIP(ipAddress);
	}

	public boolean isValidAccess() {
		return validAccess;
	}

	public void setValidAccess(boolean validAccess) {
		this.validAccess = validAccess;
	}

	public boolean isReachLimit() {
		return reachLimit;
	}

	public void setReachLimit(boolean reachLimit) {
		this.reachLimit = reachLimit;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

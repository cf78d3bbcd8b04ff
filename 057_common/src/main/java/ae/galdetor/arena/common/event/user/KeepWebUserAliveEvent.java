package ae.galdetor.arena.common.event.user;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Sent by a web client now and then, so that its connection is not closed for silence.
 */
public class KeepWebUserAliveEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String loginIP;

	public String getLoginIP() {
		return loginIP;
	}

	public void setLoginIP(String loginIP) {
		this.loginIP = loginIP;
	}
}

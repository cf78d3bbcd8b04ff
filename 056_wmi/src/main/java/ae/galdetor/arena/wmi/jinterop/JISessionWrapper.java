/*
 * Holds the identity of a pooled DCOM session (domain, user, host), together with the live
 * session, its password and the dispatch obtained on it once connected.
 */
package ae.galdetor.arena.wmi.jinterop;

import org.jinterop.dcom.core.JISession;
import org.jinterop.dcom.impls.automation.IJIDispatch;

public class JISessionWrapper {
	private final String domain;
	private final String username;
	private final String ipOrMachineName;

	/**
	 * Set by the pool after the session is created, and read back when a COM server is opened on
	 * it or when it is destroyed.
	 */
	private JISession internalSession;
	private String password;
	/**
	 * Null until the locator obtains a dispatch. The locator reads null as not connected yet.
	 */
	private IJIDispatch dispatch;

	JISessionWrapper(String domain, String username, String ipOrMachineName, String password) {
		this.domain = domain;
		this.username = username;
		this.ipOrMachineName = ipOrMachineName;
		this.password = password;
	}

	void setInternalSession(JISession internalSession) {
		this.internalSession = internalSession;
	}

	JISession getSession() {
		return internalSession;
	}

	public String getDomain() {
		return domain;
	}

	public String getUsername() {
		return username;
	}

	public String getIpOrMachineName() {
		return ipOrMachineName;
	}

	/**
	 * Identity is domain, user and host only, compared case-sensitively. Password and dispatch are
	 * ignored, so a lookup with a different password still finds the pooled session.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof JISessionWrapper) {
			JISessionWrapper w = (JISessionWrapper) obj;

			if (w.domain.equals(domain) && w.username.equals(username) && w.getIpOrMachineName().equals(ipOrMachineName)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Built from the same three fields as equals, joined by '#', so equal wrappers hash alike.
		return new StringBuilder(domain).append("#").append(username).append("#").append(ipOrMachineName).hashCode();
	}

	@Override
	public String toString() {
		return new StringBuilder().append("Domain [").append(domain).append("] , Username [").append(username)
				.append("] , pass[********] , machine [").append(ipOrMachineName).append("]").toString();
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setDispatch(IJIDispatch dispatch) {
		this.dispatch = dispatch;
	}

	public IJIDispatch getDispatch() {
		return dispatch;
	}
}

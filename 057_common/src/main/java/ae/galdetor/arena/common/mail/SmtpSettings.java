package ae.galdetor.arena.common.mail;

import java.io.Serializable;

/**
 * The SMTP server the server sends its mails through.
 */
public class SmtpSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private String host;
	private String user;
	private String password;
	private int port;
	private boolean authenticate;
	private boolean ssl;

	public SmtpSettings() {
	}

	public SmtpSettings(String host, String user, String password, int port, boolean authenticate, boolean ssl) {
		this.host = host;
		this.user = user;
		this.password = password;
		this.port = port;
		this.authenticate = authenticate;
		this.ssl = ssl;
	}

	/**
	 * @throws ArenaException when there is no host or port, or authentication without a user
	 */
	public void verify() throws ae.galdetor.arena.common.exception.ArenaException {
		if (host == null || host.trim().length() == 0)
			throw new ae.galdetor.arena.common.exception.ArenaException("No SMTP host is set");
		if (port <= 0)
			throw new ae.galdetor.arena.common.exception.ArenaException("No SMTP port is set");
		if (authenticate && (user == null || user.trim().length() == 0))
			throw new ae.galdetor.arena.common.exception.ArenaException("No SMTP user is set");
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public boolean isAuthenticate() {
		return authenticate;
	}

	public void setAuthenticate(boolean authenticate) {
		this.authenticate = authenticate;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}
}

package ae.galdetor.arena.common.dde;

/**
 * A user name and password pair for logging in to a device (telnet/SSH).
 */
public class Credentials implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String password;

	public Credentials() {
	}

	public Credentials(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean equals(Object o) {
		if (!(o instanceof Credentials))
			return false;
		Credentials c = (Credentials) o;
		return java.util.Objects.equals(username, c.username) && java.util.Objects.equals(password, c.password);
	}

	public int hashCode() {
		return java.util.Objects.hash(username, password);
	}
}

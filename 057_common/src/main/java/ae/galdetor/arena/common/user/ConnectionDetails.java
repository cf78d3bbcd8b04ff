package ae.galdetor.arena.common.user;

import java.io.Serializable;
import java.util.Date;

/**
 * A client connected to the server: who, from which address, since when.
 */
public class ConnectionDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String ip;
	private Date loginTime = new Date();

	public ConnectionDetails() {
	}

	public ConnectionDetails(String userName, String ip) {
		this.userName = userName;
		this.ip = ip;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	@Override
	public String toString() {
		return userName + "@" + ip;
	}
}

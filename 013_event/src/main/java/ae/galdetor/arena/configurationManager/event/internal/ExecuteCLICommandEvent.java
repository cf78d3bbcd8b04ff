package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

/**
 * Runs the lines of a script (CRLF separated) on a device's CLI with the account given; the
 * result is the device's answers.
 */
public class ExecuteCLICommandEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String content;
	private String account;
	private String password;

	public ExecuteCLICommandEvent() {
	}

	public ExecuteCLICommandEvent(String ipAddress, String content) {
		this.ipAddress = ipAddress;
		this.content = content;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

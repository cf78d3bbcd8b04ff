package ae.galdetor.arena.configurationManager.enterprise.accton.misc.passmgmt;

import java.io.Serializable;

public class UserCredentials implements Serializable {

	private static final long serialVersionUID = 1L;

	private String newPassword;
	private String oldPassword;

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
}

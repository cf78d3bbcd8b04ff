package ae.galdetor.arena.configurationManager.enterprise.deviceInfo;

import java.io.Serializable;

/**
 * The SSH host-key state of a device: the pending generate/delete/save actions and their status
 * (as the MIB's numbers in text).
 */
public class SSHServerSecurityStatusInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sshHostKeyGenAction;
	private String sshHostKeyGenStatus;
	private String sshHostKeyDelAction;
	private String sshHostKeySaveAction;
	private String sshHostKeySaveStatus;

	public enum SshHostKeyGenAction {
		noGen(1), genRsaKey(2), genDsaKey(3), genBothKeys(4);

		private final int number;

		SshHostKeyGenAction(int number) {
			this.number = number;
		}

		public int getNumber() {
			return number;
		}
	}

	public enum SshHostKeyDelAction {
		noDel(1), delRsaKey(2), delDsaKey(3), delBothKeys(4);

		private final int number;

		SshHostKeyDelAction(int number) {
			this.number = number;
		}

		public int getNumber() {
			return number;
		}
	}

	public String getSshHostKeyGenAction() {
		return sshHostKeyGenAction;
	}

	public void setSshHostKeyGenAction(String sshHostKeyGenAction) {
		this.sshHostKeyGenAction = sshHostKeyGenAction;
	}

	public String getSshHostKeyGenStatus() {
		return sshHostKeyGenStatus;
	}

	public void setSshHostKeyGenStatus(String sshHostKeyGenStatus) {
		this.sshHostKeyGenStatus = sshHostKeyGenStatus;
	}

	public String getSshHostKeyDelAction() {
		return sshHostKeyDelAction;
	}

	public void setSshHostKeyDelAction(String sshHostKeyDelAction) {
		this.sshHostKeyDelAction = sshHostKeyDelAction;
	}

	public String getSshHostKeySaveAction() {
		return sshHostKeySaveAction;
	}

	public void setSshHostKeySaveAction(String sshHostKeySaveAction) {
		this.sshHostKeySaveAction = sshHostKeySaveAction;
	}

	public String getSshHostKeySaveStatus() {
		return sshHostKeySaveStatus;
	}

	public void setSshHostKeySaveStatus(String sshHostKeySaveStatus) {
		this.sshHostKeySaveStatus = sshHostKeySaveStatus;
	}
}

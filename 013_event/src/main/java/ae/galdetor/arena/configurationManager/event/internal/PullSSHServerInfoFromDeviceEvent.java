package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.SSHServerSecurityStatusInfo;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

/**
 * Reads the SSH host-key state of a device into sshServerStatus.
 */
public class PullSSHServerInfoFromDeviceEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = 1L;

	private String deviceId;
	private SSHServerSecurityStatusInfo sshServerStatus;

	public PullSSHServerInfoFromDeviceEvent() {
	}

	public PullSSHServerInfoFromDeviceEvent(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public SSHServerSecurityStatusInfo getSshServerStatus() {
		return sshServerStatus;
	}

	public void setSshServerStatus(SSHServerSecurityStatusInfo sshServerStatus) {
		this.sshServerStatus = sshServerStatus;
	}
}

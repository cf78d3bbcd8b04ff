package ae.galdetor.arena.common.event.device;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Asks the configuration manager to back up the configuration of the device.
 */
public class BackupDeviceConfigEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;

	public BackupDeviceConfigEvent() {
	}

	public BackupDeviceConfigEvent(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

}

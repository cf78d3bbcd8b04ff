package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFile;

/**
 * Asks for the firmware image of a device to be downloaded and stored as a new revision of the file.
 */
public class PullDeviceFirmwareEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private CMFile file;
	private Long userId;

	public PullDeviceFirmwareEvent() {
	}

	public PullDeviceFirmwareEvent(String ipAddress, CMFile file, Long userId) {
		this.ipAddress = ipAddress;
		this.file = file;
		this.userId = userId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public CMFile getFile() {
		return file;
	}

	public void setFile(CMFile file) {
		this.file = file;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}

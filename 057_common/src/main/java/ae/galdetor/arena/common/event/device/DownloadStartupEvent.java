package ae.galdetor.arena.common.event.device;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.io.Serializable;

/**
 * Asks the configuration manager to download the device's startup configuration into its file (a configuration manager file).
 */
public class DownloadStartupEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private Serializable file;
	private int flag;
	private Long userId;

	public DownloadStartupEvent() {
	}

	public DownloadStartupEvent(String ipAddress, Serializable file, int flag, Long userId) {
		this.ipAddress = ipAddress;
		this.file = file;
		this.flag = flag;
		this.userId = userId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Serializable getFile() {
		return file;
	}

	public void setFile(Serializable file) {
		this.file = file;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}

package ae.galdetor.arena.configurationManager.event.device;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class DeployScriptToDeviceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String content;
	private String ipAddress;
	private Long userID;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Long getUserID() {
		return userID;
	}

	public void setUserID(Long userID) {
		this.userID = userID;
	}
}

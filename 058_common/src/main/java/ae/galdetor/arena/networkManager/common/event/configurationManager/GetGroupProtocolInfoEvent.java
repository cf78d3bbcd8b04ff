package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class GetGroupProtocolInfoEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}

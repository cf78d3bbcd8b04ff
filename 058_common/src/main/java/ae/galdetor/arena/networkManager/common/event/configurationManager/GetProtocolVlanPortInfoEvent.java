package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class GetProtocolVlanPortInfoEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private int ifIndex;
	private String ipAddress;

	public int getIfIndex() {
		return ifIndex;
	}

	public void setIfIndex(int ifIndex) {
		this.ifIndex = ifIndex;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}

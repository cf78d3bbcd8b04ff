package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class EnableCfmEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private boolean enable;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}

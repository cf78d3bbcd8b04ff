package ae.galdetor.arena.common.event.device;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the server to ping an address; the answer says whether it replied.
 */
public class PingRequestEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private boolean pingable;

	public PingRequestEvent() {
	}

	public PingRequestEvent(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public boolean isPingable() {
		return pingable;
	}

	public void setPingable(boolean pingable) {
		this.pingable = pingable;
	}

}

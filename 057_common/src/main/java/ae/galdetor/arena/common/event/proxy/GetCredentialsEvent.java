package ae.galdetor.arena.common.event.proxy;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the telnet/SSH credentials of a device; the result is a Set of Credentials.
 */
public class GetCredentialsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;

	public GetCredentialsEvent() {
	}

	public GetCredentialsEvent(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
}

package ae.galdetor.arena.common.event.proxy;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the SNMP credential of a device; the result is an SPair of the SnmpProfile and its
 * ISnmpCredential. options: bit flags, USE_ATTACHED (the cached profile), SEARCH_PROFILE (probe
 * every profile), SAVE (store the found profile on the device).
 */
public class GetSnmpCredentialsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private int options;

	public GetSnmpCredentialsEvent() {
	}

	public GetSnmpCredentialsEvent(String ipAddress, int options) {
		this.ipAddress = ipAddress;
		this.options = options;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getOptions() {
		return options;
	}

	public void setOptions(int options) {
		this.options = options;
	}

	public static final int USE_ATTACHED = 1;
	public static final int SEARCH_PROFILE = 2;
	public static final int SAVE = 1024;
}

package ae.galdetor.arena.configurationManager.event.misc;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.enterprise.accton.misc.passmgmt.UserCredentials;

public class SetPasswordConfEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private UserCredentials credentials;
	private String deviceIPAddress;
	private String sysOID;

	public UserCredentials getCredentials() {
		return credentials;
	}

	public void setCredentials(UserCredentials credentials) {
		this.credentials = credentials;
	}

	public String getDeviceIPAddress() {
		return deviceIPAddress;
	}

	public void setDeviceIPAddress(String deviceIPAddress) {
		this.deviceIPAddress = deviceIPAddress;
	}

	public String getSysOID() {
		return sysOID;
	}

	public void setSysOID(String sysOID) {
		this.sysOID = sysOID;
	}
}

package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the interface index of a port given by its name; the result is the index.
 */
public class GetDevicePortIdEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String sysObjId;
	private String port;

	public GetDevicePortIdEvent() {
	}

	public GetDevicePortIdEvent(String ipAddress, String sysObjId, String port) {
		this.ipAddress = ipAddress;
		this.sysObjId = sysObjId;
		this.port = port;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSysObjId() {
		return sysObjId;
	}

	public void setSysObjId(String sysObjId) {
		this.sysObjId = sysObjId;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}
}

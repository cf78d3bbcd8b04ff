package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Starts the asynchronous SNMP queries of an access controller (AC, AP, client tables, and the
 * RF table unless ignoreRf).
 */
public class SNMPAsyncQueryEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String sysObjId;
	private boolean ignoreRf;

	public SNMPAsyncQueryEvent() {
	}

	public SNMPAsyncQueryEvent(String ipAddress, String sysObjId) {
		this.ipAddress = ipAddress;
		this.sysObjId = sysObjId;
	}

	public SNMPAsyncQueryEvent(String ipAddress, String sysObjId, boolean ignoreRf) {
		this.ipAddress = ipAddress;
		this.sysObjId = sysObjId;
		this.ignoreRf = ignoreRf;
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

	public boolean isIgnoreRf() {
		return ignoreRf;
	}

	public void setIgnoreRf(boolean ignoreRf) {
		this.ignoreRf = ignoreRf;
	}

	public boolean getIgnoreRf() {
		return ignoreRf;
	}
}

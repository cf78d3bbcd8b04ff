package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Reads one OID from a device (with the given credential, or the device's profile).
 */
public class SNMPGetOperationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String oid;
	private ISnmpCredential snmpSettings;
	private String value;

	public SNMPGetOperationEvent() {
	}

	public SNMPGetOperationEvent(String ipAddress, String oid) {
		this.ipAddress = ipAddress;
		this.oid = oid;
	}

	public SNMPGetOperationEvent(String ipAddress, String oid, ISnmpCredential snmpSettings) {
		this.ipAddress = ipAddress;
		this.oid = oid;
		this.snmpSettings = snmpSettings;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public ISnmpCredential getSnmpSettings() {
		return snmpSettings;
	}

	public void setSnmpSettings(ISnmpCredential snmpSettings) {
		this.snmpSettings = snmpSettings;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

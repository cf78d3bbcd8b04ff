package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.networkManager.db.model.VtpSetting;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks the VTP settings of a device.
 */
public class GetVtpInfoEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String sysObjId;
	private ISnmpCredential snmpSettings;
	private VtpSetting vtpSettings;

	public GetVtpInfoEvent() {
	}

	public GetVtpInfoEvent(String ipAddress, String sysObjId, ISnmpCredential snmpSettings) {
		this.ipAddress = ipAddress;
		this.sysObjId = sysObjId;
		this.snmpSettings = snmpSettings;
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

	public ISnmpCredential getSnmpSettings() {
		return snmpSettings;
	}

	public void setSnmpSettings(ISnmpCredential snmpSettings) {
		this.snmpSettings = snmpSettings;
	}

	public VtpSetting getVtpSettings() {
		return vtpSettings;
	}

	public void setVtpSettings(VtpSetting vtpSettings) {
		this.vtpSettings = vtpSettings;
	}
}

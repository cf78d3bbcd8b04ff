package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.networkManager.db.model.StpSetting;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.common.event.dde.SnmpRequestEvent;

/**
 * Asks the spanning-tree settings of a device (per VLAN on Cisco devices).
 */
public class GetSTPInfoEvent extends SnmpRequestEvent {

	private static final long serialVersionUID = 1L;

	private StpSetting stpSettings;

	public GetSTPInfoEvent() {
	}

	public StpSetting getStpSettings() {
		return stpSettings;
	}

	public void setStpSettings(StpSetting stpSettings) {
		this.stpSettings = stpSettings;
	}

	public GetSTPInfoEvent(String ipAddress, String sysObjId, ISnmpCredential snmpSettings, int[] vlans) {
		setIpAddress(ipAddress);
		setSysObjId(sysObjId);
		setSnmpSettings(snmpSettings);
		setVlans(vlans);
	}
}

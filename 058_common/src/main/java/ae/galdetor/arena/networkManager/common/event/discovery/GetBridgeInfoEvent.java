package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.dde.SnmpRequestEvent;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;

import java.util.Map;

/**
 * Asks the bridge tables (forwarding database) of a device: the OIDs to walk with their maximum
 * repetitions, read per VLAN where the device keeps one table per VLAN. The answers are in
 * snmpResults by OID.
 */
public class GetBridgeInfoEvent extends SnmpRequestEvent {

	private static final long serialVersionUID = 1L;

	public GetBridgeInfoEvent() {
	}

	public GetBridgeInfoEvent(String ipAddress, String sysObjId, Map<String, Integer> snmpRequests, ISnmpCredential snmpSettings,
			int[] vlans) {
		super(ipAddress, sysObjId, snmpSettings, snmpRequests);
		setVlans(vlans);
	}
}

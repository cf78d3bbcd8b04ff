/*
 * Adapts standard VLAN handling to devices whose port-mode column sits under sysObjId plus the
 * configured suffix, mapping device values 1, 2 and any other to trunk, trunk-only and access.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.vlan;

import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceMode;
import ae.galdetor.arena.snmplib.core.ISnmpValueType;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;

public class VlanConfig35XX extends StandardVlanConfig {

	@Override
	protected ISnmpValueType getVlanPortMode() {
		// Rebuilt on every call from sysObjId and portModeOid, so init must have run first.
		portMode = SnmpElementFactory.getInstance().createSnmpValueType(new SnmpOid(sysObjId
				+ portModeOid), (byte) 2);
		return portMode;
	}

	// device value 1 is trunk, 2 is trunk only, anything else is access
	@Override
	protected int getMode(Integer value) {
		switch (value) {
		case 1:
			return SnmpInterfaceMode.TRUNK.getType();
		case 2:
			return SnmpInterfaceMode.TRUNK_ONLY.getType();
		default:
			return SnmpInterfaceMode.ACCESS.getType();
		}
	}

	@Override
	protected int getSnmpIfModeValue(SnmpInterfaceMode portMode) {
		switch (portMode) {
		case TRUNK:
			return 1;
		case TRUNK_ONLY:
			return 2;
		default:
			return 3;
		}
	}
}

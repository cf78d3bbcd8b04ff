/*
 * For hosts without SNMP, marks the device as a Computer identified by port scanning when the
 * ipmac reports a Windows machine; identified mirrors that check.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.portcheck;

import ae.galdetor.arena.anm.server.discovery.identification.DeviceIdentificationProtocol;
import ae.galdetor.arena.networkManager.db.model.DeviceIdentificationMethod;

/**
 * Port checking utility to discover windows machines only.
 */
public class PortCheckDiscovery extends DeviceIdentificationProtocol {
	
	@Override
	public void discover() {
		boolean windows = ipmac.isWindowsMachine();
		if (windows){
			device.setType("Computer");
			device.setIdentificationMethod(DeviceIdentificationMethod.PORT_SCANNING.type());
		}
		// Other hosts keep their type and identification method, and identified ends false.
		identified = windows;
	}

	@Override
	public int getTargetHostType() {
		return NON_SNMP_ENABLED_HOST;
	}

	@Override
	public int getAlternative() {
		return -1;
	}

	@Override
	public boolean identified() {
		return identified;
	}

	@Override
	public boolean validate() {
		return true;
	}
	
	@Override
	public void configure(Object[] parameters) {
		super.configure(parameters);
	}
}

/*
 * Fetches a device's VTP setting over SNMP using its IP address, sysoid and SNMP settings, and
 * stores it as the device's only VTP setting. A failed request returns early with identified
 * unchanged, and a null result clears any stored settings. Otherwise the stored settings are
 * cleared before the new one is added, so at most one remains. identified is set true after any
 * successful request.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.enterprise.cisco.vtp;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.identification.DeviceIdentificationProtocol;
import ae.galdetor.arena.networkManager.common.event.discovery.GetVtpInfoEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.VtpSetting;

public class VtpIdentification extends DeviceIdentificationProtocol {

	public VtpIdentification(Device device) {
		super(device);
	}

	@Override
	public void discover() {
		GetVtpInfoEvent vtpEvent = new GetVtpInfoEvent(device.getIpaddress(), device.getSysoid(), this.getSnmpSettings());
		boolean ok = SnmpManager.getInstance().sendDDERequest(vtpEvent);
		if (!ok) {
			if (log.isDebugEnabled()) {
				log.debug("Vtp identification failed for device " + device);
			}
			return;
		}
		
		//add device vtp info
		VtpSetting vtpSetting = vtpEvent.getVtpSettings();
		if(vtpSetting==null){
			if (log.isDebugEnabled()) {
				log.debug("No vtp settings found for device " + device);
			}
			if(!device.getVtpSettings().isEmpty())
				device.getVtpSettings().clear();
		}
		else{
			// set inverse relation
			vtpSetting.setDevice(this.device);
			
			if(device.getVtpSettings() != null)
				device.getVtpSettings().clear();
			
			// Added only after the device has been set on the setting, so both sides of the
			// relation agree.
			device.addTovtpSettings(vtpSetting);
			
		}
		
		if (log.isTraceEnabled()) {
			log.trace("VTP information processed for " + device);
		}
		
		this.identified = true;
	}
}

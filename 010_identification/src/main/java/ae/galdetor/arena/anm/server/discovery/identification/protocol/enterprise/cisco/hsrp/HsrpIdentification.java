/*
 * Fetches a device's HSRP settings over SNMP and replaces the settings held on the Device with
 * them. A failed request returns early and leaves the settings and identified untouched. A null or
 * empty result clears any existing settings; otherwise the settings are cleared and refilled with
 * every value of the returned map. identified becomes true whenever the request succeeds, even
 * when nothing was found.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.enterprise.cisco.hsrp;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.identification.DeviceIdentificationProtocol;
import ae.galdetor.arena.networkManager.common.event.discovery.GetHSRPInfoEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.IHsrpSetting;

import java.util.Map;

public class HsrpIdentification extends DeviceIdentificationProtocol {

	public HsrpIdentification(Device device){
		super(device);
	}
	
	@Override
	public void discover() {
		GetHSRPInfoEvent hsrpEvent = new GetHSRPInfoEvent(device, this.getSnmpSettings());
		// The event carries the results back and is only read after the request reports success.
		boolean ok = SnmpManager.getInstance().sendDDERequest(hsrpEvent);
		if (!ok) {
			if (log.isDebugEnabled()) {
				log.debug("Hsrp identification failed for device " + device);
			}
			return;
		}
		
		//add device hsrp info
		Map<String, IHsrpSetting> hsrp = hsrpEvent.getHsrpSettings();
		if(hsrp==null || hsrp.size() == 0){
			if (log.isDebugEnabled()) {
				log.debug("No hsrp settings found for device " + device);
			}
			if(!device.getHsrpSettings().isEmpty())
				device.getHsrpSettings().clear();
		}
		
		if (hsrp != null && hsrp.size() != 0) {
			if(device.getHsrpSettings() != null)
				device.getHsrpSettings().clear();
			
			for(String vlanDotGroup : hsrp.keySet()){
				device.addTohsrpSettings(hsrp.get(vlanDotGroup));
			}
		}
		
		if (log.isTraceEnabled()) {
			log.trace("Hsrp information processed for " + device);
		}
		
		this.identified = true;
	}
}

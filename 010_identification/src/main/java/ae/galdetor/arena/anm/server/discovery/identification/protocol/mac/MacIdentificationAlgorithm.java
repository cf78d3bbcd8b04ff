/*
 * Identifies a device's vendor, and possibly its type, by looking up its MAC address in MacBase.
 * Any host type qualifies; an empty MAC or an unknown prefix leaves identified false and logs a
 * debug message.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.mac;

import ae.galdetor.arena.anm.server.discovery.identification.DeviceIdentificationProtocol;
import ae.galdetor.arena.common.util.StringUtil;

public class MacIdentificationAlgorithm extends DeviceIdentificationProtocol {

	/**
	 * Built on the first failure message and then reused, so it keeps the device text from that
	 * first call.
	 */
	private String failureSuffix = null;
	
	@Override
	public int getAlternative() {
		return -1;
	}

	@Override
	public boolean identified() {
		return identified;
	}
	
	@Override
	public void discover() {
		//check for macaddress
		String mac = device.getMacaddress();
		if(StringUtil.isEmpty(mac)){
			if(log.isDebugEnabled())
				log.debug(getFailureMessage("mac is null"));
			this.identified =  false;
		}
		else{
			DeviceData data = MacBase.getInstance().identify(mac);
			if(data == null){
				if(log.isDebugEnabled())
					log.debug(getFailureMessage("mac address not supported"));
				this.identified = false;
			}
			else{
				device.setVendor(data.getVendor());
				this.identified = true;
				if(log.isInfoEnabled())
					log.info(getInfoMessage("vendor '" + data.getVendor() + "'"));
				// The type is overwritten only when it is unset or the generic "Node", so a more
				// specific type set by an earlier step is kept; the vendor is always replaced.
				if(device.getType() == null || device.getType().equals("Node")){
					device.setType(data.getType());
					if(log.isInfoEnabled())
						log.info("type '" + data.getType() + "'");
				}
			}
		}
	}

	@Override
	public int getTargetHostType() {
		return ALL_HOST;
	}

	@Override
	public boolean validate() {
		return true;
	}
	
	private String getFailureMessage(String reason) {
		if (this.failureSuffix == null) {
			failureSuffix = "Could not identify device '" + device + "' with mac: ";
		}

		return failureSuffix + reason;
	}
	
	private String getInfoMessage(String description){
		return "Mac identification revealed " + description + " on device " + device;
	}

}

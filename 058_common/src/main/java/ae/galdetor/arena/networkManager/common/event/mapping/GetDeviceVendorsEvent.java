package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Map;

/**
 * The vendors of the device list (DeviceID.xml): name to sysObjectID.
 */
public class GetDeviceVendorsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<String,String> vendors;

	public Map<String,String> getVendors() {
		return vendors;
	}

	public void setVendors(Map<String,String> vendors) {
		this.vendors = vendors;
	}
}

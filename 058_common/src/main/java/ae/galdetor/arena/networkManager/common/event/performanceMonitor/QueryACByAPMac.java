package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Answers the controller of the access point of a MAC address.
 */
public class QueryACByAPMac extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String apMac;
	private Device device;

	public QueryACByAPMac() {
	}

	public QueryACByAPMac(String apMac) {
		this.apMac = apMac;
	}

	public String getApMac() {
		return apMac;
	}

	public void setApMac(String apMac) {
		this.apMac = apMac;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}

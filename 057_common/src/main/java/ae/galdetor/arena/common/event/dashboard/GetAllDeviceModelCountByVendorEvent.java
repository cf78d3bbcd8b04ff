package ae.galdetor.arena.common.event.dashboard;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Map;

/**
 * Device count per model of a vendor (access points only when isAccessPoint).
 */
public class GetAllDeviceModelCountByVendorEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	/** Count access points only. */
	public boolean isAccessPoint;

	private String vendor;

	private Map<String,Number> models;

	public GetAllDeviceModelCountByVendorEvent() {
	}

	public GetAllDeviceModelCountByVendorEvent(String vendor) {
		this.vendor = vendor;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public Map<String,Number> getModels() {
		return models;
	}

	public void setModels(Map<String,Number> models) {
		this.models = models;
	}
}

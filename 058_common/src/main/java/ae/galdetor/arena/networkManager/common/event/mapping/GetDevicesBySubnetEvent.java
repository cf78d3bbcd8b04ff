package ae.galdetor.arena.networkManager.common.event.mapping;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.GetSubnetType;

/**
 * Asks for the devices of a subnet (the result is a List of Device): with type none all of them,
 * as the flags say; otherwise those configured in, or not yet added to, the source module.
 */
public class GetDevicesBySubnetEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String subnetIp;

	private GetSubnetType type = GetSubnetType.none;

	private SourceModule source;

	private boolean getAllDevice;

	private boolean getComputer;

	private boolean getSnmpEnabled;

	public GetDevicesBySubnetEvent() {
	}

	public String getSubnetIp() {
		return subnetIp;
	}

	public void setSubnetIp(String subnetIp) {
		this.subnetIp = subnetIp;
	}

	public GetSubnetType getType() {
		return type;
	}

	public void setType(GetSubnetType type) {
		this.type = type;
	}

	public SourceModule getSource() {
		return source;
	}

	public void setSource(SourceModule source) {
		this.source = source;
	}

	public boolean isGetAllDevice() {
		return getAllDevice;
	}

	public void setGetAllDevice(boolean getAllDevice) {
		this.getAllDevice = getAllDevice;
	}

	public boolean isGetComputer() {
		return getComputer;
	}

	public void setGetComputer(boolean getComputer) {
		this.getComputer = getComputer;
	}

	public boolean isGetSnmpEnabled() {
		return getSnmpEnabled;
	}

	public void setGetSnmpEnabled(boolean getSnmpEnabled) {
		this.getSnmpEnabled = getSnmpEnabled;
	}

	/**
	 * The modules that keep their own list of configured devices.
	 */
	public enum SourceModule {
		configurationManager, deviceGrouping, activeMonitor, heatMap
	}
}

package ae.galdetor.arena.networkManager.common.event.wmi;

import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Server event: reads one property of a WMI class on a Windows device. The answer is the value of
 * the single instance, the list of values when there are several, or null when there is none; a
 * WMI failure comes back as the event's exception.
 */
public class WMISelectPropertyEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String className;
	private String property;
	/** the device's WMI profile; null connects without credentials */
	private WMIProfile wmiProfile;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public WMIProfile getWmiProfile() {
		return wmiProfile;
	}

	public void setWmiProfile(WMIProfile wmiProfile) {
		this.wmiProfile = wmiProfile;
	}
}

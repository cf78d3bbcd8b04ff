package ae.galdetor.arena.networkManager.common.event.wmi;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;

import java.util.List;

/**
 * Server event: reads properties of the instances of a WMI class on a Windows device; the answer is one WMIInstanceValue per instance.
 */
public class WMISelectPropertiesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;

	private String className;

	private List<String> properties;

	private Object wmiProfile;

	public WMISelectPropertiesEvent(int timeout) {
		super(timeout);
	}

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

	public List<String> getProperties() {
		return properties;
	}

	public void setProperties(List<String> properties) {
		this.properties = properties;
	}

	public Object getWmiProfile() {
		return wmiProfile;
	}

	public void setWmiProfile(Object wmiProfile) {
		this.wmiProfile = wmiProfile;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<WMIInstanceValue> getResult() {
		return (List<WMIInstanceValue>) super.getResult();
	}
}

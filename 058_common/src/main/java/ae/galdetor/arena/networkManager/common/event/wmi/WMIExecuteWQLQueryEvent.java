package ae.galdetor.arena.networkManager.common.event.wmi;

import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;

import java.util.List;

/**
 * Server event: runs a WQL query on a Windows device. The answer is one WMIInstanceValue per
 * returned instance; a WMI failure comes back as the event's exception.
 */
public class WMIExecuteWQLQueryEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String wqlQuery;
	/** the device's WMI profile; null connects without credentials */
	private WMIProfile wmiProfile;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getWqlQuery() {
		return wqlQuery;
	}

	public void setWqlQuery(String wqlQuery) {
		this.wqlQuery = wqlQuery;
	}

	public WMIProfile getWmiProfile() {
		return wmiProfile;
	}

	public void setWmiProfile(WMIProfile wmiProfile) {
		this.wmiProfile = wmiProfile;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<WMIInstanceValue> getResult() {
		return (List<WMIInstanceValue>) super.getResult();
	}
}

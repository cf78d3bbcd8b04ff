package ae.galdetor.arena.networkManager.common.event.wmi;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.wmi.model.AWMIObject;

import java.util.List;

/**
 * Server event: runs a WQL query on a Windows device; the answer is one AWMIObject per instance.
 */
public class WMIExecuteWQLQueryEvent2 extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;

	private String wqlQuery;

	/** the device's WMIProfile (networkManager.db.model); null connects without credentials */
	private Object wmiProfile;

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

	public Object getWmiProfile() {
		return wmiProfile;
	}

	public void setWmiProfile(Object wmiProfile) {
		this.wmiProfile = wmiProfile;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AWMIObject> getResult() {
		return (List<AWMIObject>) super.getResult();
	}
}

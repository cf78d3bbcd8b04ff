package ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util;

import java.util.List;

import ae.galdetor.arena.common.eventManager.EventManagerAccessor;
import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.common.event.wmi.WMIExecuteWQLQueryEvent;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * WMI operations on a Windows host, run by the WMI server manager through
 * {@link WMIExecuteWQLQueryEvent}.
 */
public class WmiOperation {

	private static final Log log = LogFactory.getLog("root." + WmiOperation.class.getName());

	private static final String WMI_CHECK_QUERY = "Select Name from Win32_OperatingSystem";

	/**
	 * Runs the WQL query on the host with the profile's credentials; one value per instance. A
	 * WMI failure is thrown.
	 */
	public static List<WMIInstanceValue> executeWQLQuery(String ipAddress, WMIProfile profile, String wqlQuery) throws Exception {
		WMIExecuteWQLQueryEvent event = new WMIExecuteWQLQueryEvent();
		event.setIpAddress(ipAddress);
		event.setWmiProfile(profile);
		event.setWqlQuery(wqlQuery);
		EventManagerAccessor.getEventManager().sendServerEvent(event);
		if (event.getException() != null)
			throw event.getException();
		return event.getResult();
	}

	/** True when the host answers a WMI query with the profile's credentials. */
	public static boolean isWMIEnabled(String ipAddress, WMIProfile profile) {
		try {
			executeWQLQuery(ipAddress, profile, WMI_CHECK_QUERY);
			return true;
		} catch (Exception e) {
			if (log.isDebugEnabled())
				log.debug("WMI is not available on " + ipAddress + ": " + e.getMessage());
			return false;
		}
	}
}

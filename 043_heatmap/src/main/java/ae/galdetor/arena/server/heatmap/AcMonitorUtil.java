package ae.galdetor.arena.server.heatmap;

import ae.galdetor.arena.common.dde.AbstractDeviceInfo;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProfileRadioInfo;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.ManagedAPStatusInfo;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetConfiguredDetailsEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A Util class used to access AC information
 */
public class AcMonitorUtil {

	private static AcMonitorUtil instance;

	/**
	 * Created on the first call, then reused.
	 */
	public static AcMonitorUtil getInstance() {
		if (instance == null)
			instance = new AcMonitorUtil();
		return instance;
	}

	public AbstractDeviceInfo readDeviceInfo(Integer constant,
			String ipAddress) throws Exception {
		return readDeviceInfo(constant, ipAddress, null);
	}

	/**
	 * Read the value of device based on the key constant.
	 * 
	 * @param constant
	 *            key constant of the device information
	 * @param ipAddress
	 * @param property
	 *            additional parameter sent with the key constant
	 * @return the device information, or null when reading failed
	 */
	public AbstractDeviceInfo readDeviceInfo(Integer constant,
			String ipAddress, Object property) throws Exception {
		// The request carries exactly one key constant, paired with its optional property.
		Map<Integer, Object> keys = new HashMap<Integer, Object>();
		keys.put(constant, property);
		GetConfiguredDetailsEvent event = new GetConfiguredDetailsEvent(
				ipAddress, keys);
		// Any failure returns null instead of throwing. This includes a result of an unexpected
		// type failing the cast.
		try {
			EventManager.getInstance().sendServerEvent(event);
			Object obj = event.getConfigDetails().getDetails();
			return (AbstractDeviceInfo) obj;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Get all online access point on this AC device
	 * 
	 * @param ipAddress
	 * @return a map, key -> mac address, value -> profile Id
	 */
	public Map<String, String> getOnlineAps(String ipAddress) throws Exception {

		Map<String, String> aps = new HashMap<String, String>();
		ManagedAPStatusInfo apInfo = null;
		try {
			apInfo = (ManagedAPStatusInfo) readDeviceInfo(
					1877, ipAddress);
		} catch (Exception e) {
			// no online AP
			return aps;
		}

		// An empty result means no AP counts as online.
		if (apInfo == null || apInfo.getInstances().size() <= 0)
			return aps;
		for (ManagedAPStatusInfo info : apInfo.getInstances()) {
			if ("4".equals(info
					.getWsManagedAPStatus())) {
				// Keys use the same MAC conversion as APRadioManager so the lookups there match. A
				// repeated MAC keeps the last profile id.
				String mac = MACUtil.convertMacToHexFormat(info
						.getMacAddress());
				aps.put(mac, info.getWsManagedAPProfileId());
			}
		}
		return aps;
	}
	
	/**
	 * Returns the interfaces of the given profile whose admin mode is "2". Any failure yields an
	 * empty set, so every radio is treated as enabled.
	 */
	public Set<String> getApRadioWithOffStatus(String ipAddress,String profileId) throws Exception{
		Set<String> filteredIntf = new HashSet<String>();
		APProfileRadioInfo apProfileRadioInfo = null;
		try {
			apProfileRadioInfo = (APProfileRadioInfo) readDeviceInfo(
					1878,
					ipAddress, profileId);
		} catch (Exception e) {
			return filteredIntf;
		}

		if (apProfileRadioInfo == null
				|| apProfileRadioInfo.getInstances().size() <= 0)
			return filteredIntf;
		for (APProfileRadioInfo info : apProfileRadioInfo.getInstances()) {
			if ("2".equals(info
					.getWsAPRadioAdminMode())) {//collect radios with off admin mode
				String intf = info.getWsAPRadioInterface();
				filteredIntf.add(intf);
			}
		}
		return filteredIntf;
	}
}

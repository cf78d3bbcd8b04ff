/*
 * Static helpers for discovery: they create a missing view record for a device or a subnet, and
 * they split the excluded-devices preference into an enabled flag and an address string. The view
 * helpers return early when a view already exists. They log any Throwable instead of rethrowing,
 * so callers keep running when a save fails.
 */
package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupViewDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceViewDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;
import ae.galdetor.arena.networkManager.db.model.DeviceView;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import org.apache.commons.logging.Log;

public final class DiscoveryUtil {
	
	private static final Log log = DiscoveryLog.log;
	private static DiscoveryUtil instance;	
	
	public static DiscoveryUtil getInstance(){
		if (instance == null)
			instance = new DiscoveryUtil();
		return instance;
	}
	
	/**
	 * A new device view is grouped and visible, and it is placed in its subnet's group view when
	 * the device has a subnet; otherwise that group view stays unset.
	 */
	public static void createDeviceView(Device device) {
		try {
			if(device.getDeviceView()!=null){
				return;
			}
			DeviceView devView = new DeviceView();
			devView.setDevice(device);
			devView.setIsgrouped(true);
			if (device.getSubnet() != null) {
				devView.setDeviceGroupView(device.getSubnet().getDeviceGroupView());
			} 
			devView.setHidden(false);
			DeviceViewDAO.getInstance().saveOrUpdate(devView);
		} catch (Throwable th) {
			log.error("Unable to save device view information !!", th);
		}

	}

	public static void createSubnetViews(Subnet subnet){
		try {
			//Create Subnet view information for the new Subnet - View
			if(subnet.getDeviceGroupView()!=null){
				return;
			}
			DeviceGroupView subnetView = new DeviceGroupView();
			subnetView.setName(subnet.getName());
			subnetView.setDescription(subnet.getDescription());
			subnetView.setFolder(true);
			subnetView.setSubnet(subnet);
			subnetView.setStretchEnabled(true);
			subnetView.setViewEnabled(true);
			subnetView.setHidden(false);
			subnetView.setMovementLocked(false);
			// The view is linked to the subnet before saving. If the save throws, the link is
			// cleared so that a later call can create the view again.
			subnet.setDeviceGroupView(subnetView);
			DeviceGroupViewDAO.getInstance().saveOrUpdate(subnetView);
		} catch (Throwable e) {
			subnet.setDeviceGroupView(null);
			log.error("Unable to save subnet view information !!", e);
		}
	}
	
	/**
	 * Splits on "#": "true#a,b" gives (true, "a,b"), and "true#" gives (true, "") because split
	 * drops trailing empty parts. Any flag other than a case-insensitive "true" reads as false,
	 * and text after a second "#" is ignored.
	 */
	public static SPair<Boolean, String> parseExcludedDevicesConf(final String excludeDevicesConf) {
		final SPair<Boolean, String> result = new SPair<Boolean, String>();
		final String[] strings = excludeDevicesConf.split("#");
		
		result.first = Boolean.valueOf(strings[0]);
		result.second = strings.length > 1 ? strings[1] : "";
		
		return result;
	}
	
}

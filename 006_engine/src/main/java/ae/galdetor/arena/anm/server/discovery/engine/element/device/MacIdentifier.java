package ae.galdetor.arena.anm.server.discovery.engine.element.device;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Works on the managed devices of a single subnet id.
 */
public class MacIdentifier {
	
	private Integer subnetId = null;
	
	private static final Log log = DiscoveryLog.log; 
	
	public MacIdentifier(Integer id){
		subnetId = id;
	}
	
	/* this method loads all the managed devices on a particular subnet that doesn't have a MAC and requests for new MAC
	 * adds MAC, if found to the database
	 * returns number of MAC's newly identified
	 */
	public int identify(){
		int devicesIdentified = 0; 
		// Each stored IP without a MAC is resolved. A null or empty result leaves that device
		// untouched.
		List<Object> managedDevices = DeviceDAO.getInstance().getAllManagedIpsWithoutMac(subnetId);
		if(managedDevices != null){
			for(Object ip : managedDevices ){
				String mac = DiscoveryManager.getInstance().resolve(ip.toString());
				if(mac != null && !"".equals(mac)){
					Device device = DeviceManager.getInstance().loadDevice(ip.toString());
					// Assumes the device still loads for this IP.
					device.setMacaddress(mac);
					DeviceManager.getInstance().saveOrUpdate(device);
					// Counted whatever saveOrUpdate returns.
					devicesIdentified++;
				}
			}
		}
		if(log.isDebugEnabled()){
			if(devicesIdentified > 0)
				log.debug("Mac Resolver could find ["+devicesIdentified+"] MAC from thier devices");
		}
		return devicesIdentified;
	}

}

/*
 * Reads every controller ID once per run and loads each device and its SSID count entries from
 * ActiveMonitorPlugin. It saves one SSIDCount row per entry and then writes the summed count back
 * through AcDAO. All rows of a run share one saveTime. If the ID list cannot be loaded the run
 * ends; a failure on one controller or one row is logged or skipped without stopping the rest.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.AcDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SSIDCountDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.SSIDCount;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorPlugin;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.SSIDCountEntry;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Usage : saves the per-SSID client counts of every AC to DB and
 *        updates the total client count of each AC.
 */
public class SaveSSIDCountThread implements Runnable {


	protected static  Log log = ActiveMonitorLog.LOG;
	
	public void run() {
		Date saveTime = Calendar.getInstance().getTime();
		List<Long> controllerIDs=null;
		try {
			controllerIDs= DeviceDAO.getInstance().getControllersID();
		} catch (Exception e1) {
			log.warn(e1);
		}
		if (controllerIDs == null) {
			return;
		}
		try {
			Device device;
			// A controller whose load throws or returns null, or that has no SSID data, is skipped
			// and its client count is left untouched.
			for(Long deviceId:controllerIDs){
				try{
					device = DeviceDAO.getInstance().load(deviceId);
				}
				catch(Exception e){
					continue;
				}
				if (device == null) {
					continue;
				}
				List<SSIDCountEntry> countData = ActiveMonitorPlugin.getDefault()
				.getSSIDData(deviceId);
				if (countData == null) {
					continue;
				}
				int totalCount = 0;
				for (SSIDCountEntry entry : countData) {
					SSIDCount ssidCount = new SSIDCount();
					ssidCount.setAc(device);
					ssidCount.setCount(entry.getCount().longValue());
					// An empty SSID is stored under the name no_SSID.
					if (StringUtil.isEmpty(entry.getSsid())) {
						ssidCount.setSsid("no_SSID");
					} else {
						ssidCount.setSsid(entry.getSsid());
					}
					ssidCount.setRecordTime(saveTime);
					// Added before the save, so the total still counts an entry whose save failed;
					// for counts 3 and 5 the AC gets 8.
					totalCount += ssidCount.getCount().intValue();
					try {
						SSIDCountDAO.getInstance().save(ssidCount);
					} catch (Exception e) {
						log.warn(e);
					}
					
				}
				try {
					AcDAO.getInstance().updateClientCount(deviceId, totalCount);
				} catch (Exception e) {
					log.warn(e);
				}
			}
			
		} catch (Exception e) {
			log.error(e);
		}
	}

}

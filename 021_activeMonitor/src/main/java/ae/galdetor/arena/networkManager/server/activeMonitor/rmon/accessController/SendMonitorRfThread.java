/*
 * Walks the controller list and sends an SNMPAsyncQueryEvent with the flag false to each
 * controller whose status value is 0. Controllers with any other status get nothing in this pass.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.event.dde.SNMPAsyncQueryEvent;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Usage : This thread will send an RF query to every AC whose status is 0.
 */
public class SendMonitorRfThread implements Runnable {

	protected static Log log = ActiveMonitorLog.LOG;

	public void run() {
		List<Device> devList = DeviceDAO.getInstance().getControllersIPandSysoid();
		for (Device device : devList) {
			// Invalid addresses are logged and skipped, so one bad entry does not stop the loop.
			if (!IPUtil.isValidIP(device.getIpaddress())) {
				log
						.error("cannot send first query to unknown IP: "
								+ device.getIpaddress());
				continue;
			}
			if (device.getStatus().status() == 0L) {
				// A failed send is logged and the loop moves on to the next controller.
				try {
					EventManager.getInstance().sendServerEvent(
							new SNMPAsyncQueryEvent(device.getIpaddress(),device.getSysoid(),false));
				} catch (Exception e) {
					log.error("cannot send first query to Device: "
							+ device.getIpaddress());
				}
			}
		}
	}

}

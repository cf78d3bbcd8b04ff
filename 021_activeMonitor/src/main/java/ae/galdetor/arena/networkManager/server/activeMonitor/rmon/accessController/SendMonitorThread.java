/*
 * Walks the controller list and acts on each controller's status. A controller whose status value
 * is 0 gets an SNMPAsyncQueryEvent; any other status gets three SNMPAsyncResponseEvents tagged ac,
 * ap and client. Controllers with an invalid IP are logged and skipped.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.event.dde.SNMPAsyncQueryEvent;
import ae.galdetor.arena.common.event.dde.SNMPAsyncResponseEvent;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Usage : This thread will send a first query to every AC whose status is 0,
 *        and ac, ap and client response events for every other AC.
 */
public class SendMonitorThread implements Runnable {

	protected static Log log = ActiveMonitorLog.LOG;

	public void run() {
		List<Device> devList = DeviceDAO.getInstance().getControllersIPandSysoid();
		for (Device device : devList) {
			if (!IPUtil.isValidIP(device.getIpaddress())) {
				log
						.error("cannot send first query to unknown IP: "
								+ device.getIpaddress());
				continue;
			}
			if (device.getStatus().status() == 0L) {
				try {
					// Uses the two-argument query constructor, unlike SendMonitorRfThread, which
					// passes false as a third argument.
					EventManager.getInstance().sendServerEvent(
							new SNMPAsyncQueryEvent(device.getIpaddress(),device.getSysoid()));
				} catch (Exception e) {
					log.error("cannot send first query to Device: "
							+ device.getIpaddress());
				}
			} else {

				// Each of the three events is sent in its own try block, so a failure on ac still
				// lets the ap and client events go out. The event variable is reused for each tag.
				SNMPAsyncResponseEvent event = new SNMPAsyncResponseEvent(
						device.getIpaddress(), "ac");
				try {
					EventManager.getInstance().sendServerEvent(event);
				} catch (Exception e) {
					log.error("cannot send ac monitor device: "
							+ device.getIpaddress()+ " fail result");
				}

				event = new SNMPAsyncResponseEvent(device.getIpaddress(), "ap");
				try {
					EventManager.getInstance().sendServerEvent(event);
				} catch (Exception e) {
					log.error("cannot send ap monitor device: "
							+ device.getIpaddress()+ " fail result");
				}

				event = new SNMPAsyncResponseEvent(device.getIpaddress(),
						"client");
				try {
					EventManager.getInstance().sendServerEvent(event);
				} catch (Exception e) {
					log.error("cannot send client monitor device: "
							+ device.getIpaddress()+ " fail result");
				}
			}
		}
		
	}

}

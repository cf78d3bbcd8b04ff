/*
 * Runs one save pass per call. It takes a monitor result from the subclass, finds the device by
 * the result's IP, then passes the result list to saveToDB, or calls failOver when the list is
 * null. initialParameter sets the device and processTime fields before either hook runs, so
 * subclasses can read them while saving.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.MonitorResult;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;

public abstract class SaveDataThread implements Runnable {

	protected Date processTime;
	protected Device device;
	protected static Log log = ActiveMonitorLog.LOG;
	private String taskName;

	public SaveDataThread(String name) {
		taskName = name;
	}

	public void run() {
		MonitorResult result = getResult();
		if(result==null){
			return;
		}
		initialParameter(result.getIpAddress());
		if (device == null) {
			log
					.error(taskName + " cannot get device by IP: "
							+ result.getIpAddress() + ", so ignore result.");
			return;
		}
		// Elapsed time is counted in whole seconds from processTime, so 61000 ms gives 61 and logs
		// a warning, while 60999 ms gives 60 and does not.
		Long start = processTime.getTime();
		
		try {
			if (result.getResults() == null) {
				failOver();
			} else {
				saveToDB(result.getResults());
			}
		} catch (Exception e) {
			log.error(taskName + " save device: " + device.getIpaddress()
					+ " to DB fail", e);
		}
		
		Long end=Calendar.getInstance().getTimeInMillis();
		Long duration=(end - start)/1000;
		if(duration>60){
			log.warn(taskName + " save device: " + device.getIpaddress()
					+ " to DB takes time = "+duration+".");
		}
	}

	protected abstract MonitorResult getResult();

	protected void initialParameter(String ipAddress) {
		// Cleared first so that a lookup that throws or finds nothing leaves device null, and run
		// then stops early.
		device = null;
		try {
			device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
		} catch (Exception e) {
			// do nothing
		}
		processTime = Calendar.getInstance().getTime();
	}

	protected abstract void failOver() throws Exception;

	protected abstract void saveToDB(List<SnmpResult> results) throws Exception;

}

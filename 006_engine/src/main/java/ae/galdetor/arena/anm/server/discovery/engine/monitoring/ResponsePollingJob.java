/*
 * Periodically measures how long an isAlive check takes for switches, routers, access controllers
 * and access points, saving one DeviceResponse per device on each pass. The job reschedules itself
 * at the end of every run, including runs where the event manager plugin says not to work, so the
 * cycle never stops. The delay comes from two preferences combined in getSchedule.
 */
package ae.galdetor.arena.anm.server.discovery.engine.monitoring;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.common.time.Timer;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceResponseDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceResponse;
import ae.galdetor.arena.networkManager.db.model.IDevice;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Job that polls the response time of managed devices. Runs every x minutes according to
 * setting.
 * 
 */
public class ResponsePollingJob extends Job {

	/** Log . */
	private static final Log log = DiscoveryLog.log;
	/** Response polling device types. */
	private static List<String> monitorDeviceTypes;

	/**
	 * Constructor.
	 */
	public ResponsePollingJob() {
		super("Device response polling");

		// The type list is static but is rebuilt by every constructor, so all instances share the
		// most recent copy.
		monitorDeviceTypes = new ArrayList<String>();
		monitorDeviceTypes.add(Device.SWITCH);
		monitorDeviceTypes.add(Device.ROUTER);
		monitorDeviceTypes.add(Device.ACCESS_CONTROLLER);
		monitorDeviceTypes.add(Device.ACCESS_POINT);
	}

	@Override
	protected IStatus run(final IProgressMonitor monitor) {

		if (!EventManagerPlugin.getDefault().shouldWork()) {
			schedule(getSchedule());
			return Status.OK_STATUS;
		}

		List<IDevice> deviceList = null;

		// get the devices to monitor
		try {

			deviceList = DeviceDAO.getInstance().getDevicesByTypes(monitorDeviceTypes);

		} catch (Exception e) {
			log.error("Failed to get the devices for response polling", e);
			// An empty list on a load failure lets the run carry on to the reschedule at the end.
			deviceList = new ArrayList<IDevice>();
		}

		Timer timer = new Timer();
		for (IDevice device : deviceList) {
			String ipAddress = device.getIpaddress();

			timer.start();
			boolean reachable = DiscoveryManager.getInstance().isAlive(ipAddress);
			timer.stop();

			Long echoTime = timer.getDurationInMillisecond();
			// Unreachable devices are saved with a response time of 0 ms instead of the measured
			// duration.
			if (!reachable) {
				echoTime = 0L;
			}

			// save
			DeviceResponse response = new DeviceResponse();
			response.setIpAddress(ipAddress);
			response.setResponseTime(echoTime);

			try {
				// The cast needs the DAO to return Device instances; a failed save is logged and
				// the loop moves on to the next device.
				DeviceResponseDAO.getInstance().save(response, (Device) device);
			} catch (Exception e) {
				log.error("Failed to save the device response for " + ipAddress, e);
			}
		}

		schedule(getSchedule());

		return Status.OK_STATUS;
	}

	/**
	 * get the response polling schedule length.
	 * 
	 * @return the response polling schedule length in ms.
	 */
	private Long getSchedule() {
		// look in preferences
		// if not there - 10 min
		int ms = 1000;
		String cycleTimePreference = "ae.galdetor.arena.networkManager.mapping.cycleTime";
		int seconds = 0;
		try {
			seconds = Integer.parseInt(DiscoveryManager
					.getPreference(cycleTimePreference));
		} catch (NumberFormatException e) {
			// Integer.parseInt also throws NumberFormatException on null, so a missing cycle time
			// falls back to 60 seconds as well.
			seconds = 60;
		}
		int cycleTime = seconds * ms;

		String schedulePreference = "ae.galdetor.arena.networkManager.mapping.pollingResponseTime";
		String schedule = DiscoveryManager.getPreference(schedulePreference);
		if (schedule == null) {
			// With no polling preference, the default is 600000 ms, which is 10 minutes.
			return 600000L;
		}

		try {
			// The preference counts cycles: with a cycle time of 60 s (60000 ms) and a value of
			// "10", the delay is 600000 ms.
			return cycleTime * Long.parseLong(schedule);
		} catch (NumberFormatException e) {
			log.error("The status polling schedule format is incorrect (schedule value: \'" + schedule + "\' - job: " + this + ")");
			return 600000L;
		}
	}
}

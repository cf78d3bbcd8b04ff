package ae.galdetor.arena.networkManager.server.activeMonitor;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This class house devices to monitor against a specified Active Monitor id
 * 
 */
public final class DeviceDecisionMaker extends Job {

	/**
	 * 1000 * 60 * 60 = 3,600,000 ms; the minimum time between two resets of the unsupported-device
	 * cache.
	 */
	public static final long INTERVAL = 1000 * 60 * 60; // 60 minutes

	private Date lastRuntime;

	/**
	 * 1000 * 60 * 10 = 600,000 ms; the job reschedules itself at this delay, so each hourly check
	 * happens on a 10-minute tick.
	 */
	public static final long TIMEOUT_SCHEDULER_INTERVAL = 1000 * 60 * 10;

	/**
	 * Built and scheduled when the class loads; the constructor also assigns INSTANCE, so this is
	 * the only instance.
	 */
	public static DeviceDecisionMaker INSTANCE = new DeviceDecisionMaker(
			"Cache Unavailable Devices");

	private Map<Long, Set<String>> unSupportedDevices = Collections
			.synchronizedMap(new HashMap<Long, Set<String>>(20));

	private Map<Long, Map<String, String>> monitorDeviceMsgs = Collections
			.synchronizedMap(new HashMap<Long, Map<String, String>>(20));

	// this map will holds threshold message for every device for a specific
	// monitors
	private Map<Long, Map<String, String>> deviceThresholdMsgs = Collections
			.synchronizedMap(new HashMap<Long, Map<String, String>>(20));

	private int counter = 0;

	static {

		INSTANCE.schedule();
	}

	private DeviceDecisionMaker(String name) {
		super(name);
		INSTANCE = this;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// do nothing if scheduler runs for first time
		if (lastRuntime == null) {
			// The first run only starts the clock, so nothing is cleared until a full INTERVAL has
			// passed.
			lastRuntime = new Date();
		}

		Date now = new Date();

		// Checked every 10 minutes, so a reset happens between 60 and 70 minutes after the
		// previous one.
		if (now.getTime() - lastRuntime.getTime() >= INTERVAL) {

			unSupportedDevices.clear();

			// clear the device messages once more than 24 hourly resets have passed
			if (counter++ > 24) {
				// The counter is post-incremented, so this fires on the 26th hourly reset and then
				// every 26 resets. Threshold messages are never cleared here.
				monitorDeviceMsgs.clear();
				counter = 0;
			}

			// lastRuntime moves only when a reset actually happens.
			lastRuntime = now;
		}

		// reSchedule the refresher
		schedule(TIMEOUT_SCHEDULER_INTERVAL);

		return Status.OK_STATUS;
	}

	/**
	 * Creates the per-monitor set on first use. The entry lasts until the next hourly reset or an
	 * explicit removal.
	 */
	public void addUnSupportedDevice(Long monitorId, String ipAddress) {

		Set<String> ips = unSupportedDevices.get(monitorId);

		if (ips == null) {
			ips = new HashSet<String>(100);
			unSupportedDevices.put(monitorId, ips);
		}

		ips.add(ipAddress);
	}

	/**
	 * Returns true for unknown monitors. Because of the hourly reset, an IP counts as supported
	 * again within about 70 minutes.
	 */
	public boolean shdSupport(Long monitorId, String ipAddress) {
		Set<String> ips = unSupportedDevices.get(monitorId);
		// false only if this IP is recorded as unsupported for the monitor
		return !(ips != null && (ips == null || ips.contains(ipAddress)));
	}

	/**
	 * Drops the IP from every monitor's set, not just one.
	 */
	public void removeUnSupportedDevice(String ipAddress) {

		synchronized (unSupportedDevices) {
			Set<Map.Entry<Long, Set<String>>> entrySet = unSupportedDevices
					.entrySet();
			for (Map.Entry<Long, Set<String>> entry : entrySet) {
				if (entry.getValue() != null)
					entry.getValue().remove(ipAddress);
			}
		}
	}

	// add monitor message for device with this IP
	public void addMessage(Long monitorId, String deviceIP, String message) {
		// Replaces any earlier message for the same IP under this monitor.
		Map<String, String> deviceMsgMap = monitorDeviceMsgs.get(monitorId);
		if (deviceMsgMap == null) {
			deviceMsgMap = new HashMap<String, String>();
			monitorDeviceMsgs.put(monitorId, deviceMsgMap);
		}
		deviceMsgMap.put(deviceIP, message);
	}

	/**
	 * Clears both the message and the threshold message. The unsupported status stays.
	 */
	public void removeDeviceMessages(Long monitorId, String deviceIP) {
		Map<String, String> deviceMsgMap = monitorDeviceMsgs.get(monitorId);
		Map<String, String> deviceThresholdMap = deviceThresholdMsgs
				.get(monitorId);
		if (deviceMsgMap != null)
			deviceMsgMap.remove(deviceIP);

		if (deviceThresholdMap != null)
			deviceThresholdMap.remove(deviceIP);
	}

	public String getMessage(Long monitorId, String deviceIP) {
		Map<String, String> deviceMsgMap = monitorDeviceMsgs.get(monitorId);
		if (deviceMsgMap != null) {
			return deviceMsgMap.get(deviceIP);
		}
		return null;
	}

	/**
	 * returns true if the new threshold message is different from the one in the we stored
	 * 
	 * note: if no threshold message stored for this device, the new one will be always be considered as new
	 */
	public boolean deviceThresholdMsgChanged(Long monitorId, String deviceIP,
			String newThresholdMsg) {

		// Read-only check. The caller must call addDeviceThresholdMsg to record the new message. A
		// null new message against a stored one counts as changed.
		Map<String, String> deviceThresholdMap = deviceThresholdMsgs
				.get(monitorId);
		// if there are no threshold message assume that it is new
		if (deviceThresholdMap == null)
			return true;

		String msg = deviceThresholdMap.get(deviceIP);
		// if there are no threshold message assume that it is new
		if (msg == null)
			return true;

		return !msg.equals(newThresholdMsg);
	}
	
	/**
	 * Overwrites any stored threshold message for this device.
	 */
	public void addDeviceThresholdMsg(Long monitorId, String deviceIP, String newThresholdMsg){
		Map<String,String> devicethresholds=deviceThresholdMsgs.get(monitorId);
		if(devicethresholds==null){
			devicethresholds = new HashMap<String,String>();
			deviceThresholdMsgs.put(monitorId, devicethresholds);
		}
		
		devicethresholds.put(deviceIP, newThresholdMsg);
	}

	/**
	 * remove both unsupported device map and the device message map for the specified monitor id
	 * @param monitorId
	 */
	public void removeMonitorMessages(Long monitorId){
		// Removes all three per-monitor maps for this id.
		monitorDeviceMsgs.remove(monitorId);
		unSupportedDevices.remove(monitorId);
		deviceThresholdMsgs.remove(monitorId);
	}
}

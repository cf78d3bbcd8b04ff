package ae.galdetor.arena.anm.server.discovery.engine.monitoring;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.IDeviceListener;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Device monitor singleton.
 * 
 */
public final class MonitorManager extends Job implements IDeviceListener {

	/** Log . */
	private static final Log log = DiscoveryLog.log;
	/** Singleton object. */
	private static MonitorManager deviceMonitor = null;
	/** A map of all the polling jobs. */
	private Map<String, StatusPollingJob> pollingJobs;
	/** Counts the polling job group. */
	private Integer groupNextIndex = 0;
	/** the number of IP addresses for each polling job. */
	private Integer QUEUE_SIZE = 32;
	
	/** The polling statuses. */
	public static final Long [] pollingStatuses = {0L, 1L, 2L};
	
	/**
	 * Constructor.
	 */
	private MonitorManager() {
		// Polling jobs are keyed "group#status", for example "2#1" for group 2, status 1.
		super("DeviceMonitorManager");
		// groups the status polling job objects according to their group and status.
		// key = group#status
		pollingJobs = new ConcurrentHashMap<String, StatusPollingJob>();
		
		// initial reachability check on the local host
		DiscoveryManager.getInstance().isAlive("127.0.0.1");
		
		// register for device creation notifications
		register();
	}

	/**
	 * Singleton.
	 * 
	 * @return MonitorManager singelton
	 */
	public static MonitorManager getInstance() {
		// Created on first call; construction also registers the instance as a device listener.
		if (deviceMonitor == null) {
			deviceMonitor = new MonitorManager();
		}
		return deviceMonitor;
	}

	@Override
	protected IStatus run(final IProgressMonitor monitor) {
		
		if (log.isInfoEnabled()) {
			log.info("Status Polling Started.");
		}
		
		// get all the devices
		try {
			List<String> devices = DeviceDAO.getInstance().getAllDevicesWithStatus();
			// Starts at 1 when devices exist, else at 0. monitor() increments before it creates a
			// group, so the first group it creates is 1 either way.
			groupNextIndex = devices.size() > 0 ? 1 : 0;
			// count = the current polling job count
			int count = 1;
			boolean newGroup = true;
			
			
			for (String deviceData : devices) {
				// Each row is "ip,status". Rows whose first field is not a valid IP are skipped.
				String[] data = deviceData.split(",");
				
				if (!IPUtil.isValidIP(data[0])) {
					continue;
				}

				// get the status
				Long status = 0L;
				// A missing or unparsable status field leaves 0, the first polling status.
				try {
					status = Long.parseLong(data[1]);
				} catch (Exception e) {					
				}
				
				// check if we are still adding to the previous group or if we have to define a new group.
				// if new group - add a job for each polling status.
				if (newGroup) {
					// A new group gets one job per polling status, each scheduled at DECORATE
					// priority. The lookup below expects the device's status to be one of these
					// values.
					for (Long pollStatus : pollingStatuses) {
						StatusPollingJob statusPollingJob = new StatusPollingJob(String.valueOf(groupNextIndex), pollStatus);
						statusPollingJob.setPriority(Job.DECORATE);
						pollingJobs.put(String.valueOf(groupNextIndex) + "#" + pollStatus, statusPollingJob);
						statusPollingJob.schedule();
					}
					// done creating the group
					newGroup = false;
				}

				// continue building the job
				pollingJobs.get(
						groupNextIndex + "#" + status).queue(data[0]);
					
				// count starts at 1 and rises after each queued device, so it reaches 32 after 31
				// devices. Each group therefore holds 31 devices before the index advances.
				count++;
				if (count >= QUEUE_SIZE) {
					count = 1;
					newGroup = true;
					groupNextIndex = groupNextIndex + 1;
				}
			}
			
			// start the response monitoring
			ResponsePollingJob responsePolling = new ResponsePollingJob();
			// Started once, after all groups exist; the job reschedules itself.
			responsePolling.schedule();
			
		} catch (Exception e) {
			log.error(e);
			// Any failure returns CANCEL_STATUS; polling jobs already scheduled keep running.
			return Status.CANCEL_STATUS;
		}
		
		return Status.OK_STATUS;
	}

	/**
	 * Add ip address polling job.
	 * 
	 * @param ipAddress
	 *            ip address string
	 */
	public void monitor(final String ipAddress) {
		// check that the ip address is not being monitored
		if (findMonitor(ipAddress) == null) {
			// start polling with a group that has not reached maximum jobs
			
			// get all group and job count
			Map<String, Integer> groupCountMap = new HashMap<String, Integer>();
			// Sums the IP counts of the status jobs in each group, so group capacity counts all
			// statuses together.
			StatusPollingJob pollingJob = null;
			Iterator<String> keyItr = pollingJobs.keySet().iterator();
			String key = "";
			while (keyItr.hasNext()) {
				key = keyItr.next();
				String [] keyArray = key.split("#");
				
				if (groupCountMap.get(keyArray[0]) == null) {
					groupCountMap.put(keyArray[0], pollingJobs.get(key).getIPCount());
				} else {
					groupCountMap.put(keyArray[0], groupCountMap.get(keyArray[0]) + pollingJobs.get(key).getIPCount());
				}
				
			}
			
			// check there is a group with not full capacity
			String groupId = "";
			keyItr = groupCountMap.keySet().iterator();
			while (keyItr.hasNext()) {
				key = keyItr.next();
				// Picks the first group below QUEUE_SIZE in HashMap order, so which group is
				// chosen is not fixed.
				if (groupCountMap.get(key) < QUEUE_SIZE) {
					groupId = key;
					// put in the up status - the other statuses might not exist and might contain 0 entries
					pollingJob = pollingJobs.get(groupId + "#" + pollingStatuses[0]);
					break;
				}
			}
			
			groupCountMap.clear();
			
			// if pollingJob == null - groupId empty - then create a new group
			if ("".equals(groupId)) {
				// Used when every group is full or none exist yet. The index is advanced before
				// use so the new group never reuses a key.
				groupNextIndex = groupNextIndex + 1;
				groupId = String.valueOf(groupNextIndex);
				for (Long status : pollingStatuses) {
					StatusPollingJob statusPollingJob = new StatusPollingJob(groupId, status);
					statusPollingJob.setPriority(Job.DECORATE);
					pollingJobs.put(groupId + "#" + status, statusPollingJob);
					statusPollingJob.schedule();
				}
				// put in the up devices - all others are empty because the group did not exist
				pollingJob = pollingJobs.get(groupId + "#" + pollingStatuses[0]);
			}
			
			pollingJob.queue(ipAddress);
		}		
	}

	/**
	 * Find status polling job.
	 * 
	 * @param ipAddress
	 * @return the StatusPollingJob containing the IP.
	 */
	private StatusPollingJob findMonitor(final String ipAddress) {
		// Returns the first job holding the IP. monitor() uses it to skip addresses already
		// polled, and delete() uses it to unqueue them.
		for (StatusPollingJob statusPollingJob : pollingJobs.values()) {
			if (statusPollingJob.monitors(ipAddress)) {
				return statusPollingJob;
			}
		}
		return null;
	}

	/**
	 * Called back from the monitoring jobs.
	 * 
	 * @param ipAddress.
	 * @param reachable.
	 */
	public void statusChanged(final String groupId, final String ipAddress, final Long statusPollingType, final boolean reachable) {
		// move job to be updated as UP
		// clear from the other status jobs
		// call status updater
		
		Long status = 0L;
		// Reachable goes to status 0. Unreachable goes to 1 when it was polled by the status-0
		// job, and to 2 otherwise.
		if (reachable) {
			status = pollingStatuses[0];
		} else {			
			// move to DOWN or Error
			if (statusPollingType == pollingStatuses[0]) {
				// down
				status = pollingStatuses[1];
			} else {
				// error
				status = pollingStatuses[2];
			}
		}
		// Queues the IP into the job for the new status within the same group.
		pollingJobs.get(groupId + "#" + status).queue(ipAddress);
		
		// update DB
		try {
			// A failed database update is only logged; the device stays polled until it is
			// deleted.
			DeviceStatus deviceStatus = new DeviceStatus();
			deviceStatus.setIpAddress(ipAddress);
			deviceStatus.setStatus(status);
			DiscoveryEventSender.getInstance().updateDeviceStatus(deviceStatus, ipAddress);
		} catch (Exception e) {
			// device does not exist - still polling the device until it is deleted			
			log.error("cannot update device status: " + ipAddress);
		}
		
		// notify that a monitored device changed
		try {
			Collection<IDeviceListener> deviceListeners = DeviceManager.getInstance()
			.getDeviceListeners();
			for (IDeviceListener deviceListener : deviceListeners) {
				// don't update yourself. recursion into death.
				if (!(deviceListener instanceof MonitorManager)) {
					deviceListener.statusChanged(DeviceManager.getInstance().loadDevice(ipAddress, true));
				}
			}
		} catch (Exception e) {
			// cannot load a non-existing device
			log.error("cannot notify device listener: " + ipAddress);
		}
		
	}
	
	/**
	 * @param device
	 */
	public void delete(final Device device) {
		// unqueue from polling
		if (!IPUtil.isValidIP(device.getIpaddress())) {
			// Addresses that fail IP validation are ignored.
			return;
		}
		StatusPollingJob monitor = findMonitor(device.getIpaddress());
		if (monitor != null) {
			monitor.unqueue(device.getIpaddress());
		}
	}

	@Override
	public void register() {
		DeviceManager.getInstance().register(this);
	}

	/**
	 * Needed to implement.
	 *  
	 * @param device
	 */
	public void statusChanged(final Device device) {
		// needed to implement
	}
	
	/**
	 * Merges the IPs of every group by status, so "1#0" and "2#0" both feed the set under 0.
	 */
	public Map<Long, Set<String>> getNetworkStatus() {
		Map<Long, Set<String>> result = new HashMap<Long, Set<String>>();
		Set<String> ips;
		
		// iterate over all the polling jobs, check their key - Long and add to appropriate list.		
		Iterator<String> keyItr = pollingJobs.keySet().iterator();
		String key = "";
		while (keyItr.hasNext()) {
			key = keyItr.next();
			String [] keyArray = key.split("#");
			
			// get the status
			try {
				// Keys without a parsable status part are skipped.
				Long status = Long.parseLong(keyArray[1]);
				
				if (result.get(status) != null) {
					ips = result.get(status);
					ips.addAll(pollingJobs.get(key).getIps());
					result.put(status, ips);
				} else {
					result.put(status, pollingJobs.get(key).getIps());
				}				
			} catch (Exception e) {
			}
		} 
		
		return result;
	}	
	
}

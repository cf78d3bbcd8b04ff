package ae.galdetor.arena.anm.server.discovery.engine.monitoring;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryIdentifier;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.common.time.Duration;
import ae.galdetor.arena.common.time.Timer;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Monitors a bunch of device(s) inside a thread. This class is a job
 * (implementation of Job class of org.eclipse.core.runtime.jobs package) and
 * contains list of ips. Each device's ip address in status polling list is
 * checked for being reachable for a certain period of time (specified by user).
 * 
 * @see org.eclipse.core.runtime.jobs.Job
 * 
 */
public class StatusPollingJob extends Job {

	private static final Log log = DiscoveryLog.log;
	private String group;
	private Long statusPollingType;
	/**
	 * The queue holds at most 256 addresses; when it is full, queue blocks until space is freed.
	 */
	private BlockingQueue<String> ipAddresses = new ArrayBlockingQueue<String>(256);
	private Collection<String> excludedDevices; // list of excluded devices
	public static final String family = "StatusPollingJob";
	private IDiscoveryIdentifier identifier;
	private static Object lock = new Object();

	/**
	 * Creates a new instance of StatusPollingJob
	 */
	public StatusPollingJob(String group, Long statusPollingType) {
		super("Group " + group + " family <" + getStatusName(statusPollingType) + ">");
		this.group = group;
		this.statusPollingType = statusPollingType;
		identifier = DiscoveryPlugin.getDefault().getIdentifier();
		if (log.isTraceEnabled()) {
			log.trace(getName() + " ready.");
		}
	}

	@Override
	public boolean belongsTo(Object family) {
		return StatusPollingJob.family.equals(family);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// The job reschedules itself without polling, so it keeps running until the event manager
		// is working again.
		if (!EventManagerPlugin.getDefault().shouldWork()) {
			this.schedule(this.getSchedule());
			return Status.OK_STATUS;
		}

		Timer timer = new Timer();
		timer.start();

		this.excludedDevices = this.getExcludedDevices();
		// The loop works on a snapshot because the queue is changed while polling: a device whose
		// status changed is removed from it below, and other threads may queue or unqueue at any
		// time.
		List<String> ipAddressesTmp = new ArrayList<String>(ipAddresses);
		if (ipAddressesTmp.size() > 0) {
			// Ping parameters are refreshed once per run, and only when there is something to
			// poll.
			PingParameters.getInstance().update();
		}
		for (String ipAddress : ipAddressesTmp) {

			try {
				if (!StringUtil.isEmpty(ipAddress) && isArenaDevice(ipAddress)) {
					Device device = null;
					try {
						// Any load failure counts as a missing device: it is logged and skipped.
						device = DeviceManager.getInstance().loadDevice(ipAddress);
					} catch (Exception e) {
						log.error("Device '" + ipAddress + "' could not be loaded from db!", e);
					}
					if (device == null) {
						log.warn("Device '" + ipAddress + "' could not be loaded from db! It is unlikely that device was deleted.");
						continue;
					}
					boolean reachable = DiscoveryManager.getInstance().isAlive(ipAddress);
					if (reachable && device.isSnmpDevice()) {
						boolean interfaceChanged = false;
						if (identifier != null) {
							// The lock is static, so only one StatusPollingJob at a time can use
							// its identifier. setDevice points the identifier at this device, and
							// every read that follows must happen before another job calls
							// setDevice.
							synchronized (lock) {
								identifier.setDevice(device);
								String systemParameter = identifier.getSysUptime();
								if (!StringUtil.isEmpty(systemParameter)) {
									String sysUpTime;
									try {
										sysUpTime = Duration.convertElapsedTime(Long.parseLong(systemParameter));
									} catch (Exception e) {
										log.error("cannot parse " + device.getIpaddress() + " system uptime");
										sysUpTime = "";
									}

									if (!StringUtil.isEmpty(sysUpTime)) {
										device.setSysUpTime(sysUpTime);
									}
								}
								systemParameter = identifier.getSysContact();
								if (systemParameter != null) {
									device.setContactperson(systemParameter);
								}
								systemParameter = identifier.getSysName();
								if (systemParameter != null) {
									device.setName(systemParameter);
								}

								systemParameter = identifier.getSysLocation();
								if (systemParameter != null) {
									device.setLocation(systemParameter);
								}

								systemParameter = identifier.getSysDescription();
								if (systemParameter != null) {
									device.setOsdescription(systemParameter);
								}

								String tempMac = identifier.getMacaddress();
								if (!StringUtil.isEmpty(tempMac)) {
									if (!tempMac.equals(device.getMacaddress())) {
										device.setMacaddress(tempMac);
									}
								}

								if (device.getType().equals(Device.SWITCH) || device.getType().equals(Device.ACCESS_CONTROLLER)) {
									identifier.setPrivateMibOid();
									systemParameter = identifier.getSwVersion();
									if (!StringUtil.isEmpty(systemParameter)) {
										device.setSwVersion(systemParameter);
									}
									systemParameter = identifier.getSerialNumber();
									if (!StringUtil.isEmpty(systemParameter)) {
										device.setSerialNumber(systemParameter);
									}

									// When the AP version is no longer reported, it is cleared so
									// an old value does not stay on the device.
									systemParameter = identifier.getAPSwVersion();
									if (!StringUtil.isEmpty(systemParameter)) {
										device.setApVersion(systemParameter);
									} else if (!"".equals(device.getApVersion())) {
										device.setApVersion("");
									}
								}

								Map<String, String> interfaceStatus = identifier.getInterfaceStatus();

								if (interfaceStatus != null) {
									interfaceChanged = checkInterfaceStatusChange(device.getSnmpInterfaces(), interfaceStatus);

									// New operational statuses are copied only when the interface
									// counts match, the same rule checkInterfaceStatusChange uses.
									if (interfaceStatus.size() == device.getSnmpInterfaces().size()) {
										for (ISnmpInterface iff : device.getSnmpInterfaces()) {
											String port = String.valueOf(iff.getIndex());
											String statsStr = interfaceStatus.get(port);
											if (StringUtil.isEmpty(statsStr)) {
												continue;
											}
											Integer operStatus = 0;
											try {
												operStatus = Integer.parseInt(statsStr);
											} catch (NumberFormatException e) {
												continue;
											}
											iff.setOperationalStatus(operStatus);
										}
									}
								}
							}
						}
						// The device is saved only when it is reachable and has SNMP.
						DeviceManager.getInstance().saveOrUpdate(device);
						if (interfaceChanged) {
							DiscoveryEventSender.getInstance().sendUpdatedDeviceInterfaceEvent(device);
						}
					}
					// Rule per group: Good (0) moves a device out only when it is unreachable,
					// Warning (1) always moves it out after one poll, and Unreachable (2) moves it
					// out only when it answers again.
					if (statusChanged(reachable)) {

						// remove the device from queue
						ipAddresses.remove(ipAddress);

						// notify the monitor manager
						MonitorManager.getInstance().statusChanged(group, ipAddress, statusPollingType, reachable);

						// The device is loaded again after saveOrUpdate, so turnToUnreachable
						// works on the stored state.
						device = DeviceManager.getInstance().loadDevice(ipAddress);
						if (!reachable && statusPollingType.longValue() == 1L) {
							this.turnToUnreachable(device);
						}
						if (reachable && statusPollingType.longValue() == 2L) {
							this.turnToReachable(device);
						}

					}
				}
			} catch (Exception e) {
				// This catch is per address, so one failing device does not stop the others in
				// this run.
				log.error("Error occured in " + getName() + " while monitoring devices!", e);
			}
		}
		timer.stop();

		// re-schedule the job for next round of running
		this.schedule(this.getSchedule());

		return Status.OK_STATUS;
	}

	/**
	 * Checks if the status of the given ipAddress has been changed.
	 */
	private boolean statusChanged(boolean reachable) {
		boolean statusChanged = false;
		if (statusPollingType.longValue() == 0L) {
			statusChanged = !reachable;
		} else if (statusPollingType.longValue() == 1L) {
			statusChanged = true;
		} else if (statusPollingType.longValue() == 2L) {
			statusChanged = reachable;
		}
		return statusChanged;
	}

	/**
	 * Returns the job's schedule. This value is the cycle time multiplied with
	 * the schedule preference of the status polling group.
	 */
	private int getSchedule() {
		int ms = 1000; // 1 second in ms
		String cycleTimePreference = "ae.galdetor.arena.networkManager.mapping.cycleTime";
		int seconds = 0;
		try {
			// A missing preference also throws NumberFormatException, so it falls back to 60
			// seconds as well.
			seconds = Integer.parseInt(DiscoveryManager.getPreference(cycleTimePreference));
		} catch (NumberFormatException e) {
			seconds = 60; // default cycle time
		}
		int cycleTime = seconds * ms;

		String schedulePreference = statusPollingType.longValue() == 0L ? "ae.galdetor.arena.networkManager.mapping.pollingGood"
				: statusPollingType.longValue() == 1L ? "ae.galdetor.arena.networkManager.mapping.pollingWarning"
						: statusPollingType.longValue() == 2L ? "ae.galdetor.arena.networkManager.mapping.pollingUnreachable"
								: null;
		if (schedulePreference == null) {
			if (log.isWarnEnabled()) {
				log.warn("The status polling type '" + this.statusPollingType + "' is unknown; used the default schedule: " + ms + " ms");
			}
			// An unknown type is polled once per cycle, without a multiplier.
			return cycleTime;
		}
		String schedule = DiscoveryManager.getPreference(schedulePreference);
		if (schedule == null) {
			return this.getDefaultSchedule();
		}
		try {
			// For example, a cycle of 60 s and a Warning multiplier of 2 give 60000 * 2 = 120000
			// ms.
			return cycleTime * Integer.parseInt(schedule);
		} catch (NumberFormatException e) {
			log.error("The status polling schedule format is incorrect (schedule value: '" + schedule + "' - job: " + this
					+ ")");
			return this.getDefaultSchedule();
		}
	}

	/**
	 * Returns a default schedule for this job. This method is useful when the
	 * schedule is unknown.
	 */
	private int getDefaultSchedule() {
		// Good waits 180000 ms, Warning 120000 ms, and any other type 60000 ms.
		return (this.statusPollingType.longValue() == 0L ? 3 : this.statusPollingType.longValue() == 1L ? 2 : 1) * 60000;
	}

	/**
	 * Checks whether given device is arena device. By default all ip addresses
	 * are checked. If a device was specified in preference page as exception,
	 * it will not be checked at all
	 */
	private boolean isArenaDevice(String ip) {
		boolean valid = IPUtil.isValidIP(ip);
		if (!valid) {
			if (log.isTraceEnabled()) {
				log.trace("Device " + ip + " is not a valid ip address: ignored");
			}
			return false;
		}
		// excludedDevices is loaded at the start of each run, so this method must only be called
		// from run.
		valid = !this.excludedDevices.contains(ip);
		if (!valid) {
			if (log.isTraceEnabled()) {
				log.trace("Device " + ip + " has been excluded from preferences: ignored");
			}
			return false;
		}

		return true;
	}

	/**
	 * Gets excluded devices which will not be monitored by this job. This
	 * method is being called inside the job every time a job is being run.
	 */
	private Collection<String> getExcludedDevices() {
		return DiscoveryPlugin.getExcludedDevices();
	}

	/**
	 * Puts an ipAddress in job's queue. The devices in status polling are being
	 * monitored in the order of queue.
	 */
	public void queue(String ipAddress) {
		try {
			ipAddresses.put(ipAddress);
		} catch (InterruptedException e) {
			// If the wait is interrupted, the address is not queued.
			log.warn("Could not queue " + ipAddress + "!", e);
		}
	}

	/**
	 * Removes an ipAddress from job's queue, so that this monitoring job
	 * doesn't monitor this ipAddress more.
	 */
	public void unqueue(String ipAddress) {
		ipAddresses.remove(ipAddress);
	}

	/**
	 * Returns true if given ip address is queued in this job.
	 */
	public boolean monitors(String ipAddress) {
		return this.ipAddresses.contains(ipAddress);
	}

	/**
	 * Returns name of the status polling group.
	 */
	public static String getStatusName(long status) {
		// Any value other than 0 or 1 is named Unreachable.
		return (status == 0 ? "Good" : status == 1 ? "Warning" : "Unreachable");
	}

	/**
	 * Returns a set of all ip addresses which are in this job's queue.
	 */
	public Set<String> getIps() {
		// Returns a copy, so duplicate addresses appear only once.
		return new HashSet<String>(this.ipAddresses);
	}

	/**
	 * Returns number of ips which are currently in job's queue
	 */
	public Integer getIPCount() {
		return this.ipAddresses.size();
	}

	/**
	 * check if any one of the interface status changed
	 * 
	 * @param rawIff
	 * @param newIff
	 * @return boolean
	 */
	private boolean checkInterfaceStatusChange(Set<ISnmpInterface> rawIff, Map<String, String> newIff) {
		boolean changed = false;
		// Interfaces are compared only when the counts match. Interfaces missing from the map are
		// ignored, and the check stops at the first difference.
		if (rawIff.size() == newIff.size()) {
			Iterator<ISnmpInterface> rawItr = rawIff.iterator();
			while (rawItr.hasNext() && !changed) {
				ISnmpInterface rawIf = rawItr.next();
				// A status that is not a number throws NumberFormatException. The per-address
				// catch in run then skips the save for that device in this round.
				if (newIff.get(String.valueOf(rawIf.getIndex())) != null
						&& rawIf.getOperationalStatus() != Integer.parseInt(newIff.get(String.valueOf(rawIf.getIndex())))) {
					changed = true;
					break;
				}
			}
		}
		return changed;
	}

	private void turnToReachable(Device device) {
	}

	private void turnToUnreachable(Device device) {
		// This only happens for an SNMP device that still has an interface not down. All
		// interfaces are set to 2 and saved, then both events are sent.
		if (device.isSnmpDevice() && !device.isAllInterfaceDown()) {
			device.updatedAllInterfaceStatus(2);
				DeviceDAO.getInstance().saveOrUpdate( device );
			DiscoveryEventSender.getInstance().sendUpdateDeviceEvent(device);
			DiscoveryEventSender.getInstance().sendUpdatedDeviceInterfaceEvent(device);
		}
	}
}

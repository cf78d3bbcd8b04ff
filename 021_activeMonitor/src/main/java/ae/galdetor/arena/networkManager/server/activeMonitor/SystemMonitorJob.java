/*
 * Periodically polls one system sensor across the devices whose models it supports. Each run
 * fetches those devices and drops any the tracker marks unsupported, unless they are in the shared
 * unreachable set. It then makes sure history storage exists and splits the list into batches of
 * up to fifty. Each batch gets a cloned command, scheduled one second before this job's next run.
 * Cloned commands report back through the IDeviceSupportTracker methods, which update the
 * unreachable set and the unsupported tracker, and through a listener that adds each finished
 * batch's size to the done count.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.jobs.IArenaRunnableListener;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.SystemMonitorSensor;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.RRDSystemSensorPersister;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;

/**
 * @uml.dependency   supplier="ae.galdetor.arena.am.server.engine.ActiveMonitorManager"
 */
public class SystemMonitorJob extends Job implements IDeviceSupportTracker {

	private static final int DEVICES_NUM_IN_EACH_JOB = 50;

	/**
	 * Holds the total number of devices related to this system sensor
	 */
	private int totalDevNumber;

	/**
	 * holds the number of devices scanned so far
	 */
	private int numberOfDevicesDone;

	private UnsupportedDeviceControllerJob unsupportDevicesStatusMonitor = new UnsupportedDeviceControllerJob();

	private final SystemMonitorSensor systemMonitorSensor;

	private final static Log log = ActiveMonitorLog.LOG;

	private final SystemMonitorDeviceCommand command;

	/**
	 * Addresses reported down, shared with whoever passed the set in; every read and write of it
	 * in this class locks on the set itself, and an address in it survives pruning even when
	 * marked unsupported.
	 */
	private Set<String> unreachableDevices = null;

	public SystemMonitorJob(SystemMonitorSensor systemMonitorSensor, SystemMonitorDeviceCommand command, Set<String> unreachableDevices) {
		super("System Monitor Job...");
		this.systemMonitorSensor = systemMonitorSensor;
		this.unreachableDevices = unreachableDevices;
		this.command = command;
		// The tracker clears its marks hourly, from an hour after the job is made.
		unsupportDevicesStatusMonitor.schedule(1000 * 60 * 60);
		if (log.isTraceEnabled()) {
			String deviceModels = systemMonitorSensor.getDeviceModels();
			if (deviceModels != null) {
				log.trace(new StringBuilder("System Monitor will support only: \n ").append(deviceModels).toString());
			}
		}
	}

	protected IStatus run(IProgressMonitor monitor) {
		try {
			// Reset at the start of each run; the batch listeners add to it as their jobs finish.
			numberOfDevicesDone = 0;
			List<Device> devices = command.getDevices(systemMonitorSensor.getDeviceModels());
			// Nothing to poll: the total is zeroed and the finally block still reschedules the
			// job.
			if (devices == null || devices.isEmpty()) {
				log.info(new StringBuilder("No devices found to run system monitor( ").append(
								systemMonitorSensor.getId()).append(")").toString());
				totalDevNumber = 0;
				return Status.OK_STATUS;
			}

			// Pruning comes first so storage and batches are made only for the devices kept.
			removeUnsupportedDevices(devices);

			if (log.isInfoEnabled()) {
				log.info(new StringBuilder("About to run the system monitor [").append(systemMonitorSensor.getId()).append(
						"] on the devices: ").append(AMUtil.getIps(devices)).toString());
			}

			createRRDFilesIfNeeded(devices);
			totalDevNumber = devices.size();
			// Runs size/50 + 1 passes: 120 devices give slices 0–50, 50–100 and 100–120, while 30
			// devices give one pass that takes the else branch for 0–30.
			for (int i = 0; i <= devices.size() / DEVICES_NUM_IN_EACH_JOB; i++) {
				// Each batch uses its own clone of the template command, set up with this job as
				// tracker, the sensor's invocator and its slice.
				SystemMonitorDeviceCommand clonedCommand = (SystemMonitorDeviceCommand) command
						.clone();
				clonedCommand.setDeviceTracker(this);
				clonedCommand.setInvocator(systemMonitorSensor.getInvocator());
				List<Device> subList = null;
				if ((i * DEVICES_NUM_IN_EACH_JOB + DEVICES_NUM_IN_EACH_JOB <= devices.size())
						&& devices.size() / DEVICES_NUM_IN_EACH_JOB != 0) {
					subList = devices.subList(i * DEVICES_NUM_IN_EACH_JOB, i * DEVICES_NUM_IN_EACH_JOB
							+ DEVICES_NUM_IN_EACH_JOB);
				} else {
					subList = devices.subList(i * DEVICES_NUM_IN_EACH_JOB, devices.size());
				}
				clonedCommand.setDevices(subList);

				clonedCommand.addArenaRunnableListener(new SystemMonitorRunnableListener(subList.size()));

				Calendar cal = Calendar.getInstance();
				// Start time is now plus the interval minus one second: an interval of 5 gives
				// 299000 ms, just before this job reruns at 300000 ms.
				cal.add(Calendar.MILLISECOND, systemMonitorSensor.getDefaultInterval() * 60 * 1000 - 1000); // small
				// delay

				ae.galdetor.arena.am.server.engine.ActiveMonitorManager.getInstance().getMonitorJobManager().scheduleMonitor(clonedCommand,
						cal.getTime());
			}

		} catch (Throwable e) {
			// Any error is logged and swallowed, so the run still reports OK.
			ActiveMonitorServerManager.LOG.error("Unexpected error !!", e);
		} finally {
			// Runs on every path, including the early return and errors, so the job keeps
			// repeating every interval minutes.
			schedule(systemMonitorSensor.getDefaultInterval() * 60 * 1000);
		}
		return Status.OK_STATUS;
	}

	/**
	 * Creates history storage per device, keyed by its IP and the sensor id, with the sensor's
	 * interval and data sources and a start time ten seconds in the past; an ArenaException ends
	 * the run through run's catch.
	 */
	private void createRRDFilesIfNeeded(List<Device> devices) throws ArenaException {
		if (devices == null || devices.isEmpty()) {
			return;
		}
		RRDSystemSensorPersister persister = new RRDSystemSensorPersister();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.SECOND, -10);
		for (Device device : devices) {
			persister.createHistoryStorage(device.getIpaddress(), systemMonitorSensor.getId(),
					systemMonitorSensor.getDefaultInterval() > 0 ? systemMonitorSensor
							.getDefaultInterval() : systemMonitorSensor.getDefaultInterval(),
					systemMonitorSensor.getDataSources(), c.getTime());
		}
	}

	/**
	 * Edits the list in place through its iterator, so the list from getDevices must allow
	 * removal.
	 */
	private void removeUnsupportedDevices(List<Device> devices) {
		if (devices == null || devices.isEmpty()) {
			return;
		}
		Iterator<Device> iterator = devices.iterator();
		synchronized (unreachableDevices) {
			while (iterator.hasNext()) {
				Device device = iterator.next();
				if (!unsupportDevicesStatusMonitor.isSupporedDevice(device.getIpaddress())
						&& !unreachableDevices.contains(device.getIpaddress())) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * deviceIsUp and deviceIsDown keep the shared unreachable set, locking on it as
	 * removeUnsupportedDevices does.
	 */
	@Override
	public void deviceIsUp(String ipAddress) {
		synchronized (unreachableDevices) {
			unreachableDevices.remove(ipAddress);
		}
	}

	@Override
	public void deviceIsDown(String devIp) {
		synchronized (unreachableDevices) {
			unreachableDevices.add(devIp);
		}
	}

	public void done(int devCount) {
		numberOfDevicesDone += devCount;
	}

	/**
	 * The mark lasts until deviceSupported removes it or the tracker's hourly clear.
	 */
	@Override
	public void deviceNotSupported(String devIp) {
		unsupportDevicesStatusMonitor.addUnsupportedDevice(devIp);
	}

	@Override
	public void deviceSupported(String devIp) {
		unsupportDevicesStatusMonitor.supportDevice(devIp);
	}

	/**
	 * Only done() acts: it hands this batch's device count to the outer job.
	 */
	private class SystemMonitorRunnableListener implements IArenaRunnableListener {

		private int devCount;

		public SystemMonitorRunnableListener(int numDevices) {
			this.devCount = numDevices;
		}

		public void aboutToRun(IJobChangeEvent event) {
		}

		public void awake(IJobChangeEvent event) {
		}

		public void done(IJobChangeEvent event) {
			SystemMonitorJob.this.done(devCount);
		}

		public void running(IJobChangeEvent event) {
		}

		public void scheduled(IJobChangeEvent event) {
		}

		public void sleeping(IJobChangeEvent event) {
		}
	}
}

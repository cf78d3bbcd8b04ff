/*
 * Eclipse job that runs one monitor pass. run polls the monitor's devices and then saves the
 * monitor's last polling time through ActiveMonitorDAO. The pass keeps only devices that
 * DeviceDecisionMaker accepts, makes sure each has an RRD file unless the monitor type is a
 * custom-instance one, and runs an ActiveMonitorDeviceCommand for each device in turn on the same
 * thread. It times each device and the whole pass, and tells the one registered listener when the
 * pass ends. adjustMonitorAdminState is a separate entry point: it switches the monitor between
 * Running and Stopped according to its scheduler and sends a trap on each switch.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.am.server.persistence.internal.MonitorPersistenceManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.PersistDataException;
import ae.galdetor.arena.common.time.Timer;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.common.activeMonitor.util.DateUtil;
import ae.galdetor.arena.networkManager.db.dao.ActiveMonitorDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler;
import ae.galdetor.arena.networkManager.db.model.MonitorAdminState;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ActiveMonitorCommand extends Job {
    private static Log log = ActiveMonitorLog.LOG;
    /**
     * The monitor job listener
     */
    private IActiveMonitorJobListener monitorJobListener;
    /**
     * Reset to null at the start of each pass and returned by getThrownException.
     */
    private ArenaException exception;
    /**
     * The monitor to be run for it.
     */
    private ActiveMonitor runningMonitor;

    /**
     * Instantiates a new ActiveMonitorCommand job
     * 
     * @param activeMonitor
     *            the current monitor for which this job will be executed
     */
    public ActiveMonitorCommand(final ActiveMonitor activeMonitor) {
        // The job name includes the monitor name, or Unknown for a null monitor, so a job can be
        // built without a monitor; the pass then logs and returns early.
        super("Internal job for monitor '"
                + ((activeMonitor == null) ? "Unknown" : activeMonitor.getName()) + "'");
        runningMonitor = activeMonitor;
        
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected IStatus run(final IProgressMonitor progressMonitor) {
		// OK_STATUS is returned whenever the pass returns; failures inside the device loop are
		// caught and logged there and do not become a job status.
		runBasedOnDevicesCommand();
		ActiveMonitorDAO.getInstance().saveLastPollingTime(runningMonitor);
        return Status.OK_STATUS;
    }

    /**
     * Adjust monitor admin state.
     * 
     * @param monitor
     *            the monitor
     */
    public void adjustMonitorAdminState(final ActiveMonitor monitor) {
		// The local host address is resolved first and falls back to the loopback address, so a
		// trap sent below has a source address.
		String ip = "";
		try {
			ip = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			ip = "127.0.0.1";
		}
		if (!isEnabled(monitor)) {
			return;
		}

		// True only when today is one of the scheduler's week days and DateUtil accepts the
		// scheduler's start and end dates and times.
		boolean schedulerValidated = schedulerValidated(monitor);

		MonitorAdminState monitorAdminState = monitor.getMonitorAdminState();
		// Precondition: a monitor must carry an admin state, otherwise the Assert fails before any
		// state change.
		Assert.isNotNull(monitorAdminState, "Admin state shouldn't be null");

		try {
			// A Running monitor outside its schedule is set to Stopped and a warning trap is sent;
			// the two conditions depend on opposite values of schedulerValidated, so at most one
			// switch happens per call.
			if (!schedulerValidated
					&& (monitorAdminState.getStateCode() == ActiveMonitor.Status.Running
							.getStatusCode())) {
				ActiveMonitorServerManager.getInstance().changeActiveMonitorStatus(
						monitor, ActiveMonitor.Status.Stopped);
				ActiveMonitorServerManager
						.getInstance()
						.sendTrap(
								"Monitor " + monitor.getName() + " has been stopped.",
								ip,
								Event.SEVERITY_WARNING, new Date(),
								monitor.getId().toString(), null);
			}

			// Inside its schedule, a monitor in any state other than Running is switched to
			// Running and a notice trap is sent.
			if ((schedulerValidated)
					&& (monitorAdminState.getStateCode() != ActiveMonitor.Status.Running
							.getStatusCode())) {
				ActiveMonitorServerManager.getInstance().changeActiveMonitorStatus(
						monitor, ActiveMonitor.Status.Running);
				ActiveMonitorServerManager.getInstance().sendTrap(
						"Monitor " + monitor.getName() + " has been run.",
						ip,
						Event.SEVERITY_NOTICE, new Date(),
						monitor.getId().toString(), null);
			}
		} catch (PersistDataException e) {
			// A persistence failure is only logged; the caller gets no exception.
			log.error("Can't Adjust the monitor state of monitor ["
					+ monitor.getName() + " ]", e);
		}
    }

	private void runBasedOnDevicesCommand() {
		// A null monitor returns here, before the timer and the try block, so no timing is done
		// and the listener is not called.
		if (runningMonitor == null) {
			log.error("Unable to find the monitor ["
					+ runningMonitor + "]" + ", " + "this job will be cancelled");
			return;
		}

		log.info("The Job for monitor [" + runningMonitor.getName()
				+ "] is about to run");
		Timer timer = new Timer();

		// Timer keys durations by name: the monitor id for the whole pass and each device IP for
		// one device, so both can be timed at once.
		timer.start(runningMonitor.getId());
		try {
			exception = null;

			// Obtain the devices
			Set<MonitoredDevice> devices = runningMonitor.getMonitoredDevices();
			// A null or empty device set notifies the listener and returns; returning from inside
			// try still runs the finally block.
			if ((devices == null) || devices.isEmpty()) {
				log.info("The monitor " + runningMonitor.getName()
						+ " dosn't have " + "devices to monitor");
				if (monitorJobListener != null) {
					monitorJobListener.done(this, runningMonitor);
				}
				return;
			}

			List<MonitoredDevice> devicesToMonitor = new ArrayList<MonitoredDevice>(
					devices.size());
			// Devices are filtered by monitor id and IP; for example, with 5 devices of which 3
			// are accepted, the log reads '3' devices out of '5'.
			for (MonitoredDevice monitoredDevice : devices) {
				if (DeviceDecisionMaker.INSTANCE.shdSupport(runningMonitor.getId(),
						monitoredDevice.getIp())) {
					devicesToMonitor.add(monitoredDevice);
				}
			}
			log.info("'" + devicesToMonitor.size() + "'" + " devices out of "
					+ "'" + devices.size() + "'" + " devices"
					+ " will be quried for monitor " + runningMonitor.getName());
			// monitor type
			ActiveMonitorModel activeMonitorModel = ActiveMonitorExtensionProvider
					.getInstance().getActiveMonitorModelById(
							runningMonitor.getActiveMonitorType()
									.getStrpluginid());

			for (MonitoredDevice device : devicesToMonitor) {
				// Create RRD File for the device
				if (!activeMonitorModel.isCustomInstanceMonitor()) {

					// The RRD filename is built from the monitor id and the device IP, and storage
					// is created only when that file is missing.
					String filename = ((MonitorPersistenceManager) ae.galdetor.arena.am.server.engine.ActiveMonitorManager
							.getInstance().getMonitorPersistenceManager())
							.generatetRRDFilename(runningMonitor.getId().toString(),
									device.getIp());
					File file = new File(filename);
					if (!file.exists()) {
						ActiveMonitorServerManager.getInstance().createRRDStorageForDevice(device, activeMonitorModel);
						log.info("=========== File created ==========" + filename);
					}
				}
				timer.start(device.getIp());

				ActiveMonitorDeviceCommand deviceCommand = new ActiveMonitorDeviceCommand(
						device, activeMonitorModel);
				// The device command runs on this job's thread with a NullProgressMonitor, so
				// devices are polled one after another and the pass takes the sum of their times.
				deviceCommand.run(new NullProgressMonitor());
				timer.stop(device.getIp());
				// A device that takes more than 10 (reported as seconds) is logged as fatal,
				// together with the text collected in the command's builder.
				if (timer.getDuration(device.getIp()) > 10) {
					log.fatal("~~~~~~~~~~~~~~~~~~ " + "device "
							+ device.getIp() + "on the monitor: "
							+ runningMonitor.getName() + "On "
							+ " tooks " + timer.getDuration(device.getIp())
							+ " seconds ~~~~~~~~~~~~~~~~~~");
					log.fatal("\t\t Details");
					log.fatal("\t\t\t" + deviceCommand.builder.toString());
				}
			}
			timer.stop(runningMonitor.getId());
			// A whole pass longer than 60 is logged as fatal in the same way.
			if (timer.getDuration(runningMonitor.getId()) > 60) {
				log.fatal("!!!!!!!!!!!!!!!! " + "Monitor: "
						+ runningMonitor.getName() + " " + "tooks "
						+ timer.getDuration(runningMonitor.getId())
						+ " seconds !!!!!!!!!!!");
			}
		} catch (Throwable e) {
			// Catching Throwable lets the finally block still check timing and notify the listener
			// after any failure in the loop.
			ActiveMonitorPlugin.LOG
					.error("Unexpected error!" + e.getMessage(), e);
		} finally {
			// The monitor timer is stopped here as well, so the interval check also covers passes
			// that ended by an exception; for example, with an interval of 300 and a pass of 320,
			// an error is logged.
			timer.stop(runningMonitor.getId());

			if (timer.getDuration(runningMonitor.getId()) > runningMonitor
					.getActiveMonitorScheduler().getInterval()) {
				log.error("The time of monitor '" + runningMonitor.getName()
						+ "'" + " exits and took "
						+ timer.getDuration(runningMonitor.getId())
						+ " seconds ");
			}

			try {
				// A failure in done is only logged; as the message says, the monitor may then stay
				// marked as executing.
				if (monitorJobListener != null) {
					monitorJobListener.done(this, runningMonitor);
				}
			} catch (ArenaException e) {
				log.error("Unable to call done for the monitor " + runningMonitor.getName()
						+ ", this might prevent a monitor from beeing modified or delete,"
						+ " because it will remain in executing mode", e);
			}
		}
	}

    /**
     * Checks whether this scheduler object is validated or not
     * 
     * @param activeMonitor
     *            the monitor to be validated for
     * 
     * @return true, if successful. Otherwise false
     */
    private boolean schedulerValidated(final ActiveMonitor activeMonitor) {
        // The scheduler must be non-null; it supplies the week days and the date and time bounds.
        ActiveMonitorScheduler activeMonitorScheduler = activeMonitor
                .getActiveMonitorScheduler();
            
        if (DateUtil.hasToday(activeMonitorScheduler.getWeekDays())
                && DateUtil.betweenDatesVerifier(activeMonitorScheduler
                        .getStartDate(), activeMonitorScheduler.getEndDate(),
                        activeMonitorScheduler.getStartTime(),
                        activeMonitorScheduler.getEndTime())) {
            return true;
        }
        return false;

    }

    /**
     * Checks if the monitor is enabled or not
     * 
     * @param activeMonitor
     *            the monitor to be validated for
     * 
     * @return true, if it's enabled. Otherwise, false
     */
    private boolean isEnabled(final ActiveMonitor activeMonitor) {
        return true;
    }

    /**
     * Returns the value of the exception field, which each pass resets to null at its start.
     */
    public ArenaException getThrownException() {
        return exception;
    }

    /**
     * @param activeMonitorJob
     */
    public void addActiveMonitorJobListener(
            IActiveMonitorJobListener activeMonitorJob) {
        // Only one listener is kept; a second call replaces the first.
        monitorJobListener = activeMonitorJob;
    }

}

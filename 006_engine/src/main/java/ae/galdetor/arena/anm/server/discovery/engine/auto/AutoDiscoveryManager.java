package ae.galdetor.arena.anm.server.discovery.engine.auto;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.TestDiscovery;
import ae.galdetor.arena.common.util.IPUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * When enabled the Auto-Discovery Manager launches the auto-discovery
 * process at the interval set in the preferences to rediscover the
 * physical site; new devices may have been added to the monitored
 * sites, while other ones might have been removed.
 *
 * This manager is based on the Eclipse Jobs and scheduling framework.
 */
public class AutoDiscoveryManager extends DiscoveryManager {
	/** Singleton instance */
	private static AutoDiscoveryManager instance;
	private Job scheduler;
	private AutoDiscoveryJob autoDiscoveryJob;

	private boolean isDiscoveryRunning = false;
	protected static final Log log = DiscoveryLog.log;

	public static final String INSTALLER_PREFERENCE_KEY = "ae.galdetor.arena.anm.server.discovery.engine.discoverDevices";

	public static final String PREFERENCE_DISCOVERY_SEED = "ae.galdetor.arena.anm.server.discovery.engine.seedDevice";
	public static final String PREFERENCE_DISCOVERY_ALLOWEDIP = "ae.galdetor.arena.anm.server.discovery.engine.allowedIP";
	public static final String PREFERENCE_DISCOVERY_SCHEDULE = "ae.galdetor.arena.anm.server.discovery.engine.schedule";
	public static final String PREFERENCE_DISCOVERY_SCHEDULE_ENABLE = "ae.galdetor.arena.anm.server.discovery.engine.scheduleenable"; 

	public AutoDiscoveryManager() {
		super("Auto-Discovery");

		// Each scheduler run creates a fresh AutoDiscoveryJob. In test mode it runs TestDiscovery
		// instead and never marks discovery as started.
		scheduler = new Job("DiscoveryScheduler") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				if (isTest()) {
					new TestDiscovery("Auto-Discovery").schedule();
					return Status.OK_STATUS;
				}
		
				setDiscoveryStarted();
				// Replaced on every run, so getAutoDiscoveryJob and discoveryStopped see only the
				// latest job.
				autoDiscoveryJob = new AutoDiscoveryJob(AutoDiscoveryManager.this);
				autoDiscoveryJob.setPriority(Job.LONG);
				autoDiscoveryJob.schedule();
				return Status.OK_STATUS;
			}
		};
	}

	/**
	 * @return Singleton instance of the Auto-Discovery Manager.
	 */
	public static AutoDiscoveryManager getAutoInstance() {
		// Created lazily on the first call. Later calls return the same instance.
		if (instance == null)
			instance = new AutoDiscoveryManager();
		return instance;
	}

	@Override
	public boolean isDiscoveryRunning() {
		return isDiscoveryRunning;
	}

	public void setDiscoveryStarted() {
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();

		log.info("Starting Discovery at " + date.toString()); //$NON-NLS-1$
		isDiscoveryRunning = true;
		notify("Discovery is started.", true);
	}

	public void initializeDiscovery() {
		log.info("Initializing discovery..."); //$NON-NLS-1$

		// Get preferences
		Boolean startupDiscovery = Boolean.parseBoolean(getPreference("ae.galdetor.arena.anm.server.discovery.engine.preferences.launchAtStartup")); 
		Boolean scheduleDiscovery = Boolean.parseBoolean(getPreference(PREFERENCE_DISCOVERY_SCHEDULE_ENABLE)); 

		// Start discovery
		if (startupDiscovery) {
			if (log.isInfoEnabled()) {
				log.info("Discovery is set to run at startup."); //$NON-NLS-1$
			}
			// A startup run and a scheduled run can both be requested. Each startDiscovery call
			// goes through the same scheduler job.
			startDiscovery(0);
		} else {
			log.info("Discovery is not set to run at startup."); //$NON-NLS-1$
		}

		// Schedule Discovery
		if (scheduleDiscovery) {
			String hourStr = getPreference(PREFERENCE_DISCOVERY_SCHEDULE); 
			int hour = Integer.parseInt(hourStr);
			if (hour == 0) {
				hour = 24;
			}
			// Computed in int, so the value is valid up to 596 hours. As in AutoDiscoveryJob, 0
			// here means 24 hours rather than an immediate start.
			long miliSecond = hour*60*60*1000;
			startDiscovery(miliSecond);
		}
	}

	public void startDiscovery(long when) {
		// Cancelling a sleeping scheduler lets the new delay replace a pending one.
		if (scheduler.getState() == Job.SLEEPING) {
			scheduler.cancel();
		}
		scheduler.schedule(when);
	}

	public void stopDiscovery() {
		try {
			// The flag is set before stopAll, so it holds even if stopAll throws.
			manuallyStopped = true;
			log.info("Stopping Discovery...");
			stopAll();
		} catch (Exception e) {
			log.error("Cannot stop discovery!", e);
		}
	}

	@Override
	public void discoveryStopped() {
		// Update discoveryRunning status
		isDiscoveryRunning = false;
		notify("Discovery is completed.", false);
		// Relies on the scheduler having created a job. It reschedules from the preferences at the
		// end of every run.
		autoDiscoveryJob.reschedule();
	}

	public void restartDiscovery() {
		// Stop
		stopDiscovery();
		try {
			// A 10-second gap between stopping and starting. If interrupted, the restart proceeds
			// anyway.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
		}

		// Start
		startDiscovery(0);
	}

	/**
	 * @return the list of allowed IP ranges; null if no allowed IPs is defined.
	 */
	public List<String> getAllowedIps() {
		String preference = getPreference(PREFERENCE_DISCOVERY_ALLOWEDIP);
		List<String> ipList = null;
		// Expected formats are "range#start#end" and "custom#list". Any other prefix returns null,
		// and a "range" value missing its fields throws.
		String[] fields = preference.split("#");
		if (fields[0].equals("range")) {
			ipList = IPUtil.createIpRangeList(fields[1], fields[2]);
		} else if (fields[0].equals("custom")) {
			ipList = IPUtil.createCustomIpRangeList(fields[1]);
		}
		if (ipList != null){
			ipList = IPUtil.removeDuplicates(ipList);
		}
		return ipList;
	}

	public AutoDiscoveryJob getAutoDiscoveryJob() {
		return autoDiscoveryJob;
	}

	/* (non-Javadoc)
	 * @see ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager#getInstance()
	 */
	public static AutoDiscoveryManager getInstance() {
		// A static method hides rather than overrides: calls made through AutoDiscoveryManager
		// reach this singleton.
		return AutoDiscoveryManager.getAutoInstance();
	}
}

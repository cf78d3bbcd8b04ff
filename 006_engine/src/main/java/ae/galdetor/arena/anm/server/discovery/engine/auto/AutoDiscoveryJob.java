/*
 * Runs one auto-discovery pass as a job: it may ask for a license broadcast, then finds and
 * identifies the seed device, picks the explorer matching the seed's address, gives the seed its
 * subnet from that explorer's network environment, and launches the explorer unless the job may no
 * longer run. A seed that cannot be found sends an error trap and stops the whole auto-discovery,
 * while a missing explorer or environment only cancels this pass. reschedule, called by
 * AutoDiscoveryManager when discovery stops, reads the schedule preferences and asks that manager
 * to run again after the set interval.
 */
package ae.galdetor.arena.anm.server.discovery.engine.auto;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJobManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLicenseManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.SeedDevice;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Launches the Auto Discovery; find the seed router, and run the explorer
 * matching its IP address.
 *
 */
public class AutoDiscoveryJob extends DiscoveryJob {

	private SeedDevice seedDevice;
	private Log log = DiscoveryLog.log;
	public static final String PREFERENCE_DISCOVERY_SCHEDULE = "ae.galdetor.arena.anm.server.discovery.engine.schedule";
	public static final String PREFERENCE_DISCOVERY_SCHEDULE_ENABLE = "ae.galdetor.arena.anm.server.discovery.engine.scheduleenable"; 


	public AutoDiscoveryJob(DiscoveryJobManager discoveryJobManager) {
		super(discoveryJobManager, "Auto-Discovery");
	}

	public IStatus startDiscovery() {
		if (DiscoveryManager.isRun()) {
			if (log.isDebugEnabled()) {
				log.debug("Check license...");
			}
			// The license broadcast is requested only while isRun reports true; the seed search
			// below goes ahead either way.
			DiscoveryLicenseManager.requestLicenseBroadcast();
		}

		seedDevice = SeedDevice.getInstance();

		if (!seedDevice.find()) {
			log.info("Unable to find seed device! Discovery will stop now.");
			// The trap is raised from the local host address, since no seed device answered.
			DiscoveryEventSender.sendTrap(IPUtil.getLocalHostIpForTrap(), Event.SEVERITY_ERROR, "Unable to contact the seed device: '"
							+ seedDevice + "'");
			AutoDiscoveryManager.getAutoInstance().stopDiscovery();
			return Status.CANCEL_STATUS;
		}

		seedDevice.identify(this);
		IDiscoveryExplorer explorer = DiscoveryManager.getInstance().findExplorer(seedDevice.getDevice().getIpaddress());
		if (null != explorer) {
			SubnetManager.getInstance(explorer.getVersion()).getAllSubnets(seedDevice.getDevice());
		}
		NetworkEnvironment environment;
		// environment is assigned inside the condition; short-circuiting means
		// getNetworkEnvironment is skipped when there is no explorer, and this cancel leaves the
		// manager running, unlike the missing-seed case.
		if (null != explorer && null != (environment = explorer.getNetworkEnvironment(seedDevice.getDevice()))) {
			seedDevice.getDevice().setSubnet((Subnet) environment.getEnvironment());
		} else {
			return Status.CANCEL_STATUS;
		}
		
		// Checked after seed identification and subnet lookup, so a stop request during those
		// steps still prevents the launch.
		if (!canRun())
			return canceled();
		
		explorer.launch();
		return Status.OK_STATUS;
	}

	/**
	 * {@inheritDoc}
	 *
	 * The execution unit of the job.
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		return startDiscovery();
	}

	/**
	 * Retrieves scheduling values from the preferences.
	 * Returns -1 if Discovery doesn't need to be scheduled again
	 */
	private long retrieveSchedulingParameters() {
		// parseBoolean gives false for null or any text other than "true" in any case, so a
		// missing preference turns rescheduling off.
		boolean reschedule = Boolean.parseBoolean(DiscoveryManager.getPreference(PREFERENCE_DISCOVERY_SCHEDULE_ENABLE));
		if (!reschedule) {
			log.info("Discovery is not scheduled to run again");
			return -1;
		}
		// parseInt throws NumberFormatException if the stored hours are not a whole number.
		int discoverySchedulePre = Integer.parseInt(DiscoveryManager.getPreference(PREFERENCE_DISCOVERY_SCHEDULE));
		log.info("Discovery is scheduled to run after every "+discoverySchedulePre + " hours");
		// Example: 6 hours gives 6 × 3,600,000 = 21,600,000 ms, and 0 stands for 24 hours,
		// 86,400,000 ms; the product is computed in int before being widened to long.
		return (discoverySchedulePre == 0 ? 24 * 60 * 60 * 1000 : discoverySchedulePre * 60 * 60 * 1000);
	}

	/**
	 * Reschedule the job, if required
	 */
	public void reschedule() {
		long interval = retrieveSchedulingParameters();
		// -1 means no rescheduling; the cast requires the job's manager to be an
		// AutoDiscoveryManager, which is what the scheduler passes when it creates the job.
		if (interval != -1) {
			((AutoDiscoveryManager)getManager()).startDiscovery(interval);
		}
	}
}

/*
 * Starts manual discovery jobs from incoming events and gathers the addresses that could not be
 * reached during a run. An informational trap is sent when discovery starts and another when it
 * stops. Every job gets the same static MutexRule before it is scheduled. When discovery stops,
 * any collected unreachable addresses are reported in one status event.
 */
package ae.galdetor.arena.anm.server.discovery.engine.manual;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.common.jobs.MutexRule;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.discovery.ManualDiscoveryEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Discovery manager for manual Discovery.
 * 
 */
public class ManualDiscoveryManager extends DiscoveryManager {

	private static final Log log = DiscoveryLog.log;
	/** Unreacable devices. */
	private List<String> unreachable = new ArrayList<String>();

	/** Manual Discovery MutexRule. */
	private static final MutexRule manualDiscoveryRule = new MutexRule();

	/**
	 * Constructor for manual discovery.
	 */
	public ManualDiscoveryManager() {
		super("Manual Discovery");
	}

	/**
	 * Start a manual discovery job.
	 * 
	 * @param event
	 *            {@link ManualDiscoveryEvent}.
	 */
	public void startManualDiscovery(final ManualDiscoveryEvent event) {
		DiscoveryEventSender.sendTrap(IPUtil.getLocalHostIpForTrap(),
				Event.SEVERITY_INFORMATION,
				"Manual discovery is started.");
		// The start trap has already been sent even when the event carries no addresses, in which
		// case only a log line follows.
		if (event.getIpAddresses() != null && !event.getIpAddresses().isEmpty()) {
			// The explorer is picked from the first address alone and is then used for the whole
			// list.
			IDiscoveryExplorer explorer = getInstance().findExplorer(
					event.getIpAddresses().get(0));

			ManualDiscoveryJob manualDiscoveryJob = new ManualDiscoveryJob(
					this, explorer, event.getIpAddresses(),
					event.getSnmpSettings(), event.getDepth());

			manualDiscoveryJob.setRule(manualDiscoveryRule);
			manualDiscoveryJob.schedule();
		} else {
			log.info("No IPs found for Manual Discovery");
		}
	}

	/**
	 * Addresses are only ever added here and never cleared, so the list keeps growing across runs
	 * of this manager instance.
	 */
	public void appendUnreachable(final String ipAddress) {
		unreachable.add(ipAddress);
	}

	@Override
	public void discoveryStopped() {
		DiscoveryEventSender.sendTrap(IPUtil.getLocalHostIpForTrap(),
				Event.SEVERITY_INFORMATION, 
				"Manual discovery is completed successfully.");
		if (log.isDebugEnabled()) {
			log.debug("Manual discovery completed successfully.");
		}

		// A status event is sent only when at least one address was unreachable; if sending fails,
		// it is logged and discovery still ends normally.
		if (unreachable != null && unreachable.size() != 0) {
			try {
				DiscoveryEventSender.getInstance()
						.sendManualDiscoveryStatusEvent(
								"Could not contact following device(s)\n",
								unreachable);
			}
			catch (Exception e1) {
				log.warn("Could not send ManualDiscoveryStatusEvent " + e1);
			}
		}
	}
}

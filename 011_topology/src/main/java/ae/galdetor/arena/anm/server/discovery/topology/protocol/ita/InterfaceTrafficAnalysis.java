package ae.galdetor.arena.anm.server.discovery.topology.protocol.ita;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkDiscoveryProtocol;

import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * <p>InterfaceTrafficAnalysis class.</p>
 *
 */
public class InterfaceTrafficAnalysis extends LinkDiscoveryProtocol {

	private static final Log log = DiscoveryLog.log;

	private Set<NetworkInterface> interfaces;

	private Traffic[] traffics;

	private long interval = 30 * 1000; // in milliseconds

	/**
	 * <p>Constructor for InterfaceTrafficAnalysis.</p>
	 *
	 * @param discoveryJob a {@link ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob} object.
	 * @param networkEnvironment a {@link ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment} object.
	 * @param interfaces a {@link java.util.Set} object.
	 */
	public InterfaceTrafficAnalysis (DiscoveryJob discoveryJob, NetworkEnvironment networkEnvironment, Set<NetworkInterface> interfaces) {
		this.discoveryJob = discoveryJob;
		this.networkEnvironment = networkEnvironment;
		this.interfaces = interfaces;

		// initialize the traffic array
		traffics = new Traffic [interfaces.size()];
	}

	/** {@inheritDoc} */
	@Override
	public void discover() {
		log.debug ("Traffic analysis started for the following interfaces: " + interfaces);

		// create all the Traffic objects
		int i = 0;
		for (NetworkInterface nic : interfaces) {
			traffics [i++] = new Traffic (nic);
		}

		// schedule the traffic collector
		TrafficCollector trafficCollector = new TrafficCollector (this, traffics);
		// discover returns at once. Links are created later, in collectComplete, after the 30 s
		// interval has passed.
		trafficCollector.schedule(interval);
	}

	/**
	 * <p>
	 * Called once the traffic has been collected; creates links between
	 * interfaces whose traffic matches.
	 * </p>
	 */
	protected void collectComplete() {
		if (log.isDebugEnabled()) {
			log.debug ("Retrieved all information. Find matches...");
		}
		// match the traffic information
		for (int i = 0; i < traffics.length - 1; i++) {
			// Each unordered pair is compared once: 4 interfaces give 6 comparisons. Zero or one
			// interface gives none.
			for (int j = i + 1; j < traffics.length; j++) {

				// if they match, create a link
				if (traffics [i].matches (traffics [j])) {
					if (log.isDebugEnabled()) {
						log.debug ("Found a match between " + traffics [i] + " and " + traffics [j] + " (Traffic difference: " 
								+ traffics[i].compare (traffics [j]) + ")");
					}
					// An interface that matches several others gets a link to each of them.
					createLink (traffics [i].getDevice(), traffics [i].getPort(), traffics [j].getDevice(), traffics [j].getPort());
				}
			}
		}
	}

	/**
	 * <p>Getter for the field <code>interfaces</code>.</p>
	 *
	 * @return a {@link java.util.Set} object.
	 */
	public Set<NetworkInterface> getInterfaces() {
		return interfaces;
	}

	/** {@inheritDoc} */
	@Override
	public int getTargetHostType() {
		return SNMP_ENABLED_HOST;
	}

	/** {@inheritDoc} */
	@Override
	public boolean validate() {
		return true;
	}
}

package ae.galdetor.arena.anm.server.discovery.explore.protocol.snmp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetDiscovery;
import ae.galdetor.arena.anm.server.discovery.explore.DiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.explore.protocol.DeviceDiscoveryProtocol;

import org.apache.commons.logging.Log;

/**
 * This class represents the SNMPBroadcast discovery protocol for the local subnet.
 */
public class SnmpBroadcast extends DeviceDiscoveryProtocol {
	private final static Log log = DiscoveryLog.log;

	private String broadcastAddress;

	/**
	 * Empty broadcast constructor
	 */
	public SnmpBroadcast() {
	}

	/**
	 * The constructor for SnmpBroadcast class
	 * @param subnetDiscovery
	 *            The owning subnet discovery
	 * @param networkEnvironment
	 *            The network environment
	 * @param broadcastAddress
	 *            The broadcast address
	 * @param timeout
	 *            The timeout
	 * @param times
	 *            The number of times
	 */
	public SnmpBroadcast(SubnetDiscovery subnetDiscovery, NetworkEnvironment networkEnvironment, String broadcastAddress, int timeout, int times) {
		// Id 8000 is the key DiscoveryExplorer.broadcast uses to look this protocol up. There is
		// no target pair, and the depth is 1. broadcastAddress stays null until configure is
		// called.
		super(SNMP_Broadcast, subnetDiscovery, "Broadcast Discovery", networkEnvironment, null, SINGLE_DEPTH);
	}

	/**
	 * Prints debug info.
	 * @param msg
	 *            The message to be printed along with debug info.
	 */
	public void debugPrint(String msg) {
		if (log.isDebugEnabled()) {
			// Before configure has run, the address prints as "null".
			log.debug(new StringBuilder().append(name).append(" [").append(broadcastAddress).append("]: ").append(msg).toString());
		}
	}

	/**
	 * Does nothing.
	 */
	public void discover() {
	}

	/*
	 * (non-Javadoc)
	 * @see ae.galdetor.arena.anm.server.discovery.engine.protocol.Protocol#validate()
	 */
	@Override
	public boolean validate() {
		// Always true, so none of the per-target checks used by other protocols apply, and the
		// target pair may be null.
		return true;
	}

	/**
	 * Configure broadcasting
	 * @param parameters
	 *            The subnet discovery, the network environment and the broadcast address
	 */
	public void configure(Object[] parameters) {
		// The first three entries must be a SubnetDiscovery, a NetworkEnvironment and a String, in
		// that order. A wrong type or a shorter array throws, and entries past index 2 are
		// ignored.
		init((SubnetDiscovery) parameters[0], (NetworkEnvironment) parameters[1]);
		this.broadcastAddress = (String) parameters[2];
	}

	/*
	 * (non-Javadoc)
	 * @see ae.galdetor.arena.anm.server.discovery.engine.protocol.DiscoveryProtocol#getTargetHostType()
	 */
	public int getTargetHostType() {
		return SNMP_ENABLED_HOST;
	}

	/**
	 * The prefix of protocol start/end
	 * @param started
	 *            Whether the protocol has started or finished
	 * @return The boundary message
	 */
	protected String getBoundaryMessage(boolean started) {
		return new StringBuilder().append(name).append(started ? " started" : " finished").append(" (local subnet)").toString();
	}

	/**
	 * The oid for the broadcast
	 */
	static String snmpBroadcastOid = "1.10.0";

	public int getCategory() {
		return 0;
	}

	public IDiscoveryExplorer getDiscoveryExplorer() {
		// Returns null if no explorer has been initialized yet.
		return DiscoveryExplorer.getInstance();
	}

}

package ae.galdetor.arena.anm.server.discovery.explore;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMacList;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.explore.protocol.snmp.SnmpBroadcast;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This class represents the discovery Engine implementation from the Arena Network Manager bundle
 */
public abstract class DiscoveryExplorer implements IDiscoveryExplorer {
	private static final Log log = DiscoveryLog.log;

	protected String name;

	/**
	 * Set only by setInitializationData, so the most recently initialized explorer wins; it stays
	 * null until one has been initialized.
	 */
	private static DiscoveryExplorer instance;

	private int version;

	/**
	 * One probe, and one more for each echo, each waiting up to timeout milliseconds; true at the
	 * first answer.
	 */
	protected static boolean isReachable(String ipAddress, int timeout, int echos) throws IOException {
		InetAddress addr = InetAddress.getByName(ipAddress);
		for (int i = 0; i == 0 || i <= echos; i++) {
			if (addr.isReachable(timeout)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Retrieves the version
	 * @return The version of the current implementation
	 */
	public int getVersion() {
		return version;
	}

	/*
	 * (non-Javadoc)
	 * @see ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer#broadcast(ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob,
	 * ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment)
	 */
	public void broadcast(final DiscoveryJob discoveryJob, final NetworkEnvironment networkEnvironment) {
		try {
			// Looks up the protocol registered under id SNMP_Broadcast, the id SnmpBroadcast passes to its
			// superclass. If a different type is registered under that id, the cast throws and the
			// catch below handles it.
			SnmpBroadcast broadcastDiscovery = (SnmpBroadcast) DiscoveryPlugin.getDefault().getProtocols().get(IDiscoveryProtocol.SNMP_Broadcast);
			if (broadcastDiscovery == null) {
				if (log.isWarnEnabled()) {
					log.warn("Broadcast discovery could not be found! Creating new one...");
				}
				broadcastDiscovery = new SnmpBroadcast();
			}
			// configure reads these by position: index 0 as the subnet discovery, 1 as the
			// environment, 2 as the broadcast address.
			Object[] parameters = {discoveryJob, networkEnvironment, "255.255.255.255", 3000, 1};
			broadcastDiscovery.configure(parameters);
			broadcastDiscovery.run();
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error("Error occured while broadcasting.", e);
			}
		}
	}

	/**
	 * Reveals the network environment of a device
	 * @param param
	 *            The device
	 * @return The network environment of the device
	 */
	public NetworkEnvironment getNetworkEnvironment(final Device param) {
		// The manager is chosen by the version parsed in setInitializationData, which is 0 until
		// that has run.
		SubnetManager subnetManager = SubnetManager.getInstance(getVersion());
		return subnetManager.revealNetworkEnvironment(param);
	}

	/**
	 * Starts Discovery process
	 */
	public void launch() {
		SubnetManager.getInstance(getVersion()).discover();
	}

	/**
	 * Retrieves the known IP/MAC pairs
	 * 
	 * @return The IP/MAC list, or <code>null</code> if none is available
	 */
	protected abstract IpMacList getIpMacBase();

	/*
	 * (non-Javadoc)
	 * @see ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer#reverse(java.lang.String)
	 */
	public String reverse(final String macAddress) {
		IpMacList ipMacBase = getIpMacBase();
		if (ipMacBase == null) {
			return null;
		}
		// The first pair whose MAC equals the argument wins. The comparison is exact and
		// case-sensitive, pairs with a null MAC are skipped, and a null argument never matches.
		for (IpMac ipmac : ipMacBase.getAll()) {
			if ((ipmac.second != null) && ipmac.second.equals(macAddress)) {
				return ipmac.first;
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer#getName()
	 */
	public String getName() {
		return name;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String,
	 * java.lang.Object)
	 */
	public void setInitializationData(final IConfigurationElement explorer, final String propertyName, final Object data) throws CoreException {
		name = explorer.getAttribute("name");
		// Throws NumberFormatException if "version" is missing or not an integer. Name is already
		// set by then, but instance is not, because it is assigned last.
		version = Integer.parseInt(explorer.getAttribute("version"));
		instance = this;
	}

	/**
	 * Retrieves the DiscoveryExplorer instance
	 * @return The DiscoveryExplorer instance
	 */
	public static DiscoveryExplorer getInstance() {
		return instance;
	}

}

package ae.galdetor.arena.anm.server.discovery.explore.protocol;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.IDeviceDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.DiscoveryProtocol;

/**
 * Base class of the protocols that discover device details.
 */
public abstract class DeviceDiscoveryProtocol extends DiscoveryProtocol implements IDeviceDiscoveryProtocol {

	/**
	 * The empty constructor for DeviceDiscoveryProtocol class
	 */
	public DeviceDiscoveryProtocol() {
	}

	/**
	 * The constructor for DeviceDiscoveryProtocol class
	 * @param id
	 *            The protocol id
	 * @param discoveryJob
	 *            The owning discovery job
	 * @param name
	 *            The name of the protocol
	 * @param networkEnvironment
	 *            The network environment
	 * @param ipmac
	 *            The target IP/MAC pair
	 * @param depth
	 *            The discovery depth
	 */
	public DeviceDiscoveryProtocol(int id, DiscoveryJob discoveryJob, String name, NetworkEnvironment networkEnvironment, IpMac ipmac, int depth) {
		// All arguments are passed unchanged to DiscoveryProtocol.
		super(id, discoveryJob, name, networkEnvironment, ipmac, depth);
	}

	/**
	 * Returns whatever getData() holds; nothing in this class validates that value as a class
	 * name.
	 */
	public String getExplorerClass() {
		return getData();
	}

}

package ae.galdetor.arena.anm.server.discovery.engine.protocol;

import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.networkManager.common.discovery.DiscoveryProtocolPreferences;
import ae.galdetor.arena.networkManager.db.model.Device;

import org.eclipse.core.runtime.IStatus;

/**
 * Discovery Protocol interface: Represents the common API for all protocols that
 * will be used in the network discovery process.
 * 
 * 
 */
public interface IDiscoveryProtocol extends Cloneable {

	/**
	 * ARP identifier
	 */
	public static final int ARP = 1000;

	/**
	 * NEIGHBOR_DISCOVERY
	 */
	public static final int NEIGHBOR_DISCOVERY = 1100;

	/**
	 * CONTROLLER_AP
	 */
	public static final int CONTROLLER_AP = 1200;

	/**
	 * SNMP_Broadcast
	 */
	public static final int SNMP_Broadcast = 8000;

	/**
	 * ICMP identifier
	 */
	public static final int ICMP = 7;

	/**
	 * IPv6_ICMP identifier
	 */
	public static final int ICMPv6 = 8;

	/**
	 * Identifier for devices without topology information
	 */
	public static final int UNKNOWN_TOPOLOGY_PROTOCOL = -1000;

	/**
	 * CDP Identifier.
	 */
	public static final int CDP = 2000;

	/**
	 * LLDP identifier.
	 */
	public static final int LLDP = 3000;

	/**
	 * SAB identifier.
	 */
	public static final int SAB = 7000;

	/**
	 * FDP Identifier.
	 */
	public static final int FDP = 4000;

	/**
	 * EDP identifier
	 */
	public static final int EDP = 5000;

	/**
	 * NDP identifier
	 */
	public static final int NDP = 6000;

	/**
	 * Port check identifier
	 */
	public static final int PORT_CHECK = 500;

	/**
	 * Identifier for protocols that identify devices using SNMP methods
	 */
	public static final int SNMP_IDENTIFICATION = 600;

	/**
	 * Identifier for protocols that identify devices using Windows
	 * Instrumentation methods
	 */
	public static final int WMI = 700;

	/**
	 * MAC identification
	 */
	public static final int MAC_IDENTIFICATION = 5;

	/**
	 * Constant defining SNMP-enabled hosts only
	 */
	public static final int SNMP_ENABLED_HOST = 1;

	/**
	 * Constant defining non-SNMP hosts only
	 */
	public static final int NON_SNMP_ENABLED_HOST = 0;

	/**
	 * Constant defining HTTP enabled hosts only
	 */
	public static final int HTTP_ENABLED = 2;

	/**
	 * Constant defining all hosts, regardless of whether they are SNMP enabled
	 * or not
	 */
	public static final int ALL_HOST = 10;

	/**
	 * NONE identifier: no connectivity, used for protocols that do nothing
	 */
	public static final int NONE = -1;

	/**
	 * UNKNOWN HOST
	 */
	public static final int UNKNOWN_HOST = -2;

	/**
	 * Ping Echos
	 */
	public static final int PING_ECHOS = 1;

	/**
	 * Ping timeout
	 */
	public static final int PING_TIMEOUT = 100;

	/**
	 * ID getter
	 * 
	 * @return
	 */
	public int getId();

	/**
	 * Discovery worker queue
	 */
	public void discover();

	/**
	 * Performs validation test before advancing to discovery
	 * 
	 * @return
	 */
	public boolean validate();

	/**
	 * Indicates whether this protocol is enabled or not. Preferences define the
	 * enabled status
	 * 
	 * @return true when this discovery protocol is enabled, false otherwise
	 */
	public boolean isEnabled();

	/**
	 * Single target process
	 * 
	 * @param ip
	 * @param mac
	 * @return device related to this network element
	 */
	public Device process(String ip, String mac);

	/**
	 * Cancels this Discovery Processor activity
	 */
	public void terminate();

	/**
	 * Initializer
	 * 
	 * @param name
	 * @param shortname
	 * @param preference
	 * @param data
	 * @param devicediscovery
	 */
	void init(int id, String name, String shortName, String preference,
			boolean devicediscovery, String data);

	/**
	 * Configures the protocol with the given objects needed during its run time
	 * 
	 * @param objects
	 *            JobEnvironment
	 * @param objects
	 *            Environment
	 * @param objects
	 *            IpMac
	 * @param objects
	 *            Integer
	 */
	void configure(Object[] objects);

	/**
	 * Runs the Protocol Processor just for the given IpMac/device info
	 * 
	 * @param ipmac
	 * @return a status
	 */
	IStatus run(IpMac ipmac);

	/**
	 * Indicates whether this protocol is intended for devices or not. This is
	 * used to specify certain UI properties of the thread that will be
	 * associated wit this job
	 * 
	 * @return
	 */
	boolean bound();

	/**
	 * Cancellation setter
	 * 
	 * @param canceled
	 */
	void setCanceled(boolean canceled);

	/**
	 * Indicates if protocol processor is canceled or not
	 * 
	 * @return
	 */
	boolean isCanceled();

	/**
	 * Reset method: valid before reuse
	 */
	void reset();

	/**
	 * Runs the discovery job for this protocol
	 * 
	 * @return a status
	 */
	IStatus run();

	/**
	 * Determines the target host group for this protocol
	 * 
	 * @return
	 */
	int getTargetHostType();

	/**
	 * Returns the serializable discovery protocol preferences object. One can
	 * save/load those preferences.
	 * 
	 * @return
	 */
	DiscoveryProtocolPreferences getDiscoveryProtocolPreferences();

	/**
	 * Returns this protocol category
	 * 
	 * @return
	 */
	int getCategory();

	/**
	 * Gets any available data for this protocol
	 * 
	 * @return
	 */
	String getData();

	/**
	 * Clones this {@link IDiscoveryProtocol}
	 * 
	 * @return
	 */
	public IDiscoveryProtocol clone();

}

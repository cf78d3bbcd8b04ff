package ae.galdetor.arena.common.dde;

/**
 * Names shared by the device driver engine, its driver (DDX) files and the senders of actions:
 * command types, action names and the keys of action arguments.
 */
public interface DDEConstants {

	/* command types of the driver files (command/@type) */
	public static final String COMMAND_TYPE_SNMP = "SNMP";
	public static final String COMMAND_TYPE_CLI = "CLI";
	public static final String COMMAND_TYPE_SCRIPT = "SCRIPT";
	public static final String COMMAND_TYPE_CUSTOM = "CUSTOM";

	/* action names */
	public static final String ACTION_DEVICE_PORT = "devicePortAction";
	public static final String ACTION_VLAN_DISCOVERY = "vlanDiscoveryAction";
	public static final String ACTION_FLOW_CONFIGURATION = "flowConfigurationAction";

	/* action argument keys */
	public static final String COPY_FROM = "copyFrom";
	public static final String COPY_TO = "copyTo";
	public static final String FILE_NAME = "fileName";
	public static final String STARTUP_CONFIG = "startupConfig";
	public static final String RUNNING_CONFIG = "runningConfig";
	public static final String IP = "ip";
	public static final String PORT = "port";
	public static final String TARGET_PORTS = "targetPorts";
	public static final String INSTANCE = "instance";
	/** The IP version of an address argument (IPv4 or IPv6). */
	public static final String VERSION = "version";
	public static final String PRIORITY = "priority";
	public static final String BANDWIDTH_PERCENT = "bandwidthPercent";
	public static final String RADIUS_AUTH_PORT = "radiusAuthPort";
	public static final String RADIUS_ACC_PORT = "radiusAccPort";
	public static final String RADIUS_SHARED_KEY = "radiusSharedKey";
	public static final String RetransmitNo = "retransmitNo";
	public static final String USING_MAC = "usingMac";
	public static final String VLAN_Id = "vlanId";
	public static final String VLAN_Name = "vlanName";
	public static final String COLLECTOR_IP = "collectorIp";
	public static final String COLLECTOR_PORT = "collectorPort";
	public static final String FLOW_VERSION = "flowVersion";
	public static final String ACTIVE_TIME = "activeTime";
	public static final String INACTIVE_TIME = "inactiveTime";
	public static final String POLLING_RATE = "pollingRate";
	public static final String SAMPLING_RATE = "samplingRate";

	/** Arena preference: the UDP port the notification traps are sent to. */
	public static final String PREFERENCE_SNMP_TRAP_PORT = "ae.galdetor.arena.server.dde.preferences.snmpTrapPort";

	/** Arena preference: the community the notification traps are sent with. */
	public static final String PREFERENCE_SNMP_COMMUNITY = "ae.galdetor.arena.server.dde.preferences.snmpCommunity";

	// configuration manager: the copy of a configuration file between device and server, the
	// network-access port settings, and the common argument keys of its actions
	public static final String ACTION_COPY_CONFIG_FILE = "actionCopyConfigFile";
	public static final String ACTION_NWACCESS_PORT_MGMT = "actionNwAccessPortMgmt";
	public static final String NAME = "name";
	public static final String STATUS = "status";
	public static final String TYPE = "type";
	public static final String NETWORK_ACCESS_PORT_MAX_MAC_COUNT = "networkAccessPortMaxMacCount";
	public static final String NETWORK_ACCESS_PORT_MAC_FILTER = "networkAccessPortMacFilter";
	public static final String NETWORK_ACCESS_PORT_GUEST_VLAN = "networkAccessPortGuestVlan";
	public static final String NETWORK_ACCESS_PORT_LINK_DETECTION_STATUS = "networkAccessPortLinkDetectionStatus";
	public static final String NETWORK_ACCESS_PORT_LINK_DETECTION_MODE = "networkAccessPortLinkDetectionMode";
	public static final String NETWORK_ACCESS_PORT_LINK_DETECTION_ACITON = "networkAccessPortLinkDetectionAction";
	public static final String NETWORK_ACCESS_PORT_DYNAMIC_QOS = "networkAccessPortDynamicQos";
	public static final String NETWORK_ACCESS_PORT_DYNAMIC_VLAN = "networkAccessPortDynamicVlan";
}

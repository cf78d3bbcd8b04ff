package ae.galdetor.arena.networkManager.common.configurationManager;

/**
 * Keys of the inner property maps of a ConfigureDeviceEvent that are shared by several
 * configuration properties (row status, name, instance parts, ...). They lie above the
 * property-specific keys (small numbers and 1111, 1303, ...) so that both kinds can share a map.
 */
public final class DeviceConfigurationConstants {

	private DeviceConfigurationConstants() {
	}

	public static final int AGING = 5001;
	public static final int ATTRIBUTE = 5002;
	public static final int CONSOLE = 5003;
	public static final int COUNT = 5004;
	public static final int DHCP_SNOOP_BINDINGS_TABLE_CTL_ACTION = 5005;
	public static final int DHCP_SNOOP_ENABLE = 5006;
	public static final int DHCP_SNOOP_INFORMATION_OPTION_ENABLE = 5007;
	public static final int DHCP_SNOOP_INFORMATION_OPTION_POLICY = 5008;
	public static final int DHCP_SNOOP_PORT_TRUST_ENABLE = 5009;
	public static final int DHCP_SNOOP_VERIFY_MAC_ADDRESS_ENABLE = 5010;
	public static final int DHCP_SNOOP_VLAN_ENABLE = 5011;
	public static final int DYNAMIC_QOS = 5012;
	public static final int ECB2100_TRAP_NOTIFY_ROW_STATUS = 5013;
	public static final int ECB2100_TRAP_NOTIFY_STORAGE_AGE = 5014;
	public static final int ECB2100_TRAP_NOTIFY_TAG = 5015;
	public static final int ECB2100_TRAP_NOTIFY_TYPE = 5016;
	public static final int ECB2100_TRAP_TARGET_ADDR_PARAMS = 5017;
	public static final int ECB2100_TRAP_TARGET_ADDR_RETRY_COUNT = 5018;
	public static final int ECB2100_TRAP_TARGET_ADDR_ROW_STATUS = 5019;
	public static final int ECB2100_TRAP_TARGET_ADDR_STORAGE_AGE = 5020;
	public static final int ECB2100_TRAP_TARGET_ADDR_TADDRESS = 5021;
	public static final int ECB2100_TRAP_TARGET_ADDR_TAG_LIST = 5022;
	public static final int ECB2100_TRAP_TARGET_ADDR_TDOMAIN = 5023;
	public static final int ECB2100_TRAP_TARGET_ADDR_TIMEOUT = 5024;
	public static final int ECB2100_TRAP_TARGET_PARAMS_MPMODEL = 5025;
	public static final int ECB2100_TRAP_TARGET_PARAMS_ROW_STATUS = 5026;
	public static final int ECB2100_TRAP_TARGET_PARAMS_SECURITY_LEVEL = 5027;
	public static final int ECB2100_TRAP_TARGET_PARAMS_SECURITY_MODEL = 5028;
	public static final int ECB2100_TRAP_TARGET_PARAMS_SECURITY_NAME = 5029;
	public static final int ECB2100_TRAP_TARGET_PARAMS_STORAGE_AGE = 5030;
	public static final int FILTER_ID = 5031;
	public static final int GROUP_NAME = 5032;
	public static final int IF_INDEX = 5033;
	public static final int MODE = 5034;
	public static final int NAME = 5035;
	public static final int PREV_LEVEL = 5036;
	public static final int SERVER_BIT_MAP = 5037;
	public static final int SNTP_POLL_TIME = 5038;
	public static final int SNTP_SERVER_4INSTANCE = 5039;
	public static final int SNTP_SERVER_4STATUS = 5040;
	public static final int SNTP_SERVER_6INSTANCE = 5041;
	public static final int SNTP_SERVER_6STATUS = 5042;
	public static final int SNTP_TIME_ZONE_NAME = 5043;
	public static final int SNTP_TIME_ZONE_STATUS = 5044;
	public static final int SNTP_TIME_ZONE_TIME = 5045;
	public static final int SNTP_TIME_ZONE_TYPE = 5046;
	public static final int STATUS = 5047;
	public static final int TELNET = 5048;
	public static final int TIME = 5049;
	public static final int TYPE = 5050;
	public static final int VLAN_ID = 5051;
}

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_SSID table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_SSID"
 */
public abstract class BaseAcBackupSsid implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupSsid";
	public static String PROP_ID = "id";
	public static String PROP_AC = "ac";
	public static String PROP_S_S_I_D_ID = "sSIDId";
	public static String PROP_S_S_I_D = "sSID";
	public static String PROP_DEFAULTVLANID = "defaultvlanid";
	public static String PROP_HIDE_SSIDMODE = "hideSsidmode";
	public static String PROP_DENY_BCASTMODE = "denyBcastmode";
	public static String PROP_MAC_AUTH = "macAuth";
	public static String PROP_MAX_CLIENTS = "maxClients";
	public static String PROP_DHCP_RELAY_SERVER_MODE = "dhcpRelayServerMode";
	public static String PROP_DHCP_RELAY_SERVER_IP = "dhcpRelayServerIp";
	public static String PROP_AUTH_RADIUS_SERVER_NAME = "authRadiusServerName";
	public static String PROP_ACCOUNT_RADIUS_SERVER_NAME = "accountRadiusServerName";
	public static String PROP_ACCOUNT_RADIUS = "accountRadius";
	public static String PROP_USE_NETWORK_RADIUS_CONFIG = "useNetworkRadiusConfig";
	public static String PROP_SECURITY_MODE = "securityMode";
	public static String PROP_DHCP82_MODE = "dhcp82Mode";
	public static String PROP_WPA_VERSIONS_SUPPORTED = "wpaVersionsSupported";
	public static String PROP_WPA_CIPHER_SUITES = "wpaCipherSuites";
	public static String PROP_WPA_KEY = "wpaKey";
	public static String PROP_BCAST_KEY_REFRESH_RATE = "bcastKeyRefreshRate";
	public static String PROP_WPA2_PREAUTHENTICATION_MODE = "wpa2PreauthenticationMode";
	public static String PROP_WPA2_PREAUTHENTICATION_LIMIT = "wpa2PreauthenticationLimit";
	public static String PROP_WPA2_ROAM_BACK_KEY_CACHE_HOLD_TIME = "wpa2RoamBackKeyCacheHoldTime";
	public static String PROP_SESSION_KEY_REFRESH_RATE = "sessionKeyRefreshRate";

	// constructors
	public BaseAcBackupSsid() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupSsid(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.Device ac;
	private Integer sSIDId;
	private String sSID;
	private Integer defaultvlanid;
	private Boolean hideSsidmode;
	private Boolean denyBcastmode;
	private Integer macAuth;
	private Integer maxClients;
	private Boolean dhcpRelayServerMode;
	private String dhcpRelayServerIp;
	private String authRadiusServerName;
	private String accountRadiusServerName;
	private Boolean accountRadius;
	private Boolean useNetworkRadiusConfig;
	private Integer securityMode;
	private Boolean dhcp82Mode;
	private Integer wpaVersionsSupported;
	private Integer wpaCipherSuites;
	private String wpaKey;
	private Long bcastKeyRefreshRate;
	private Boolean wpa2PreauthenticationMode;
	private Integer wpa2PreauthenticationLimit;
	private Integer wpa2RoamBackKeyCacheHoldTime;
	private Long sessionKeyRefreshRate;

	/**
	 * Return the unique identifier of this class
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId(Long id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getAc() {
		return ac;
	}

	public void setAc(ae.galdetor.arena.networkManager.db.model.Device ac) {
		this.ac = ac;
	}

	public Integer getSSIDId() {
		return sSIDId;
	}

	public void setSSIDId(Integer sSIDId) {
		this.sSIDId = sSIDId;
	}

	public String getSSID() {
		return sSID;
	}

	public void setSSID(String sSID) {
		this.sSID = sSID;
	}

	public Integer getDefaultvlanid() {
		return defaultvlanid;
	}

	public void setDefaultvlanid(Integer defaultvlanid) {
		this.defaultvlanid = defaultvlanid;
	}

	public Boolean getHideSsidmode() {
		return hideSsidmode;
	}

	public void setHideSsidmode(Boolean hideSsidmode) {
		this.hideSsidmode = hideSsidmode;
	}

	public Boolean isHideSsidmode() {
		return hideSsidmode;
	}

	public Boolean getDenyBcastmode() {
		return denyBcastmode;
	}

	public void setDenyBcastmode(Boolean denyBcastmode) {
		this.denyBcastmode = denyBcastmode;
	}

	public Boolean isDenyBcastmode() {
		return denyBcastmode;
	}

	public Integer getMacAuth() {
		return macAuth;
	}

	public void setMacAuth(Integer macAuth) {
		this.macAuth = macAuth;
	}

	public Integer getMaxClients() {
		return maxClients;
	}

	public void setMaxClients(Integer maxClients) {
		this.maxClients = maxClients;
	}

	public Boolean getDhcpRelayServerMode() {
		return dhcpRelayServerMode;
	}

	public void setDhcpRelayServerMode(Boolean dhcpRelayServerMode) {
		this.dhcpRelayServerMode = dhcpRelayServerMode;
	}

	public Boolean isDhcpRelayServerMode() {
		return dhcpRelayServerMode;
	}

	public String getDhcpRelayServerIp() {
		return dhcpRelayServerIp;
	}

	public void setDhcpRelayServerIp(String dhcpRelayServerIp) {
		this.dhcpRelayServerIp = dhcpRelayServerIp;
	}

	public String getAuthRadiusServerName() {
		return authRadiusServerName;
	}

	public void setAuthRadiusServerName(String authRadiusServerName) {
		this.authRadiusServerName = authRadiusServerName;
	}

	public String getAccountRadiusServerName() {
		return accountRadiusServerName;
	}

	public void setAccountRadiusServerName(String accountRadiusServerName) {
		this.accountRadiusServerName = accountRadiusServerName;
	}

	public Boolean getAccountRadius() {
		return accountRadius;
	}

	public void setAccountRadius(Boolean accountRadius) {
		this.accountRadius = accountRadius;
	}

	public Boolean isAccountRadius() {
		return accountRadius;
	}

	public Boolean getUseNetworkRadiusConfig() {
		return useNetworkRadiusConfig;
	}

	public void setUseNetworkRadiusConfig(Boolean useNetworkRadiusConfig) {
		this.useNetworkRadiusConfig = useNetworkRadiusConfig;
	}

	public Boolean isUseNetworkRadiusConfig() {
		return useNetworkRadiusConfig;
	}

	public Integer getSecurityMode() {
		return securityMode;
	}

	public void setSecurityMode(Integer securityMode) {
		this.securityMode = securityMode;
	}

	public Boolean getDhcp82Mode() {
		return dhcp82Mode;
	}

	public void setDhcp82Mode(Boolean dhcp82Mode) {
		this.dhcp82Mode = dhcp82Mode;
	}

	public Boolean isDhcp82Mode() {
		return dhcp82Mode;
	}

	public Integer getWpaVersionsSupported() {
		return wpaVersionsSupported;
	}

	public void setWpaVersionsSupported(Integer wpaVersionsSupported) {
		this.wpaVersionsSupported = wpaVersionsSupported;
	}

	public Integer getWpaCipherSuites() {
		return wpaCipherSuites;
	}

	public void setWpaCipherSuites(Integer wpaCipherSuites) {
		this.wpaCipherSuites = wpaCipherSuites;
	}

	public String getWpaKey() {
		return wpaKey;
	}

	public void setWpaKey(String wpaKey) {
		this.wpaKey = wpaKey;
	}

	public Long getBcastKeyRefreshRate() {
		return bcastKeyRefreshRate;
	}

	public void setBcastKeyRefreshRate(Long bcastKeyRefreshRate) {
		this.bcastKeyRefreshRate = bcastKeyRefreshRate;
	}

	public Boolean getWpa2PreauthenticationMode() {
		return wpa2PreauthenticationMode;
	}

	public void setWpa2PreauthenticationMode(Boolean wpa2PreauthenticationMode) {
		this.wpa2PreauthenticationMode = wpa2PreauthenticationMode;
	}

	public Boolean isWpa2PreauthenticationMode() {
		return wpa2PreauthenticationMode;
	}

	public Integer getWpa2PreauthenticationLimit() {
		return wpa2PreauthenticationLimit;
	}

	public void setWpa2PreauthenticationLimit(Integer wpa2PreauthenticationLimit) {
		this.wpa2PreauthenticationLimit = wpa2PreauthenticationLimit;
	}

	public Integer getWpa2RoamBackKeyCacheHoldTime() {
		return wpa2RoamBackKeyCacheHoldTime;
	}

	public void setWpa2RoamBackKeyCacheHoldTime(Integer wpa2RoamBackKeyCacheHoldTime) {
		this.wpa2RoamBackKeyCacheHoldTime = wpa2RoamBackKeyCacheHoldTime;
	}

	public Long getSessionKeyRefreshRate() {
		return sessionKeyRefreshRate;
	}

	public void setSessionKeyRefreshRate(Long sessionKeyRefreshRate) {
		this.sessionKeyRefreshRate = sessionKeyRefreshRate;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupSsid))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupSsid o = (ae.galdetor.arena.networkManager.db.model.AcBackupSsid) obj;
			if (null == this.getId() || null == o.getId())
				return this == o;
			else
				return (this.getId().equals(o.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}
}

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_CAPTIVE_PORTAL table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_CAPTIVE_PORTAL"
 */
public abstract class BaseAcBackupCaptivePortal implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupCaptivePortal";
	public static String PROP_ID = "id";
	public static String PROP_PROTOCOL_MODE = "protocolMode";
	public static String PROP_VERIFICATION_MODE = "verificationMode";
	public static String PROP_USER_GROUP = "userGroup";
	public static String PROP_URL_REDIRECT_MODE = "urlRedirectMode";
	public static String PROP_USER_LOGOUT_MODE = "userLogoutMode";
	public static String PROP_SSID_LIST = "ssidList";
	public static String PROP_AC = "ac";
	public static String PROP_NAME = "name";
	public static String PROP_RADIUS_SERVER = "radiusServer";
	public static String PROP_IDLE_TIMEOUT = "idleTimeout";
	public static String PROP_SESSION_TIMEOUT = "sessionTimeout";
	public static String PROP_BANDWIDTH_UP = "bandwidthUp";
	public static String PROP_BANDWIDTH_DOWN = "bandwidthDown";
	public static String PROP_INPUT_OCTETS = "inputOctets";
	public static String PROP_OUTPUT_OCTETS = "outputOctets";
	public static String PROP_TOTAL_OCTETS = "totalOctets";
	public static String PROP_REDIRECT_URL = "redirectUrl";

	// constructors
	public BaseAcBackupCaptivePortal() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupCaptivePortal(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Boolean protocolMode;
	private Integer verificationMode;
	private String userGroup;
	private Boolean urlRedirectMode;
	private Boolean userLogoutMode;
	private String ssidList;
	private ae.galdetor.arena.networkManager.db.model.Device ac;
	private String name;
	private String radiusServer;
	private Integer idleTimeout;
	private Integer sessionTimeout;
	private Integer bandwidthUp;
	private Integer bandwidthDown;
	private Integer inputOctets;
	private Integer outputOctets;
	private Integer totalOctets;
	private String redirectUrl;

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

	public Boolean getProtocolMode() {
		return protocolMode;
	}

	public void setProtocolMode(Boolean protocolMode) {
		this.protocolMode = protocolMode;
	}

	public Boolean isProtocolMode() {
		return protocolMode;
	}

	public Integer getVerificationMode() {
		return verificationMode;
	}

	public void setVerificationMode(Integer verificationMode) {
		this.verificationMode = verificationMode;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public Boolean getUrlRedirectMode() {
		return urlRedirectMode;
	}

	public void setUrlRedirectMode(Boolean urlRedirectMode) {
		this.urlRedirectMode = urlRedirectMode;
	}

	public Boolean isUrlRedirectMode() {
		return urlRedirectMode;
	}

	public Boolean getUserLogoutMode() {
		return userLogoutMode;
	}

	public void setUserLogoutMode(Boolean userLogoutMode) {
		this.userLogoutMode = userLogoutMode;
	}

	public Boolean isUserLogoutMode() {
		return userLogoutMode;
	}

	public String getSsidList() {
		return ssidList;
	}

	public void setSsidList(String ssidList) {
		this.ssidList = ssidList;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getAc() {
		return ac;
	}

	public void setAc(ae.galdetor.arena.networkManager.db.model.Device ac) {
		this.ac = ac;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRadiusServer() {
		return radiusServer;
	}

	public void setRadiusServer(String radiusServer) {
		this.radiusServer = radiusServer;
	}

	public Integer getIdleTimeout() {
		return idleTimeout;
	}

	public void setIdleTimeout(Integer idleTimeout) {
		this.idleTimeout = idleTimeout;
	}

	public Integer getSessionTimeout() {
		return sessionTimeout;
	}

	public void setSessionTimeout(Integer sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public Integer getBandwidthUp() {
		return bandwidthUp;
	}

	public void setBandwidthUp(Integer bandwidthUp) {
		this.bandwidthUp = bandwidthUp;
	}

	public Integer getBandwidthDown() {
		return bandwidthDown;
	}

	public void setBandwidthDown(Integer bandwidthDown) {
		this.bandwidthDown = bandwidthDown;
	}

	public Integer getInputOctets() {
		return inputOctets;
	}

	public void setInputOctets(Integer inputOctets) {
		this.inputOctets = inputOctets;
	}

	public Integer getOutputOctets() {
		return outputOctets;
	}

	public void setOutputOctets(Integer outputOctets) {
		this.outputOctets = outputOctets;
	}

	public Integer getTotalOctets() {
		return totalOctets;
	}

	public void setTotalOctets(Integer totalOctets) {
		this.totalOctets = totalOctets;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortal))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortal o = (ae.galdetor.arena.networkManager.db.model.AcBackupCaptivePortal) obj;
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

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_HISTORY table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_HISTORY"
 */
public abstract class BaseAcBackupHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupHistory";
	public static String PROP_ID = "id";
	public static String PROP_RAW_A_C = "rawAC";
	public static String PROP_BACKUP_A_C = "backupAC";
	public static String PROP_MANAGED_A_PS = "managedAPs";
	public static String PROP_PROFILE_MAPPING = "profileMapping";
	public static String PROP_SSID_MAPPING = "ssidMapping";
	public static String PROP_RADIUS_AUTH_MAPPING = "radiusAuthMapping";
	public static String PROP_RADIUS_ACCT_MAPPING = "radiusAcctMapping";
	public static String PROP_KNOWN_CLIENT_MAPPING = "knownClientMapping";
	public static String PROP_CP_MAPPING = "cpMapping";
	public static String PROP_CP_GROUP_MAPPING = "cpGroupMapping";
	public static String PROP_CP_USER_MAPPING = "cpUserMapping";

	// constructors
	public BaseAcBackupHistory() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupHistory(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.Device rawAC;
	private ae.galdetor.arena.networkManager.db.model.Device backupAC;
	private String managedAPs;
	private String profileMapping;
	private String ssidMapping;
	private String radiusAuthMapping;
	private String radiusAcctMapping;
	private String knownClientMapping;
	private String cpMapping;
	private String cpGroupMapping;
	private String cpUserMapping;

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

	public ae.galdetor.arena.networkManager.db.model.Device getRawAC() {
		return rawAC;
	}

	public void setRawAC(ae.galdetor.arena.networkManager.db.model.Device rawAC) {
		this.rawAC = rawAC;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getBackupAC() {
		return backupAC;
	}

	public void setBackupAC(ae.galdetor.arena.networkManager.db.model.Device backupAC) {
		this.backupAC = backupAC;
	}

	public String getManagedAPs() {
		return managedAPs;
	}

	public void setManagedAPs(String managedAPs) {
		this.managedAPs = managedAPs;
	}

	public String getProfileMapping() {
		return profileMapping;
	}

	public void setProfileMapping(String profileMapping) {
		this.profileMapping = profileMapping;
	}

	public String getSsidMapping() {
		return ssidMapping;
	}

	public void setSsidMapping(String ssidMapping) {
		this.ssidMapping = ssidMapping;
	}

	public String getRadiusAuthMapping() {
		return radiusAuthMapping;
	}

	public void setRadiusAuthMapping(String radiusAuthMapping) {
		this.radiusAuthMapping = radiusAuthMapping;
	}

	public String getRadiusAcctMapping() {
		return radiusAcctMapping;
	}

	public void setRadiusAcctMapping(String radiusAcctMapping) {
		this.radiusAcctMapping = radiusAcctMapping;
	}

	public String getKnownClientMapping() {
		return knownClientMapping;
	}

	public void setKnownClientMapping(String knownClientMapping) {
		this.knownClientMapping = knownClientMapping;
	}

	public String getCpMapping() {
		return cpMapping;
	}

	public void setCpMapping(String cpMapping) {
		this.cpMapping = cpMapping;
	}

	public String getCpGroupMapping() {
		return cpGroupMapping;
	}

	public void setCpGroupMapping(String cpGroupMapping) {
		this.cpGroupMapping = cpGroupMapping;
	}

	public String getCpUserMapping() {
		return cpUserMapping;
	}

	public void setCpUserMapping(String cpUserMapping) {
		this.cpUserMapping = cpUserMapping;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupHistory))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupHistory o = (ae.galdetor.arena.networkManager.db.model.AcBackupHistory) obj;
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

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_VTP_SETTING table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_VTP_SETTING"
 */
public abstract class BaseVtpSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "VtpSetting";
	public static String PROP_ID = "id";
	public static String PROP_VTP_VERSION = "vtpVersion";
	public static String PROP_MANAGEMENT_DOMAIN_NAME = "managementDomainName";
	public static String PROP_MANAGEMENT_DOMAIN_LOCAL_MODE = "managementDomainLocalMode";
	public static String PROP_MANAGEMENT_DOMAIN_CONFIG_REV_NUMBER = "managementDomainConfigRevNumber";
	public static String PROP_MANAGEMENT_DOMAIN_LAST_UPDATER = "managementDomainLastUpdater";
	public static String PROP_MANAGEMENT_DOMAIN_PRUNING_STATE = "managementDomainPruningState";
	public static String PROP_MANAGEMENT_DOMAIN_VERSION_IN_USE = "managementDomainVersionInUse";
	public static String PROP_DEVICE = "device";

	// constructors
	public BaseVtpSetting() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseVtpSetting(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Integer vtpVersion;
	private String managementDomainName;
	private String managementDomainLocalMode;
	private Integer managementDomainConfigRevNumber;
	private String managementDomainLastUpdater;
	private Boolean managementDomainPruningState;
	private Integer managementDomainVersionInUse;
	private ae.galdetor.arena.networkManager.db.model.Device device;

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

	public Integer getVtpVersion() {
		return vtpVersion;
	}

	public void setVtpVersion(Integer vtpVersion) {
		this.vtpVersion = vtpVersion;
	}

	public String getManagementDomainName() {
		return managementDomainName;
	}

	public void setManagementDomainName(String managementDomainName) {
		this.managementDomainName = managementDomainName;
	}

	public String getManagementDomainLocalMode() {
		return managementDomainLocalMode;
	}

	public void setManagementDomainLocalMode(String managementDomainLocalMode) {
		this.managementDomainLocalMode = managementDomainLocalMode;
	}

	public Integer getManagementDomainConfigRevNumber() {
		return managementDomainConfigRevNumber;
	}

	public void setManagementDomainConfigRevNumber(Integer managementDomainConfigRevNumber) {
		this.managementDomainConfigRevNumber = managementDomainConfigRevNumber;
	}

	public String getManagementDomainLastUpdater() {
		return managementDomainLastUpdater;
	}

	public void setManagementDomainLastUpdater(String managementDomainLastUpdater) {
		this.managementDomainLastUpdater = managementDomainLastUpdater;
	}

	public Boolean getManagementDomainPruningState() {
		return managementDomainPruningState;
	}

	public void setManagementDomainPruningState(Boolean managementDomainPruningState) {
		this.managementDomainPruningState = managementDomainPruningState;
	}

	public Boolean isManagementDomainPruningState() {
		return managementDomainPruningState;
	}

	public Integer getManagementDomainVersionInUse() {
		return managementDomainVersionInUse;
	}

	public void setManagementDomainVersionInUse(Integer managementDomainVersionInUse) {
		this.managementDomainVersionInUse = managementDomainVersionInUse;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getDevice() {
		return device;
	}

	public void setDevice(ae.galdetor.arena.networkManager.db.model.Device device) {
		this.device = device;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.VtpSetting))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.VtpSetting o = (ae.galdetor.arena.networkManager.db.model.VtpSetting) obj;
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

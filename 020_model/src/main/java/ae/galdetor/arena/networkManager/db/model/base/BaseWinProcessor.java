package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_WIN_PROCESSOR table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_WIN_PROCESSOR"
 */
public abstract class BaseWinProcessor implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "WinProcessor";
	public static String PROP_ID = "id";
	public static String PROP_NUMBER_OF_LOGICAL_PROCESSORS = "numberOfLogicalProcessors";
	public static String PROP_NUMBER_OF_CORES = "numberOfCores";
	public static String PROP_EXT_CLOCK = "extClock";
	public static String PROP_L2_CACH_SIZE = "l2CachSize";
	public static String PROP_L2_CACH_SPEED = "l2CachSpeed";
	public static String PROP_ADDRESS_WIDTH = "addressWidth";
	public static String PROP_MAX_CLOCK_SPEED = "maxClockSpeed";
	public static String PROP_DATA_WIDTH = "dataWidth";
	public static String PROP_UPGRADE_METHOD = "upgradeMethod";
	public static String PROP_ARCHITECTURE = "architecture";
	public static String PROP_MANUFACTURER = "manufacturer";
	public static String PROP_AVAILABILITY = "availability";
	public static String PROP_CPU_STATUS = "cpuStatus";
	public static String PROP_FAMILY = "family";
	public static String PROP_NAME = "name";
	public static String PROP_PROCESSOR_ID = "processorId";
	public static String PROP_VERSION = "version";
	public static String PROP_PROCESSOR_TYPE = "processorType";
	public static String PROP_DEVICE_ID = "deviceId";
	public static String PROP_SOCKET_DESIGNATION = "socketDesignation";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_ROLE = "role";
	public static String PROP_POWER_MANAGEMENT_SUPPORTED = "powerManagementSupported";
	public static String PROP_REVISION = "revision";
	public static String PROP_LEVEL = "level";

	// constructors
	public BaseWinProcessor() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseWinProcessor(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Long numberOfLogicalProcessors;
	private Long numberOfCores;
	private Long extClock;
	private Long l2CachSize;
	private Long l2CachSpeed;
	private Long addressWidth;
	private Long maxClockSpeed;
	private Long dataWidth;
	private String upgradeMethod;
	private String architecture;
	private String manufacturer;
	private String availability;
	private String cpuStatus;
	private String family;
	private String name;
	private String processorId;
	private String version;
	private String processorType;
	private String deviceId;
	private String socketDesignation;
	private String description;
	private String role;
	private Boolean powerManagementSupported;
	private Integer revision;
	private Integer level;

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

	public Long getNumberOfLogicalProcessors() {
		return numberOfLogicalProcessors;
	}

	public void setNumberOfLogicalProcessors(Long numberOfLogicalProcessors) {
		this.numberOfLogicalProcessors = numberOfLogicalProcessors;
	}

	public Long getNumberOfCores() {
		return numberOfCores;
	}

	public void setNumberOfCores(Long numberOfCores) {
		this.numberOfCores = numberOfCores;
	}

	public Long getExtClock() {
		return extClock;
	}

	public void setExtClock(Long extClock) {
		this.extClock = extClock;
	}

	public Long getL2CachSize() {
		return l2CachSize;
	}

	public void setL2CachSize(Long l2CachSize) {
		this.l2CachSize = l2CachSize;
	}

	public Long getL2CachSpeed() {
		return l2CachSpeed;
	}

	public void setL2CachSpeed(Long l2CachSpeed) {
		this.l2CachSpeed = l2CachSpeed;
	}

	public Long getAddressWidth() {
		return addressWidth;
	}

	public void setAddressWidth(Long addressWidth) {
		this.addressWidth = addressWidth;
	}

	public Long getMaxClockSpeed() {
		return maxClockSpeed;
	}

	public void setMaxClockSpeed(Long maxClockSpeed) {
		this.maxClockSpeed = maxClockSpeed;
	}

	public Long getDataWidth() {
		return dataWidth;
	}

	public void setDataWidth(Long dataWidth) {
		this.dataWidth = dataWidth;
	}

	public String getUpgradeMethod() {
		return upgradeMethod;
	}

	public void setUpgradeMethod(String upgradeMethod) {
		this.upgradeMethod = upgradeMethod;
	}

	public String getArchitecture() {
		return architecture;
	}

	public void setArchitecture(String architecture) {
		this.architecture = architecture;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getAvailability() {
		return availability;
	}

	public void setAvailability(String availability) {
		this.availability = availability;
	}

	public String getCpuStatus() {
		return cpuStatus;
	}

	public void setCpuStatus(String cpuStatus) {
		this.cpuStatus = cpuStatus;
	}

	public String getFamily() {
		return family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProcessorId() {
		return processorId;
	}

	public void setProcessorId(String processorId) {
		this.processorId = processorId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getProcessorType() {
		return processorType;
	}

	public void setProcessorType(String processorType) {
		this.processorType = processorType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSocketDesignation() {
		return socketDesignation;
	}

	public void setSocketDesignation(String socketDesignation) {
		this.socketDesignation = socketDesignation;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Boolean getPowerManagementSupported() {
		return powerManagementSupported;
	}

	public void setPowerManagementSupported(Boolean powerManagementSupported) {
		this.powerManagementSupported = powerManagementSupported;
	}

	public Boolean isPowerManagementSupported() {
		return powerManagementSupported;
	}

	public Integer getRevision() {
		return revision;
	}

	public void setRevision(Integer revision) {
		this.revision = revision;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.WinProcessor))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.WinProcessor o = (ae.galdetor.arena.networkManager.db.model.WinProcessor) obj;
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

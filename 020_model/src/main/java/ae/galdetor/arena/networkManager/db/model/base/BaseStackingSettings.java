package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_STACKING_SETTINGS table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_STACKING_SETTINGS"
 */
public abstract class BaseStackingSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "StackingSettings";
	public static String PROP_ID = "id";
	public static String PROP_DEVICE = "device";
	public static String PROP_INDEX = "index";
	public static String PROP_HARDWARE_VERSION = "hardwareVersion";
	public static String PROP_MICROCODE_VERSION = "microcodeVersion";
	public static String PROP_LOADER_VERSION = "loaderVersion";
	public static String PROP_BOOTROOM_VERSION = "bootroomVersion";
	public static String PROP_SW_VERSION = "swVersion";
	public static String PROP_PORT_NUMBER = "portNumber";
	public static String PROP_POWER_STATUS = "powerStatus";
	public static String PROP_ROLE_IN_SYSTEM = "roleInSystem";
	public static String PROP_SERIAL_NUMBER = "serialNumber";
	public static String PROP_SERVICE_TAG = "serviceTag";
	public static String PROP_MODEL_NUMBER = "modelNumber";
	public static String PROP_EPLD_VERSION = "epldVersion";

	// constructors
	public BaseStackingSettings() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseStackingSettings(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.Device device;
	private Short index;
	private String hardwareVersion;
	private String microcodeVersion;
	private String loaderVersion;
	private String bootroomVersion;
	private String swVersion;
	private String portNumber;
	private String powerStatus;
	private String roleInSystem;
	private String serialNumber;
	private String serviceTag;
	private String modelNumber;
	private String epldVersion;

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

	public ae.galdetor.arena.networkManager.db.model.Device getDevice() {
		return device;
	}

	public void setDevice(ae.galdetor.arena.networkManager.db.model.Device device) {
		this.device = device;
	}

	public Short getIndex() {
		return index;
	}

	public void setIndex(Short index) {
		this.index = index;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public String getMicrocodeVersion() {
		return microcodeVersion;
	}

	public void setMicrocodeVersion(String microcodeVersion) {
		this.microcodeVersion = microcodeVersion;
	}

	public String getLoaderVersion() {
		return loaderVersion;
	}

	public void setLoaderVersion(String loaderVersion) {
		this.loaderVersion = loaderVersion;
	}

	public String getBootroomVersion() {
		return bootroomVersion;
	}

	public void setBootroomVersion(String bootroomVersion) {
		this.bootroomVersion = bootroomVersion;
	}

	public String getSwVersion() {
		return swVersion;
	}

	public void setSwVersion(String swVersion) {
		this.swVersion = swVersion;
	}

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}

	public String getPowerStatus() {
		return powerStatus;
	}

	public void setPowerStatus(String powerStatus) {
		this.powerStatus = powerStatus;
	}

	public String getRoleInSystem() {
		return roleInSystem;
	}

	public void setRoleInSystem(String roleInSystem) {
		this.roleInSystem = roleInSystem;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getServiceTag() {
		return serviceTag;
	}

	public void setServiceTag(String serviceTag) {
		this.serviceTag = serviceTag;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getEpldVersion() {
		return epldVersion;
	}

	public void setEpldVersion(String epldVersion) {
		this.epldVersion = epldVersion;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.StackingSettings))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.StackingSettings o = (ae.galdetor.arena.networkManager.db.model.StackingSettings) obj;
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

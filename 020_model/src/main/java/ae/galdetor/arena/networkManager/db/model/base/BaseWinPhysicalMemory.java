package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_WIN_PHYSICAL_MEMORY table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_WIN_PHYSICAL_MEMORY"
 */
public abstract class BaseWinPhysicalMemory implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "WinPhysicalMemory";
	public static String PROP_ID = "id";
	public static String PROP_POSITION_IN_ROW = "positionInRow";
	public static String PROP_PART_NUMBER = "partNumber";
	public static String PROP_SKU = "sku";
	public static String PROP_POWERED = "powered";
	public static String PROP_NAME = "name";
	public static String PROP_SERIAL_NUMBER = "serialNumber";
	public static String PROP_SPEED = "speed";
	public static String PROP_MANUFACTURER = "manufacturer";
	public static String PROP_DEVICE_LOCATOR = "deviceLocator";
	public static String PROP_CAPACITY = "capacity";
	public static String PROP_VERSION = "version";
	public static String PROP_DATA_WIDTH = "dataWidth";
	public static String PROP_MEMORY_TYPE = "memoryType";
	public static String PROP_FORM_FACTOR = "formFactor";

	// constructors
	public BaseWinPhysicalMemory() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseWinPhysicalMemory(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Integer positionInRow;
	private String partNumber;
	private String sku;
	private Boolean powered;
	private String name;
	private String serialNumber;
	private Long speed;
	private String manufacturer;
	private String deviceLocator;
	private Long capacity;
	private String version;
	private Integer dataWidth;
	private String memoryType;
	private String formFactor;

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

	public Integer getPositionInRow() {
		return positionInRow;
	}

	public void setPositionInRow(Integer positionInRow) {
		this.positionInRow = positionInRow;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public Boolean getPowered() {
		return powered;
	}

	public void setPowered(Boolean powered) {
		this.powered = powered;
	}

	public Boolean isPowered() {
		return powered;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Long getSpeed() {
		return speed;
	}

	public void setSpeed(Long speed) {
		this.speed = speed;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getDeviceLocator() {
		return deviceLocator;
	}

	public void setDeviceLocator(String deviceLocator) {
		this.deviceLocator = deviceLocator;
	}

	public Long getCapacity() {
		return capacity;
	}

	public void setCapacity(Long capacity) {
		this.capacity = capacity;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Integer getDataWidth() {
		return dataWidth;
	}

	public void setDataWidth(Integer dataWidth) {
		this.dataWidth = dataWidth;
	}

	public String getMemoryType() {
		return memoryType;
	}

	public void setMemoryType(String memoryType) {
		this.memoryType = memoryType;
	}

	public String getFormFactor() {
		return formFactor;
	}

	public void setFormFactor(String formFactor) {
		this.formFactor = formFactor;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory o = (ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory) obj;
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

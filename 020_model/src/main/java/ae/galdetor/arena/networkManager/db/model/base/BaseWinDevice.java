package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This is an object that contains data related to the NT_WIN_DEVICE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_WIN_DEVICE"
 */
public abstract class BaseWinDevice implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "WinDevice";
	public static String PROP_ID = "id";
	public static String PROP_DEVICE = "device";
	public static String PROP_DEVICE_ID = "deviceId";
	public static String PROP_IPADDRESS = "ipaddress";
	public static String PROP_PROCESSORS = "processors";
	public static String PROP_LOGICAL_DISK_DRIVES = "logicalDiskDrives";
	public static String PROP_SERVICE_BACK = "serviceBack";
	public static String PROP_DOMAIN = "domain";
	public static String PROP_USERNAME = "username";
	public static String PROP_PHYSICAL_MEMORIES = "physicalMemories";
	public static String PROP_MOTHERBOARDS = "motherboards";
	public static String PROP_PRINTERS = "printers";
	public static String PROP_DISK_DRIVES = "diskDrives";
	public static String PROP_VERSION = "version";
	public static String PROP_MANUFACTURER = "manufacturer";
	public static String PROP_BUILD_NUMBER = "buildNumber";
	public static String PROP_SERIAL_NUMBER = "serialNumber";
	public static String PROP_UUID = "uuid";
	public static String PROP_IDENTIFYING_NUMBER = "identifyingNumber";

	// constructors
	public BaseWinDevice() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseWinDevice(Long id) {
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
	private Long deviceId;
	private String ipaddress;
	private List<ae.galdetor.arena.networkManager.db.model.WinProcessor> processors;
	private List<ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive> logicalDiskDrives;
	private String serviceBack;
	private String domain;
	private String username;
	private List<ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory> physicalMemories;
	private List<ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard> motherboards;
	private List<ae.galdetor.arena.networkManager.db.model.WinPrinter> printers;
	private List<ae.galdetor.arena.networkManager.db.model.WinDiskDrive> diskDrives;
	private String version;
	private String manufacturer;
	private String buildNumber;
	private String serialNumber;
	private String uuid;
	private String identifyingNumber;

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

	public Long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public List<ae.galdetor.arena.networkManager.db.model.WinProcessor> getProcessors() {
		return processors;
	}

	public void setProcessors(List<ae.galdetor.arena.networkManager.db.model.WinProcessor> processors) {
		this.processors = processors;
	}

	public void addToprocessors(ae.galdetor.arena.networkManager.db.model.WinProcessor obj) {
		if (null == getProcessors())
			setProcessors(new ArrayList<ae.galdetor.arena.networkManager.db.model.WinProcessor>());
		getProcessors().add(obj);
	}

	public List<ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive> getLogicalDiskDrives() {
		return logicalDiskDrives;
	}

	public void setLogicalDiskDrives(List<ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive> logicalDiskDrives) {
		this.logicalDiskDrives = logicalDiskDrives;
	}

	public void addTologicalDiskDrives(ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive obj) {
		if (null == getLogicalDiskDrives())
			setLogicalDiskDrives(new ArrayList<ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive>());
		getLogicalDiskDrives().add(obj);
	}

	public String getServiceBack() {
		return serviceBack;
	}

	public void setServiceBack(String serviceBack) {
		this.serviceBack = serviceBack;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public List<ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory> getPhysicalMemories() {
		return physicalMemories;
	}

	public void setPhysicalMemories(List<ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory> physicalMemories) {
		this.physicalMemories = physicalMemories;
	}

	public void addTophysicalMemories(ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory obj) {
		if (null == getPhysicalMemories())
			setPhysicalMemories(new ArrayList<ae.galdetor.arena.networkManager.db.model.WinPhysicalMemory>());
		getPhysicalMemories().add(obj);
	}

	public List<ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard> getMotherboards() {
		return motherboards;
	}

	public void setMotherboards(List<ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard> motherboards) {
		this.motherboards = motherboards;
	}

	public void addTomotherboards(ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard obj) {
		if (null == getMotherboards())
			setMotherboards(new ArrayList<ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard>());
		getMotherboards().add(obj);
	}

	public List<ae.galdetor.arena.networkManager.db.model.WinPrinter> getPrinters() {
		return printers;
	}

	public void setPrinters(List<ae.galdetor.arena.networkManager.db.model.WinPrinter> printers) {
		this.printers = printers;
	}

	public void addToprinters(ae.galdetor.arena.networkManager.db.model.WinPrinter obj) {
		if (null == getPrinters())
			setPrinters(new ArrayList<ae.galdetor.arena.networkManager.db.model.WinPrinter>());
		getPrinters().add(obj);
	}

	public List<ae.galdetor.arena.networkManager.db.model.WinDiskDrive> getDiskDrives() {
		return diskDrives;
	}

	public void setDiskDrives(List<ae.galdetor.arena.networkManager.db.model.WinDiskDrive> diskDrives) {
		this.diskDrives = diskDrives;
	}

	public void addTodiskDrives(ae.galdetor.arena.networkManager.db.model.WinDiskDrive obj) {
		if (null == getDiskDrives())
			setDiskDrives(new ArrayList<ae.galdetor.arena.networkManager.db.model.WinDiskDrive>());
		getDiskDrives().add(obj);
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getBuildNumber() {
		return buildNumber;
	}

	public void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getIdentifyingNumber() {
		return identifyingNumber;
	}

	public void setIdentifyingNumber(String identifyingNumber) {
		this.identifyingNumber = identifyingNumber;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.WinDevice))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.WinDevice o = (ae.galdetor.arena.networkManager.db.model.WinDevice) obj;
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

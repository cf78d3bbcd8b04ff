package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_DEVICE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_DEVICE"
 */
public abstract class BaseDevice implements Serializable, ae.galdetor.arena.networkManager.db.model.IDevice {

	private static final long serialVersionUID = 1L;

	public static String REF = "Device";
	public static String PROP_ID = "id";
	public static String PROP_IPADDRESS = "ipaddress";
	public static String PROP_MACADDRESS = "macaddress";
	public static String PROP_NAME = "name";
	public static String PROP_LABEL = "label";
	public static String PROP_SYSOID = "sysoid";
	public static String PROP_SYS_UP_TIME = "sysUpTime";
	public static String PROP_CONTACTPERSON = "contactperson";
	public static String PROP_LOCATION = "location";
	public static String PROP_VENDOR = "vendor";
	public static String PROP_TYPE = "type";
	public static String PROP_SUBTYPE = "subtype";
	public static String PROP_MODEL = "model";
	public static String PROP_OSDESCRIPTION = "osdescription";
	public static String PROP_COMMENTS = "comments";
	public static String PROP_SEED = "seed";
	public static String PROP_SNMP_PORT = "snmpPort";
	public static String PROP_SNMP_VERSION = "snmpVersion";
	public static String PROP_STATIC_IP_TYPE = "staticIpType";
	public static String PROP_IDENTIFICATION_METHOD = "identificationMethod";
	public static String PROP_LATITUDE = "latitude";
	public static String PROP_LONGITUDE = "longitude";
	public static String PROP_CONTROL_STATUS = "controlStatus";
	public static String PROP_SW_VERSION = "swVersion";
	public static String PROP_SERIAL_NUMBER = "serialNumber";
	public static String PROP_AP_VERSION = "apVersion";
	public static String PROP_POWER_STATUS = "powerStatus";
	public static String PROP_ROLE_IN_SYSTEM = "roleInSystem";
	public static String PROP_SUBNET_MASK = "subnetMask";
	public static String PROP_SUBNET = "subnet";
	public static String PROP_DEVICE_STATUS = "deviceStatus";
	public static String PROP_DEVICE_RESPONSE = "deviceResponse";
	public static String PROP_DEVICE_VIEW = "deviceView";
	public static String PROP_DEVICE_ICON = "deviceIcon";
	public static String PROP_SNMP_PROFILE = "snmpProfile";
	public static String PROP_USERNAME_PASSWORD_PROFILE = "usernamePasswordProfile";
	public static String PROP_CONTROLLER = "controller";
	public static String PROP_CUSTOMMAPPINGACTIONDESCRIPTORS = "custommappingactiondescriptors";
	public static String PROP_SNMP_INTERFACES = "snmpInterfaces";
	public static String PROP_VTP_SETTINGS = "vtpSettings";
	public static String PROP_HSRP_SETTINGS = "hsrpSettings";
	public static String PROP_STP_SETTINGS = "stpSettings";
	public static String PROP_HARDWARE_VERSION = "hardwareVersion";
	public static String PROP_MICROCODE_VERSION = "microcodeVersion";
	public static String PROP_LOADER_VERSION = "loaderVersion";
	public static String PROP_BOOTROOM_VERSION = "bootroomVersion";
	public static String PROP_PORT_NUMBER = "portNumber";
	public static String PROP_SERVICE_TAG = "serviceTag";
	public static String PROP_MODEL_NUMBER = "modelNumber";
	public static String PROP_EPLD_VERSION = "epldVersion";

	// constructors
	public BaseDevice() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDevice(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String ipaddress;
	private String macaddress;
	private String name;
	private String label;
	private String sysoid;
	private String sysUpTime;
	private String contactperson;
	private String location;
	private String vendor;
	private String type;
	private String subtype;
	private String model;
	private String osdescription;
	private String comments;
	private Boolean seed;
	private Integer snmpPort;
	private Integer snmpVersion;
	private Boolean staticIpType;
	private Short identificationMethod;
	private String latitude;
	private String longitude;
	private String controlStatus;
	private String swVersion;
	private String serialNumber;
	private String apVersion;
	private String powerStatus;
	private String roleInSystem;
	private String subnetMask;
	private ae.galdetor.arena.networkManager.db.model.Subnet subnet;
	private ae.galdetor.arena.networkManager.db.model.DeviceStatus deviceStatus;
	private ae.galdetor.arena.networkManager.db.model.DeviceResponse deviceResponse;
	private ae.galdetor.arena.networkManager.db.model.DeviceView deviceView;
	private ae.galdetor.arena.networkManager.db.model.DeviceIcon deviceIcon;
	private ae.galdetor.arena.networkManager.db.model.SnmpProfile snmpProfile;
	private ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile usernamePasswordProfile;
	private ae.galdetor.arena.networkManager.db.model.Device controller;
	private Set<ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor> custommappingactiondescriptors;
	private Set<ae.galdetor.arena.networkManager.db.model.ISnmpInterface> snmpInterfaces;
	private Set<ae.galdetor.arena.networkManager.db.model.VtpSetting> vtpSettings;
	private Set<ae.galdetor.arena.networkManager.db.model.IHsrpSetting> hsrpSettings;
	private Set<ae.galdetor.arena.networkManager.db.model.StpSetting> stpSettings;
	private String hardwareVersion;
	private String microcodeVersion;
	private String loaderVersion;
	private String bootroomVersion;
	private String portNumber;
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

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getMacaddress() {
		return macaddress;
	}

	public void setMacaddress(String macaddress) {
		this.macaddress = macaddress;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSysoid() {
		return sysoid;
	}

	public void setSysoid(String sysoid) {
		this.sysoid = sysoid;
	}

	public String getSysUpTime() {
		return sysUpTime;
	}

	public void setSysUpTime(String sysUpTime) {
		this.sysUpTime = sysUpTime;
	}

	public String getContactperson() {
		return contactperson;
	}

	public void setContactperson(String contactperson) {
		this.contactperson = contactperson;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubtype() {
		return subtype;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOsdescription() {
		return osdescription;
	}

	public void setOsdescription(String osdescription) {
		this.osdescription = osdescription;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Boolean getSeed() {
		return seed;
	}

	public void setSeed(Boolean seed) {
		this.seed = seed;
	}

	public Boolean isSeed() {
		return seed;
	}

	public Integer getSnmpPort() {
		return snmpPort;
	}

	public void setSnmpPort(Integer snmpPort) {
		this.snmpPort = snmpPort;
	}

	public Integer getSnmpVersion() {
		return snmpVersion;
	}

	public void setSnmpVersion(Integer snmpVersion) {
		this.snmpVersion = snmpVersion;
	}

	public Boolean getStaticIpType() {
		return staticIpType;
	}

	public void setStaticIpType(Boolean staticIpType) {
		this.staticIpType = staticIpType;
	}

	public Boolean isStaticIpType() {
		return staticIpType;
	}

	public Short getIdentificationMethod() {
		return identificationMethod;
	}

	public void setIdentificationMethod(Short identificationMethod) {
		this.identificationMethod = identificationMethod;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getControlStatus() {
		return controlStatus;
	}

	public void setControlStatus(String controlStatus) {
		this.controlStatus = controlStatus;
	}

	public String getSwVersion() {
		return swVersion;
	}

	public void setSwVersion(String swVersion) {
		this.swVersion = swVersion;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getApVersion() {
		return apVersion;
	}

	public void setApVersion(String apVersion) {
		this.apVersion = apVersion;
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

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	public ae.galdetor.arena.networkManager.db.model.Subnet getSubnet() {
		return subnet;
	}

	public void setSubnet(ae.galdetor.arena.networkManager.db.model.Subnet subnet) {
		this.subnet = subnet;
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceStatus getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(ae.galdetor.arena.networkManager.db.model.DeviceStatus deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceResponse getDeviceResponse() {
		return deviceResponse;
	}

	public void setDeviceResponse(ae.galdetor.arena.networkManager.db.model.DeviceResponse deviceResponse) {
		this.deviceResponse = deviceResponse;
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceView getDeviceView() {
		return deviceView;
	}

	public void setDeviceView(ae.galdetor.arena.networkManager.db.model.DeviceView deviceView) {
		this.deviceView = deviceView;
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceIcon getDeviceIcon() {
		return deviceIcon;
	}

	public void setDeviceIcon(ae.galdetor.arena.networkManager.db.model.DeviceIcon deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public ae.galdetor.arena.networkManager.db.model.SnmpProfile getSnmpProfile() {
		return snmpProfile;
	}

	public void setSnmpProfile(ae.galdetor.arena.networkManager.db.model.SnmpProfile snmpProfile) {
		this.snmpProfile = snmpProfile;
	}

	public ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile getUsernamePasswordProfile() {
		return usernamePasswordProfile;
	}

	public void setUsernamePasswordProfile(ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile usernamePasswordProfile) {
		this.usernamePasswordProfile = usernamePasswordProfile;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getController() {
		return controller;
	}

	public void setController(ae.galdetor.arena.networkManager.db.model.Device controller) {
		this.controller = controller;
	}

	public Set<ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor> getCustommappingactiondescriptors() {
		return custommappingactiondescriptors;
	}

	public void setCustommappingactiondescriptors(Set<ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor> custommappingactiondescriptors) {
		this.custommappingactiondescriptors = custommappingactiondescriptors;
	}

	public void addTocustommappingactiondescriptors(ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor obj) {
		if (null == getCustommappingactiondescriptors())
			setCustommappingactiondescriptors(new HashSet<ae.galdetor.arena.networkManager.db.model.Custommappingactiondescriptor>());
		getCustommappingactiondescriptors().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.ISnmpInterface> getSnmpInterfaces() {
		return snmpInterfaces;
	}

	public void setSnmpInterfaces(Set<ae.galdetor.arena.networkManager.db.model.ISnmpInterface> snmpInterfaces) {
		this.snmpInterfaces = snmpInterfaces;
	}

	public void addTosnmpInterfaces(ae.galdetor.arena.networkManager.db.model.ISnmpInterface obj) {
		if (null == getSnmpInterfaces())
			setSnmpInterfaces(new HashSet<ae.galdetor.arena.networkManager.db.model.ISnmpInterface>());
		getSnmpInterfaces().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.VtpSetting> getVtpSettings() {
		return vtpSettings;
	}

	public void setVtpSettings(Set<ae.galdetor.arena.networkManager.db.model.VtpSetting> vtpSettings) {
		this.vtpSettings = vtpSettings;
	}

	public void addTovtpSettings(ae.galdetor.arena.networkManager.db.model.VtpSetting obj) {
		if (null == getVtpSettings())
			setVtpSettings(new HashSet<ae.galdetor.arena.networkManager.db.model.VtpSetting>());
		getVtpSettings().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.IHsrpSetting> getHsrpSettings() {
		return hsrpSettings;
	}

	public void setHsrpSettings(Set<ae.galdetor.arena.networkManager.db.model.IHsrpSetting> hsrpSettings) {
		this.hsrpSettings = hsrpSettings;
	}

	public void addTohsrpSettings(ae.galdetor.arena.networkManager.db.model.IHsrpSetting obj) {
		if (null == getHsrpSettings())
			setHsrpSettings(new HashSet<ae.galdetor.arena.networkManager.db.model.IHsrpSetting>());
		getHsrpSettings().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.StpSetting> getStpSettings() {
		return stpSettings;
	}

	public void setStpSettings(Set<ae.galdetor.arena.networkManager.db.model.StpSetting> stpSettings) {
		this.stpSettings = stpSettings;
	}

	public void addTostpSettings(ae.galdetor.arena.networkManager.db.model.StpSetting obj) {
		if (null == getStpSettings())
			setStpSettings(new HashSet<ae.galdetor.arena.networkManager.db.model.StpSetting>());
		getStpSettings().add(obj);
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

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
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
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.Device))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.Device o = (ae.galdetor.arena.networkManager.db.model.Device) obj;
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

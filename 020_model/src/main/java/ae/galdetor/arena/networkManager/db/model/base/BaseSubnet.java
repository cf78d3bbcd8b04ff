package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_SUBNET table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SUBNET"
 */
public abstract class BaseSubnet implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "Subnet";
	public static String PROP_ID = "id";
	public static String PROP_DEVICE_GROUP_VIEW = "deviceGroupView";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_RANGE = "range";
	public static String PROP_ENABLE = "enable";
	public static String PROP_DEFAULT_IP = "defaultIp";
	public static String PROP_I_PV4_SUBNET = "iPv4Subnet";
	public static String PROP_IP_ADDRESS = "ipAddress";
	public static String PROP_NAME = "name";
	public static String PROP_SUBNET_MASK = "subnetMask";
	public static String PROP_IN_SUBNET = "inSubnet";

	// constructors
	public BaseSubnet() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSubnet(Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.DeviceGroupView deviceGroupView;
	private String description;
	private String range;
	private Boolean enable;
	private String defaultIp;
	private Boolean iPv4Subnet;
	private String ipAddress;
	private String name;
	private String subnetMask;
	private Boolean inSubnet;

	/**
	 * Return the unique identifier of this class
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId(Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceGroupView getDeviceGroupView() {
		return deviceGroupView;
	}

	public void setDeviceGroupView(ae.galdetor.arena.networkManager.db.model.DeviceGroupView deviceGroupView) {
		this.deviceGroupView = deviceGroupView;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public Boolean isEnable() {
		return enable;
	}

	public String getDefaultIp() {
		return defaultIp;
	}

	public void setDefaultIp(String defaultIp) {
		this.defaultIp = defaultIp;
	}

	public Boolean getIPv4Subnet() {
		return iPv4Subnet;
	}

	public void setIPv4Subnet(Boolean iPv4Subnet) {
		this.iPv4Subnet = iPv4Subnet;
	}

	public Boolean isIPv4Subnet() {
		return iPv4Subnet;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	public Boolean getInSubnet() {
		return inSubnet;
	}

	public void setInSubnet(Boolean inSubnet) {
		this.inSubnet = inSubnet;
	}

	public Boolean isInSubnet() {
		return inSubnet;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.Subnet))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.Subnet o = (ae.galdetor.arena.networkManager.db.model.Subnet) obj;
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

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_HMDEVICE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_HMDEVICE"
 */
public abstract class BaseHMDevice implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "HMDevice";
	public static String PROP_ID = "id";
	public static String PROP_IP_ADDRESS = "ipAddress";
	public static String PROP_DISPLAY_NAME = "displayName";
	public static String PROP_DEVICE_TYPE = "deviceType";
	public static String PROP_MAC_ADDRESS = "macAddress";

	// constructors
	public BaseHMDevice() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseHMDevice(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String ipAddress;
	private String displayName;
	private String deviceType;
	private String macAddress;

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

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.HMDevice))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.HMDevice o = (ae.galdetor.arena.networkManager.db.model.HMDevice) obj;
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

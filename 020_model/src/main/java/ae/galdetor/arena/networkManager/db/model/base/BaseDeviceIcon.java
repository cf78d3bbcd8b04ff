package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_DEVICE_ICON table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_DEVICE_ICON"
 */
public abstract class BaseDeviceIcon implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "DeviceIcon";
	public static String PROP_ID = "id";
	public static String PROP_ICON = "icon";
	public static String PROP_USER_ID = "userId";
	public static String PROP_DEVICE = "device";

	// constructors
	public BaseDeviceIcon() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDeviceIcon(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private byte[] icon;
	private Long userId;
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

	public byte[] getIcon() {
		return icon;
	}

	public void setIcon(byte[] icon) {
		this.icon = icon;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.DeviceIcon))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.DeviceIcon o = (ae.galdetor.arena.networkManager.db.model.DeviceIcon) obj;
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

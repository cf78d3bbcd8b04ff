package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_DEVICE_VIEW table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_DEVICE_VIEW"
 */
public abstract class BaseDeviceView implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "DeviceView";
	public static String PROP_ID = "id";
	public static String PROP_HIDDEN = "hidden";
	public static String PROP_ISGROUPED = "isgrouped";
	public static String PROP_LOCKED = "locked";
	public static String PROP_X = "x";
	public static String PROP_Y = "y";
	public static String PROP_DEVICE_GROUP_VIEW = "deviceGroupView";
	public static String PROP_DEVICE = "device";

	// constructors
	public BaseDeviceView() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDeviceView(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Boolean hidden;
	private Boolean isgrouped;
	private Boolean locked;
	private Double x;
	private Double y;
	private ae.galdetor.arena.networkManager.db.model.DeviceGroupView deviceGroupView;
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

	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public Boolean isHidden() {
		return hidden;
	}

	public Boolean getIsgrouped() {
		return isgrouped;
	}

	public void setIsgrouped(Boolean isgrouped) {
		this.isgrouped = isgrouped;
	}

	public Boolean isIsgrouped() {
		return isgrouped;
	}

	public Boolean getLocked() {
		return locked;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public Boolean isLocked() {
		return locked;
	}

	public Double getX() {
		return x;
	}

	public void setX(Double x) {
		this.x = x;
	}

	public Double getY() {
		return y;
	}

	public void setY(Double y) {
		this.y = y;
	}

	public ae.galdetor.arena.networkManager.db.model.DeviceGroupView getDeviceGroupView() {
		return deviceGroupView;
	}

	public void setDeviceGroupView(ae.galdetor.arena.networkManager.db.model.DeviceGroupView deviceGroupView) {
		this.deviceGroupView = deviceGroupView;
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
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.DeviceView))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.DeviceView o = (ae.galdetor.arena.networkManager.db.model.DeviceView) obj;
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

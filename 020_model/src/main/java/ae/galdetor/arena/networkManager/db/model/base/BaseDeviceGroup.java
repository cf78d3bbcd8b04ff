package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_DEVICE_GROUP table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_DEVICE_GROUP"
 */
public abstract class BaseDeviceGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "DeviceGroup";
	public static String PROP_ID = "id";
	public static String PROP_USER_ID = "userId";
	public static String PROP_DEVICE_GROUP_RULES = "deviceGroupRules";

	// constructors
	public BaseDeviceGroup() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDeviceGroup(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Long userId;
	private Set<ae.galdetor.arena.networkManager.db.model.DeviceGroupRule> deviceGroupRules;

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

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Set<ae.galdetor.arena.networkManager.db.model.DeviceGroupRule> getDeviceGroupRules() {
		return deviceGroupRules;
	}

	public void setDeviceGroupRules(Set<ae.galdetor.arena.networkManager.db.model.DeviceGroupRule> deviceGroupRules) {
		this.deviceGroupRules = deviceGroupRules;
	}

	public void addTodeviceGroupRules(ae.galdetor.arena.networkManager.db.model.DeviceGroupRule obj) {
		if (null == getDeviceGroupRules())
			setDeviceGroupRules(new HashSet<ae.galdetor.arena.networkManager.db.model.DeviceGroupRule>());
		getDeviceGroupRules().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.DeviceGroup))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.DeviceGroup o = (ae.galdetor.arena.networkManager.db.model.DeviceGroup) obj;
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

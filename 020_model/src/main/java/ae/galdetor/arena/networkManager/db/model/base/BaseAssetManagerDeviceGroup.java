package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_ASSET_MANAGER_DEVICE_GROUP table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_ASSET_MANAGER_DEVICE_GROUP"
 */
public abstract class BaseAssetManagerDeviceGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AssetManagerDeviceGroup";
	public static String PROP_ID = "id";
	public static String PROP_NAME = "name";
	public static String PROP_RULES = "rules";
	public static String PROP_DEVICES = "devices";

	// constructors
	public BaseAssetManagerDeviceGroup() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAssetManagerDeviceGroup(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String name;
	private ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroupRules rules;

	// collections
	private java.util.Set<ae.galdetor.arena.networkManager.db.model.Device> devices;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroupRules getRules() {
		return rules;
	}

	public void setRules(ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroupRules rules) {
		this.rules = rules;
	}

	public java.util.Set<ae.galdetor.arena.networkManager.db.model.Device> getDevices() {
		return devices;
	}

	public void setDevices(java.util.Set<ae.galdetor.arena.networkManager.db.model.Device> devices) {
		this.devices = devices;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup o = (ae.galdetor.arena.networkManager.db.model.AssetManagerDeviceGroup) obj;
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

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_PERFORMANCE_MONITOR_GROUP table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_PERFORMANCE_MONITOR_GROUP"
 */
public abstract class BasePerformanceMonitorGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "PerformanceMonitorGroup";
	public static String PROP_ID = "id";
	public static String PROP_DEVICE = "device";
	public static String PROP_GROUP_NAME = "groupName";

	// constructors
	public BasePerformanceMonitorGroup() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BasePerformanceMonitorGroup(Long id) {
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
	private String groupName;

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

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup o = (ae.galdetor.arena.networkManager.db.model.PerformanceMonitorGroup) obj;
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

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_DEVICE_RESOURCE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_DEVICE_RESOURCE"
 */
public abstract class BaseDeviceResource implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "DeviceResource";
	public static String PROP_ID = "id";
	public static String PROP_CPU = "cpu";
	public static String PROP_MEMORY = "memory";
	public static String PROP_RECORD_TIME = "recordTime";
	public static String PROP_DEVICE = "device";
	public static String PROP_NAME = "name";

	// constructors
	public BaseDeviceResource() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDeviceResource(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Short cpu;
	private Short memory;
	private Date recordTime;
	private ae.galdetor.arena.networkManager.db.model.Device device;
	private String name;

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

	public Short getCpu() {
		return cpu;
	}

	public void setCpu(Short cpu) {
		this.cpu = cpu;
	}

	public Short getMemory() {
		return memory;
	}

	public void setMemory(Short memory) {
		this.memory = memory;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getDevice() {
		return device;
	}

	public void setDevice(ae.galdetor.arena.networkManager.db.model.Device device) {
		this.device = device;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.DeviceResource))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.DeviceResource o = (ae.galdetor.arena.networkManager.db.model.DeviceResource) obj;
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

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_DEVICE_STATUS table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_DEVICE_STATUS"
 */
public abstract class BaseDeviceStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "DeviceStatus";
	public static String PROP_ID = "id";
	public static String PROP_DATE = "date";
	public static String PROP_IP_ADDRESS = "ipAddress";
	public static String PROP_STATUS = "status";

	// constructors
	public BaseDeviceStatus() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDeviceStatus(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Date date;
	private String ipAddress;
	private Long status;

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

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.DeviceStatus))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.DeviceStatus o = (ae.galdetor.arena.networkManager.db.model.DeviceStatus) obj;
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

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_SSIDCOUNT table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SSIDCOUNT"
 */
public abstract class BaseSSIDCount implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "SSIDCount";
	public static String PROP_ID = "id";
	public static String PROP_SSID = "ssid";
	public static String PROP_COUNT = "count";
	public static String PROP_RECORD_TIME = "recordTime";
	public static String PROP_AC = "ac";

	// constructors
	public BaseSSIDCount() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSSIDCount(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String ssid;
	private Long count;
	private Date recordTime;
	private ae.galdetor.arena.networkManager.db.model.Device ac;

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

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getAc() {
		return ac;
	}

	public void setAc(ae.galdetor.arena.networkManager.db.model.Device ac) {
		this.ac = ac;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.SSIDCount))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.SSIDCount o = (ae.galdetor.arena.networkManager.db.model.SSIDCount) obj;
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

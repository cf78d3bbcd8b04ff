package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_MONITOR_ADMIN_STATE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_MONITOR_ADMIN_STATE"
 */
public abstract class BaseMonitorAdminState implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "MonitorAdminState";
	public static String PROP_ID = "id";
	public static String PROP_START_TIME = "startTime";
	public static String PROP_STATE_CODE = "stateCode";

	// constructors
	public BaseMonitorAdminState() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseMonitorAdminState(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Date startTime;
	private short stateCode;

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

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public short getStateCode() {
		return stateCode;
	}

	public void setStateCode(short stateCode) {
		this.stateCode = stateCode;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.MonitorAdminState))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.MonitorAdminState o = (ae.galdetor.arena.networkManager.db.model.MonitorAdminState) obj;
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

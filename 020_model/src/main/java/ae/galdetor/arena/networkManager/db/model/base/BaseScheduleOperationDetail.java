package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_SCHEDULE_OPERATION_DETAIL table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SCHEDULE_OPERATION_DETAIL"
 */
public abstract class BaseScheduleOperationDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ScheduleOperationDetail";
	public static String PROP_ID = "id";
	public static String PROP_SCHEDULE_TASK = "scheduleTask";
	public static String PROP_STATUS = "status";
	public static String PROP_MACADDRESS = "macaddress";

	// constructors
	public BaseScheduleOperationDetail() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseScheduleOperationDetail(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.ScheduleTask scheduleTask;
	private String status;
	private String macaddress;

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

	public ae.galdetor.arena.networkManager.db.model.ScheduleTask getScheduleTask() {
		return scheduleTask;
	}

	public void setScheduleTask(ae.galdetor.arena.networkManager.db.model.ScheduleTask scheduleTask) {
		this.scheduleTask = scheduleTask;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMacaddress() {
		return macaddress;
	}

	public void setMacaddress(String macaddress) {
		this.macaddress = macaddress;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail o = (ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail) obj;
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

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_SCHEDULE_TASK table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SCHEDULE_TASK"
 */
public abstract class BaseScheduleTask implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ScheduleTask";
	public static String PROP_ID = "id";
	public static String PROP_SUCCESS = "success";
	public static String PROP_FAIL = "fail";
	public static String PROP_TOTAL = "total";
	public static String PROP_NAME = "name";
	public static String PROP_ONCE_RUN = "onceRun";
	public static String PROP_DAILY = "daily";
	public static String PROP_WEEKLY = "weekly";
	public static String PROP_MONTHLY = "monthly";
	public static String PROP_SCHEDULE_DEVICES = "scheduleDevices";
	public static String PROP_SCHEDULE_GROUPS = "scheduleGroups";
	public static String PROP_SCHEDULE_OPERATION_DETAIL = "scheduleOperationDetail";
	public static String PROP_BY_DEVICE = "byDevice";
	public static String PROP_FORCE = "force";
	public static String PROP_TYPE = "type";
	public static String PROP_IMMEDIATE = "immediate";
	public static String PROP_LAST_RUN = "lastRun";

	// constructors
	public BaseScheduleTask() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseScheduleTask(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Integer success;
	private Integer fail;
	private Integer total;
	private String name;
	private Date onceRun;
	private String daily;
	private String weekly;
	private String monthly;
	private Set<ae.galdetor.arena.networkManager.db.model.Device> scheduleDevices;
	private Set<ae.galdetor.arena.configurationManager.db.model.CMCategory> scheduleGroups;
	private Set<ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail> scheduleOperationDetail;
	private Boolean byDevice;
	private Boolean force;
	private Integer type;
	private Boolean immediate;
	private java.util.Date lastRun;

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

	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	/** The number of devices the last run worked on. */
	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public Integer getFail() {
		return fail;
	}

	public void setFail(Integer fail) {
		this.fail = fail;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getOnceRun() {
		return onceRun;
	}

	public void setOnceRun(Date onceRun) {
		this.onceRun = onceRun;
	}

	public String getDaily() {
		return daily;
	}

	public void setDaily(String daily) {
		this.daily = daily;
	}

	public String getWeekly() {
		return weekly;
	}

	public void setWeekly(String weekly) {
		this.weekly = weekly;
	}

	public String getMonthly() {
		return monthly;
	}

	public void setMonthly(String monthly) {
		this.monthly = monthly;
	}

	public Set<ae.galdetor.arena.networkManager.db.model.Device> getScheduleDevices() {
		return scheduleDevices;
	}

	public void setScheduleDevices(Set<ae.galdetor.arena.networkManager.db.model.Device> scheduleDevices) {
		this.scheduleDevices = scheduleDevices;
	}

	public void addToscheduleDevices(ae.galdetor.arena.networkManager.db.model.Device obj) {
		if (null == getScheduleDevices())
			setScheduleDevices(new HashSet<ae.galdetor.arena.networkManager.db.model.Device>());
		getScheduleDevices().add(obj);
	}

	public Set<ae.galdetor.arena.configurationManager.db.model.CMCategory> getScheduleGroups() {
		return scheduleGroups;
	}

	public void setScheduleGroups(Set<ae.galdetor.arena.configurationManager.db.model.CMCategory> scheduleGroups) {
		this.scheduleGroups = scheduleGroups;
	}

	public void addToscheduleGroups(ae.galdetor.arena.configurationManager.db.model.CMCategory obj) {
		if (null == getScheduleGroups())
			setScheduleGroups(new HashSet<ae.galdetor.arena.configurationManager.db.model.CMCategory>());
		getScheduleGroups().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail> getScheduleOperationDetail() {
		return scheduleOperationDetail;
	}

	public void setScheduleOperationDetail(Set<ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail> scheduleOperationDetail) {
		this.scheduleOperationDetail = scheduleOperationDetail;
	}

	public void addToscheduleOperationDetail(ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail obj) {
		if (null == getScheduleOperationDetail())
			setScheduleOperationDetail(new HashSet<ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail>());
		getScheduleOperationDetail().add(obj);
	}

	public Boolean getByDevice() {
		return byDevice;
	}

	public void setByDevice(Boolean byDevice) {
		this.byDevice = byDevice;
	}

	public Boolean getForce() {
		return force;
	}

	public void setForce(Boolean force) {
		this.force = force;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Boolean getImmediate() {
		return immediate;
	}

	public void setImmediate(Boolean immediate) {
		this.immediate = immediate;
	}

	public java.util.Date getLastRun() {
		return lastRun;
	}

	public void setLastRun(java.util.Date lastRun) {
		this.lastRun = lastRun;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ScheduleTask))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ScheduleTask o = (ae.galdetor.arena.networkManager.db.model.ScheduleTask) obj;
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

package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_SCHEDULE_UPLOAD_TASK table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SCHEDULE_UPLOAD_TASK"
 */
public abstract class BaseScheduleUploadTask implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ScheduleUploadTask";
	public static String PROP_ID = "id";
	public static String PROP_SCHEDULE_DEVICES = "scheduleDevices";
	public static String PROP_SCHEDULE_GROUPS = "scheduleGroups";
	public static String PROP_FILE = "file";
	public static String PROP_SCHEDULE_OPERATION_DETAIL = "scheduleOperationDetail";
	public static String PROP_BY_DEVICE = "byDevice";
	public static String PROP_RUNNING_CONFIG = "runningConfig";
	public static String PROP_REBOOT = "reboot";
	public static String PROP_USER = "user";
	public static String PROP_AP_IMAGE = "apImage";
	public static String PROP_OVERWRITE = "overwrite";
	public static String PROP_NEXT_START = "nextStart";
	public static String PROP_DAILY = "daily";
	public static String PROP_WEEKLY = "weekly";
	public static String PROP_MONTHLY = "monthly";
	public static String PROP_ONCE_RUN = "onceRun";
	public static String PROP_NAME = "name";
	public static String PROP_LAST_RUN = "lastRun";
	public static String PROP_TYPE = "type";

	// constructors
	public BaseScheduleUploadTask() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseScheduleUploadTask(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Set<ae.galdetor.arena.networkManager.db.model.Device> scheduleDevices;
	private Set<ae.galdetor.arena.configurationManager.db.model.CMCategory> scheduleGroups;
	private ae.galdetor.arena.configurationManager.db.model.CMFile file;
	private Set<ae.galdetor.arena.networkManager.db.model.ScheduleOperationDetail> scheduleOperationDetail;
	private String byDevice;
	private Boolean runningConfig;
	private Boolean reboot;
	private String user;
	private Boolean apImage;
	private Boolean overwrite;
	private Boolean nextStart;
	private String daily;
	private String weekly;
	private String monthly;
	private String onceRun;
	private String name;
	private String lastRun;
	private String type;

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

	public ae.galdetor.arena.configurationManager.db.model.CMFile getFile() {
		return file;
	}

	public void setFile(ae.galdetor.arena.configurationManager.db.model.CMFile file) {
		this.file = file;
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

	public String getByDevice() {
		return byDevice;
	}

	public void setByDevice(String byDevice) {
		this.byDevice = byDevice;
	}

	public Boolean getRunningConfig() {
		return runningConfig;
	}

	public void setRunningConfig(Boolean runningConfig) {
		this.runningConfig = runningConfig;
	}

	public Boolean isRunningConfig() {
		return runningConfig;
	}

	public Boolean getReboot() {
		return reboot;
	}

	public void setReboot(Boolean reboot) {
		this.reboot = reboot;
	}

	public Boolean isReboot() {
		return reboot;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Boolean getApImage() {
		return apImage;
	}

	public void setApImage(Boolean apImage) {
		this.apImage = apImage;
	}

	public Boolean isApImage() {
		return apImage;
	}

	public Boolean getOverwrite() {
		return overwrite;
	}

	public void setOverwrite(Boolean overwrite) {
		this.overwrite = overwrite;
	}

	public Boolean isOverwrite() {
		return overwrite;
	}

	public Boolean getNextStart() {
		return nextStart;
	}

	public void setNextStart(Boolean nextStart) {
		this.nextStart = nextStart;
	}

	public Boolean isNextStart() {
		return nextStart;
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

	public String getOnceRun() {
		return onceRun;
	}

	public void setOnceRun(String onceRun) {
		this.onceRun = onceRun;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLastRun() {
		return lastRun;
	}

	public void setLastRun(String lastRun) {
		this.lastRun = lastRun;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask o = (ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask) obj;
			if (null == this.getId() || null == o.getId())
				return false;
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

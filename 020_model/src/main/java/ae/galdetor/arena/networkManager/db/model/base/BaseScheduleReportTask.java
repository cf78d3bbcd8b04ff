package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_SCHEDULE_REPORT_TASK table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SCHEDULE_REPORT_TASK"
 */
public abstract class BaseScheduleReportTask implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ScheduleReportTask";
	public static String PROP_ID = "id";
	public static String PROP_DAILY = "daily";
	public static String PROP_WEEKLY = "weekly";
	public static String PROP_MONTHLY = "monthly";
	public static String PROP_SCHEDULE_DEVICES = "scheduleDevices";
	public static String PROP_NAME = "name";
	public static String PROP_BY_DEVICE = "byDevice";
	public static String PROP_SCHEDULE_GROUPS = "scheduleGroups";
	public static String PROP_BY_A_P = "byAP";
	public static String PROP_REPORTS = "reports";
	public static String PROP_INTERVAL = "interval";
	public static String PROP_THRESHOLD = "threshold";
	public static String PROP_SEND_ACTION = "sendAction";
	public static String PROP_RECEIVER = "receiver";
	public static String PROP_CC = "cc";
	public static String PROP_BCC = "bcc";
	public static String PROP_END_HOUR = "endHour";
	public static String PROP_DAY_RANGE = "dayRange";
	public static String PROP_START_HOUR = "startHour";
	public static String PROP_TYPE = "type";

	// constructors
	public BaseScheduleReportTask() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseScheduleReportTask(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String daily;
	private String weekly;
	private String monthly;
	private String scheduleDevices;
	private String name;
	private String byDevice;
	private Set<ae.galdetor.arena.configurationManager.db.model.CMCategory> scheduleGroups;
	private String byAP;
	private String reports;
	private String interval;
	private ae.galdetor.arena.networkManager.db.model.Threshold threshold;
	private Boolean sendAction;
	private String receiver;
	private String cc;
	private String bcc;
	private Integer endHour;
	private String dayRange;
	private String startHour;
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

	public String getScheduleDevices() {
		return scheduleDevices;
	}

	public void setScheduleDevices(String scheduleDevices) {
		this.scheduleDevices = scheduleDevices;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getByDevice() {
		return byDevice;
	}

	public void setByDevice(String byDevice) {
		this.byDevice = byDevice;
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

	public String getByAP() {
		return byAP;
	}

	public void setByAP(String byAP) {
		this.byAP = byAP;
	}

	public String getReports() {
		return reports;
	}

	public void setReports(String reports) {
		this.reports = reports;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public ae.galdetor.arena.networkManager.db.model.Threshold getThreshold() {
		return threshold;
	}

	public void setThreshold(ae.galdetor.arena.networkManager.db.model.Threshold threshold) {
		this.threshold = threshold;
	}

	public Boolean getSendAction() {
		return sendAction;
	}

	public void setSendAction(Boolean sendAction) {
		this.sendAction = sendAction;
	}

	public Boolean isSendAction() {
		return sendAction;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public String getBcc() {
		return bcc;
	}

	public void setBcc(String bcc) {
		this.bcc = bcc;
	}

	public Integer getEndHour() {
		return endHour;
	}

	public void setEndHour(Integer endHour) {
		this.endHour = endHour;
	}

	public String getDayRange() {
		return dayRange;
	}

	public void setDayRange(String dayRange) {
		this.dayRange = dayRange;
	}

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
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
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ScheduleReportTask))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ScheduleReportTask o = (ae.galdetor.arena.networkManager.db.model.ScheduleReportTask) obj;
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

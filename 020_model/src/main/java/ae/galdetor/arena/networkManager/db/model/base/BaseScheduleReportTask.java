package ae.galdetor.arena.networkManager.db.model.base;

import ae.galdetor.arena.networkManager.db.model.ScheduleTask;

/**
 * This is an object that contains data related to the NT_SCHEDULE_REPORT_TASK table: a
 * ScheduleTask (joined subclass) that renders reports.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SCHEDULE_REPORT_TASK"
 */
public abstract class BaseScheduleReportTask extends ScheduleTask {

	private static final long serialVersionUID = 1L;

	public static String REF = "ScheduleReportTask";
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

	// constructors
	public BaseScheduleReportTask() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseScheduleReportTask(Long id) {
		super(id);
	}

	// fields
	private Boolean byAP;
	private String reports;
	private Integer interval;
	private Integer threshold;
	private Boolean sendAction;
	private String receiver;
	private String cc;
	private String bcc;
	private Integer endHour;
	private Integer dayRange;
	private Integer startHour;

	public Boolean getByAP() {
		return byAP;
	}

	public void setByAP(Boolean byAP) {
		this.byAP = byAP;
	}

	public String getReports() {
		return reports;
	}

	public void setReports(String reports) {
		this.reports = reports;
	}

	public Integer getInterval() {
		return interval;
	}

	public void setInterval(Integer interval) {
		this.interval = interval;
	}

	public Integer getThreshold() {
		return threshold;
	}

	public void setThreshold(Integer threshold) {
		this.threshold = threshold;
	}

	public Boolean getSendAction() {
		return sendAction;
	}

	public void setSendAction(Boolean sendAction) {
		this.sendAction = sendAction;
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

	public Integer getDayRange() {
		return dayRange;
	}

	public void setDayRange(Integer dayRange) {
		this.dayRange = dayRange;
	}

	public Integer getStartHour() {
		return startHour;
	}

	public void setStartHour(Integer startHour) {
		this.startHour = startHour;
	}

	public Boolean isSendAction() {
		return sendAction;
	}
}

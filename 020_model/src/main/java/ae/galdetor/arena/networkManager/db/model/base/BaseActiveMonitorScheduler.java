package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_ACTIVE_MONITOR_SCHEDULER table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_ACTIVE_MONITOR_SCHEDULER"
 */
public abstract class BaseActiveMonitorScheduler implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ActiveMonitorScheduler";
	public static String PROP_ID = "id";
	public static String PROP_WEEK_DAYS = "weekDays";
	public static String PROP_START_DATE = "startDate";
	public static String PROP_END_DATE = "endDate";
	public static String PROP_START_TIME = "startTime";
	public static String PROP_END_TIME = "endTime";
	public static String PROP_INTERVAL = "interval";

	// constructors
	public BaseActiveMonitorScheduler() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseActiveMonitorScheduler(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String weekDays;
	private Date startDate;
	private Date endDate;
	private Date startTime;
	private Date endTime;
	private int interval;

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

	public String getWeekDays() {
		return weekDays;
	}

	public void setWeekDays(String weekDays) {
		this.weekDays = weekDays;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler o = (ae.galdetor.arena.networkManager.db.model.ActiveMonitorScheduler) obj;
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

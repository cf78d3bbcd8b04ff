package ae.galdetor.arena.db.model.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the arena_notification_scheduler table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_notification_scheduler"
 */
public abstract class BaseNotificationScheduler implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "NotificationScheduler";
	public static String PROP_ID = "id";
	public static String PROP_NAME = "name";
	public static String PROP_COMPOSITECATEGORY = "compositecategory";
	public static String PROP_SCHEDULER = "scheduler";
	public static String PROP_SCHEDULER_DETAIL = "schedulerDetail";
	public static String PROP_MATCH_ALL = "matchAll";
	public static String PROP_TASK_ENABLED = "taskEnabled";
	public static String PROP_ACCESSRIGHTS = "accessrights";
	public static String PROP_LAST_RUN_TIME = "lastRunTime";
	public static String PROP_USER = "user";
	public static String PROP_NOTIFICATION_SCHEDULER_RULES = "notificationSchedulerRules";
	public static String PROP_TASK_DESCRIPTORS = "taskDescriptors";

	// constructors
	public BaseNotificationScheduler() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseNotificationScheduler(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String name;
	private String compositecategory;
	private Boolean scheduler;
	private String schedulerDetail;
	private Boolean matchAll;
	private Boolean taskEnabled;
	private String accessrights;
	private Date lastRunTime;
	private ae.galdetor.arena.db.model.User user;
	private Set<ae.galdetor.arena.db.model.NotificationSchedulerRule> notificationSchedulerRules;
	private Set<ae.galdetor.arena.db.model.TaskDescriptor> taskDescriptors;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompositecategory() {
		return compositecategory;
	}

	public void setCompositecategory(String compositecategory) {
		this.compositecategory = compositecategory;
	}

	public Boolean getScheduler() {
		return scheduler;
	}

	public void setScheduler(Boolean scheduler) {
		this.scheduler = scheduler;
	}

	public String getSchedulerDetail() {
		return schedulerDetail;
	}

	public void setSchedulerDetail(String schedulerDetail) {
		this.schedulerDetail = schedulerDetail;
	}

	public Boolean getMatchAll() {
		return matchAll;
	}

	public void setMatchAll(Boolean matchAll) {
		this.matchAll = matchAll;
	}

	public Boolean getTaskEnabled() {
		return taskEnabled;
	}

	public void setTaskEnabled(Boolean taskEnabled) {
		this.taskEnabled = taskEnabled;
	}

	public String getAccessrights() {
		return accessrights;
	}

	public void setAccessrights(String accessrights) {
		this.accessrights = accessrights;
	}

	public Date getLastRunTime() {
		return lastRunTime;
	}

	public void setLastRunTime(Date lastRunTime) {
		this.lastRunTime = lastRunTime;
	}

	public ae.galdetor.arena.db.model.User getUser() {
		return user;
	}

	public void setUser(ae.galdetor.arena.db.model.User user) {
		this.user = user;
	}

	public Set<ae.galdetor.arena.db.model.NotificationSchedulerRule> getNotificationSchedulerRules() {
		return notificationSchedulerRules;
	}

	public void setNotificationSchedulerRules(Set<ae.galdetor.arena.db.model.NotificationSchedulerRule> notificationSchedulerRules) {
		this.notificationSchedulerRules = notificationSchedulerRules;
	}

	public void addToNotificationSchedulerRules(ae.galdetor.arena.db.model.NotificationSchedulerRule obj) {
		if (null == getNotificationSchedulerRules())
			setNotificationSchedulerRules(new HashSet<ae.galdetor.arena.db.model.NotificationSchedulerRule>());
		getNotificationSchedulerRules().add(obj);
	}

	public Set<ae.galdetor.arena.db.model.TaskDescriptor> getTaskDescriptors() {
		return taskDescriptors;
	}

	public void setTaskDescriptors(Set<ae.galdetor.arena.db.model.TaskDescriptor> taskDescriptors) {
		this.taskDescriptors = taskDescriptors;
	}

	public void addToTaskDescriptors(ae.galdetor.arena.db.model.TaskDescriptor obj) {
		if (null == getTaskDescriptors())
			setTaskDescriptors(new HashSet<ae.galdetor.arena.db.model.TaskDescriptor>());
		getTaskDescriptors().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.NotificationScheduler))
			return false;
		else {
			ae.galdetor.arena.db.model.NotificationScheduler o = (ae.galdetor.arena.db.model.NotificationScheduler) obj;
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

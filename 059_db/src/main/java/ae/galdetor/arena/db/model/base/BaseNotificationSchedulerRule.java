package ae.galdetor.arena.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the arena_notification_scheduler_rule table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_notification_scheduler_rule"
 */
public abstract class BaseNotificationSchedulerRule implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "NotificationSchedulerRule";
	public static String PROP_ID = "id";
	public static String PROP_CATEGORY = "category";
	public static String PROP_RULEDESCRIPTOR = "ruledescriptor";
	public static String PROP_NOTIFICATION_SCHEDULER = "notificationScheduler";

	// constructors
	public BaseNotificationSchedulerRule() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseNotificationSchedulerRule(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String category;
	private String ruledescriptor;
	private ae.galdetor.arena.db.model.NotificationScheduler notificationScheduler;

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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRuledescriptor() {
		return ruledescriptor;
	}

	public void setRuledescriptor(String ruledescriptor) {
		this.ruledescriptor = ruledescriptor;
	}

	public ae.galdetor.arena.db.model.NotificationScheduler getNotificationScheduler() {
		return notificationScheduler;
	}

	public void setNotificationScheduler(ae.galdetor.arena.db.model.NotificationScheduler notificationScheduler) {
		this.notificationScheduler = notificationScheduler;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.NotificationSchedulerRule))
			return false;
		else {
			ae.galdetor.arena.db.model.NotificationSchedulerRule o = (ae.galdetor.arena.db.model.NotificationSchedulerRule) obj;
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

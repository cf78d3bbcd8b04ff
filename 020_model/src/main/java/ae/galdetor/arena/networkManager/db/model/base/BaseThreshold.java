package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_THRESHOLD table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_THRESHOLD"
 */
public abstract class BaseThreshold implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "Threshold";
	public static String PROP_ID = "id";
	public static String PROP_ENABLED = "enabled";
	public static String PROP_NOTIFYIFCHANGED = "notifyifchanged";
	public static String PROP_NOTIFICATIONID = "notificationid";
	public static String PROP_NOTIFICATIONNAME = "notificationname";
	public static String PROP_NOTIFICATION = "notification";
	public static String PROP_SEVERITY_CODE = "severityCode";

	// constructors
	public BaseThreshold() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseThreshold(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Boolean enabled;
	private Boolean notifyifchanged;
	private Long notificationid;
	private String notificationname;
	private ae.galdetor.arena.db.model.NotificationScheduler notification;
	private Byte severityCode;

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

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Boolean isEnabled() {
		return enabled;
	}

	public Boolean getNotifyifchanged() {
		return notifyifchanged;
	}

	public void setNotifyifchanged(Boolean notifyifchanged) {
		this.notifyifchanged = notifyifchanged;
	}

	public Boolean isNotifyifchanged() {
		return notifyifchanged;
	}

	public Long getNotificationid() {
		return notificationid;
	}

	public void setNotificationid(Long notificationid) {
		this.notificationid = notificationid;
	}

	public String getNotificationname() {
		return notificationname;
	}

	public void setNotificationname(String notificationname) {
		this.notificationname = notificationname;
	}

	public ae.galdetor.arena.db.model.NotificationScheduler getNotification() {
		return notification;
	}

	public void setNotification(ae.galdetor.arena.db.model.NotificationScheduler notification) {
		this.notification = notification;
	}

	public Byte getSeverityCode() {
		return severityCode;
	}

	public void setSeverityCode(Byte severityCode) {
		this.severityCode = severityCode;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.Threshold))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.Threshold o = (ae.galdetor.arena.networkManager.db.model.Threshold) obj;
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

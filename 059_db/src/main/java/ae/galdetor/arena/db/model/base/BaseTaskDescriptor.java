package ae.galdetor.arena.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the arena_task_descriptor table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_task_descriptor"
 */
public abstract class BaseTaskDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "TaskDescriptor";
	public static String PROP_ID = "id";
	public static String PROP_TASK_ID = "taskId";
	public static String PROP_XMLDESCRIPTOR = "xmldescriptor";
	public static String PROP_NOTIFICATION_SCHEDULER = "notificationScheduler";

	// constructors
	public BaseTaskDescriptor() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseTaskDescriptor(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String taskId;
	private String xmldescriptor;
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

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getXmldescriptor() {
		return xmldescriptor;
	}

	public void setXmldescriptor(String xmldescriptor) {
		this.xmldescriptor = xmldescriptor;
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
		if (!(obj instanceof ae.galdetor.arena.db.model.TaskDescriptor))
			return false;
		else {
			ae.galdetor.arena.db.model.TaskDescriptor o = (ae.galdetor.arena.db.model.TaskDescriptor) obj;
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

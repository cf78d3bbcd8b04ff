package ae.galdetor.arena.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the arena_user_audit table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_user_audit"
 */
public abstract class BaseUserAudit implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "UserAudit";
	public static String PROP_ID = "id";
	public static String PROP_ACTION_TIME = "actionTime";
	public static String PROP_USERNAME = "username";
	public static String PROP_SOURCE_I_P = "sourceIP";
	public static String PROP_SEVERITY = "severity";
	public static String PROP_SHORT_DESCRIPTION = "shortDescription";
	public static String PROP_FULL_DESCRIPTION = "fullDescription";

	// constructors
	public BaseUserAudit() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseUserAudit(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Date actionTime;
	private String username;
	private String sourceIP;
	private Integer severity;
	private String shortDescription;
	private String fullDescription;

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

	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getSourceIP() {
		return sourceIP;
	}

	public void setSourceIP(String sourceIP) {
		this.sourceIP = sourceIP;
	}

	public Integer getSeverity() {
		return severity;
	}

	public void setSeverity(Integer severity) {
		this.severity = severity;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getFullDescription() {
		return fullDescription;
	}

	public void setFullDescription(String fullDescription) {
		this.fullDescription = fullDescription;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.UserAudit))
			return false;
		else {
			ae.galdetor.arena.db.model.UserAudit o = (ae.galdetor.arena.db.model.UserAudit) obj;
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

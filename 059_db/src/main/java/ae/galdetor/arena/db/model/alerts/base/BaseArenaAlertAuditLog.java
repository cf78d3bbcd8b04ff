package ae.galdetor.arena.db.model.alerts.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the arena_alert_audit_log table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_alert_audit_log"
 */
public abstract class BaseArenaAlertAuditLog implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ArenaAlertAuditLog";
	public static String PROP_ID = "id";
	public static String PROP_DATE_RECEIVED = "dateReceived";

	// constructors
	public BaseArenaAlertAuditLog() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseArenaAlertAuditLog(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Date dateReceived;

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

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.alerts.ArenaAlertAuditLog))
			return false;
		else {
			ae.galdetor.arena.db.model.alerts.ArenaAlertAuditLog o = (ae.galdetor.arena.db.model.alerts.ArenaAlertAuditLog) obj;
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

package ae.galdetor.arena.db.model.alerts.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This is an object that contains data related to the arena_alert table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_alert"
 */
public abstract class BaseArenaAlert implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ArenaAlert";
	public static String PROP_ALERT_ID = "alertId";
	public static String PROP_SOURCE = "source";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_SEVERITY_VALUE = "severityValue";
	public static String PROP_PRODUCT_VALUE = "productValue";
	public static String PROP_DATE_RECEIVED = "dateReceived";
	public static String PROP_ACKNOWLEDGED = "acknowledged";
	public static String PROP_COMMENT = "comment";
	public static String PROP_STATISTICS = "statistics";
	public static String PROP_CLEARER_ARENA_ALERT = "clearerArenaAlert";
	public static String PROP_TRAP_VARBINDINGS = "trap_varbindings";
	public static String PROP_HISTORY_LOGS = "historyLogs";

	// constructors
	public BaseArenaAlert() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseArenaAlert(Long alertId) {
		this.setAlertId(alertId);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long alertId;

	// fields
	private String source;
	private String description;
	private Integer severityValue;
	private Integer productValue;
	private Date dateReceived;
	private Boolean acknowledged;
	private String comment;
	private ae.galdetor.arena.db.model.alerts.ArenaAlertStatistics statistics;
	private ae.galdetor.arena.db.model.alerts.ArenaAlert clearerArenaAlert;

	// collections
	private List<ae.galdetor.arena.db.model.alerts.TrapVarbinding> trap_varbindings;
	private List<ae.galdetor.arena.db.model.alerts.ArenaAlertAuditLog> historyLogs;

	/**
	 * Return the unique identifier of this class
	 */
	public Long getAlertId() {
		return alertId;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setAlertId(Long alertId) {
		this.alertId = alertId;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getSeverityValue() {
		return severityValue;
	}

	public void setSeverityValue(Integer severityValue) {
		this.severityValue = severityValue;
	}

	public Integer getProductValue() {
		return productValue;
	}

	public void setProductValue(Integer productValue) {
		this.productValue = productValue;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public Boolean getAcknowledged() {
		return acknowledged;
	}

	public void setAcknowledged(Boolean acknowledged) {
		this.acknowledged = acknowledged;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public ae.galdetor.arena.db.model.alerts.ArenaAlertStatistics getStatistics() {
		return statistics;
	}

	public void setStatistics(ae.galdetor.arena.db.model.alerts.ArenaAlertStatistics statistics) {
		this.statistics = statistics;
	}

	public ae.galdetor.arena.db.model.alerts.ArenaAlert getClearerArenaAlert() {
		return clearerArenaAlert;
	}

	public void setClearerArenaAlert(ae.galdetor.arena.db.model.alerts.ArenaAlert clearerArenaAlert) {
		this.clearerArenaAlert = clearerArenaAlert;
	}

	public List<ae.galdetor.arena.db.model.alerts.TrapVarbinding> getTrap_varbindings() {
		return trap_varbindings;
	}

	public void setTrap_varbindings(List<ae.galdetor.arena.db.model.alerts.TrapVarbinding> trap_varbindings) {
		this.trap_varbindings = trap_varbindings;
	}

	public void addTotrap_varbindings(ae.galdetor.arena.db.model.alerts.TrapVarbinding obj) {
		if (null == getTrap_varbindings())
			setTrap_varbindings(new ArrayList<ae.galdetor.arena.db.model.alerts.TrapVarbinding>());
		getTrap_varbindings().add(obj);
	}

	public List<ae.galdetor.arena.db.model.alerts.ArenaAlertAuditLog> getHistoryLogs() {
		return historyLogs;
	}

	public void setHistoryLogs(List<ae.galdetor.arena.db.model.alerts.ArenaAlertAuditLog> historyLogs) {
		this.historyLogs = historyLogs;
	}

	public void addTohistoryLogs(ae.galdetor.arena.db.model.alerts.ArenaAlertAuditLog obj) {
		if (null == getHistoryLogs())
			setHistoryLogs(new ArrayList<ae.galdetor.arena.db.model.alerts.ArenaAlertAuditLog>());
		getHistoryLogs().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.alerts.ArenaAlert))
			return false;
		else {
			ae.galdetor.arena.db.model.alerts.ArenaAlert arenaAlert = (ae.galdetor.arena.db.model.alerts.ArenaAlert) obj;
			if (null == this.getAlertId() || null == arenaAlert.getAlertId())
				return false;
			else
				return (this.getAlertId().equals(arenaAlert.getAlertId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getAlertId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getAlertId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}
}

package ae.galdetor.arena.common.event.user.audit;

import ae.galdetor.arena.common.event.IAuditableEvent;
import ae.galdetor.arena.db.model.User;

import java.util.Date;

/**
 * The audit details an event carries; the user audit turns them into UserAudit rows.
 */
public class AuditableEvent implements IAuditableEvent {

	private static final long serialVersionUID = 1L;

	private Date actionTime = new Date();
	private String sourceIP;
	private String actionDescription;
	private int severity;
	private User user;

	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}

	public String getSourceIP() {
		return sourceIP;
	}

	public void setSourceIP(String sourceIP) {
		this.sourceIP = sourceIP;
	}

	public String getActionDescription() {
		return actionDescription;
	}

	public void setActionDescription(String actionDescription) {
		this.actionDescription = actionDescription;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}

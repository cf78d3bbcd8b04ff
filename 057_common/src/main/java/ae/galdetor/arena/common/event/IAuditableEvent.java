package ae.galdetor.arena.common.event;

import ae.galdetor.arena.db.model.User;

import java.io.Serializable;
import java.util.Date;

/**
 * What an event tells the user audit: who did what, when, from where.
 */
public interface IAuditableEvent extends Serializable {

	Date getActionTime();

	String getSourceIP();

	String getActionDescription();

	void setActionDescription(String actionDescription);

	int getSeverity();

	User getUser();

	void setUser(User user);
}

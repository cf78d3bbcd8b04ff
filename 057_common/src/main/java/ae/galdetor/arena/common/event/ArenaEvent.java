package ae.galdetor.arena.common.event;

import ae.galdetor.arena.db.model.User;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every event that travels between the clients and the server (as a JMS ObjectMessage)
 * and between the server's own managers. The id is the event's class name unless set
 * otherwise; managers are registered with the ids they handle.
 */
public class ArenaEvent implements Serializable, IActionParameter {

	private static final long serialVersionUID = 1L;

	/** Time a synchronous caller waits for the answer, in milliseconds. */
	public static final int DEFAULT_TIMEOUT = 60000;

	private String id;
	private String secondaryId = "";
	private boolean synchronous;
	private int timeout = DEFAULT_TIMEOUT;
	private Exception exception;
	protected Object result;
	private User user;
	private String clientIp;
	private IAuditableEvent auditableDetails;

	public ArenaEvent() {
		this.id = getClass().getName();
	}

	public ArenaEvent(boolean synchronous) {
		this();
		this.synchronous = synchronous;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSecondaryId() {
		return secondaryId;
	}

	public void setSecondaryId(String secondaryId) {
		this.secondaryId = secondaryId;
	}

	public boolean isSynchronous() {
		return synchronous;
	}

	public void setSynchronous(boolean synchronous) {
		this.synchronous = synchronous;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public IAuditableEvent getAuditableDetails() {
		return auditableDetails;
	}

	public void setAuditableDetails(IAuditableEvent auditableDetails) {
		this.auditableDetails = auditableDetails;
	}

	/** The action the event reports (e.g. a firmware download or upload), read by notification rules. */
	protected String eventAction;

	public String getEventAction() {
		return eventAction;
	}

	public void setEventAction(String eventAction) {
		this.eventAction = eventAction;
	}

	/** The parameters of the notification actions this event starts: where it came from and what it reports. */
	public Map<String, Object> getActionParameters() {
		String description = id + (eventAction == null ? "" : " " + eventAction) + (exception == null ? "" : ": " + exception.getMessage());
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("ANM_EVENT_IP", clientIp);
		parameters.put("ANM_EVENT_DESCRIPTION", description);
		parameters.put("ANM_EVENT_FULL_DESCRIPTION", description);
		return parameters;
	}

	@Override
	public String toString() {
		return id;
	}
}

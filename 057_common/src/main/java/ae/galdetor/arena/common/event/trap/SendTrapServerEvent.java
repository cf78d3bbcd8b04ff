package ae.galdetor.arena.common.event.trap;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Server event by which any part puts an entry into the server's event log.
 */
public class SendTrapServerEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ip;
	private String message;
	private Collection<String> description;
	private int severity;
	private Date date = new Date();
	private int product;
	private Map<String, Object> actionParameters;
	private String componentId;
	private String objectIdentifier;

	public SendTrapServerEvent() {
	}

	public SendTrapServerEvent(String ip, String message, int severity, int product) {
		this(ip, message, severity, product, null);
	}

	public SendTrapServerEvent(String ip, String message, int severity, int product, Map<String, Object> actionParameters) {
		this.ip = ip;
		this.message = message;
		this.severity = severity;
		this.product = product;
		this.actionParameters = actionParameters;
	}

	public void addToDescriptions(String text) {
		if (description == null) {
			description = new ArrayList<String>();
		}
		description.add(text);
	}

	/** The message, or the first description line when no message was given. */
	public String getMessage() {
		if (message == null && description != null && !description.isEmpty()) {
			return description.iterator().next();
		}
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Collection<String> getDescription() {
		return description;
	}

	public void setDescription(Collection<String> description) {
		this.description = description;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getProduct() {
		return product;
	}

	public void setProduct(int product) {
		this.product = product;
	}

	public Map<String, Object> getActionParameters() {
		return actionParameters;
	}

	public void setActionParameters(Map<String, Object> actionParameters) {
		this.actionParameters = actionParameters;
	}

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public String getObjectIdentifier() {
		return objectIdentifier;
	}

	public void setObjectIdentifier(String objectIdentifier) {
		this.objectIdentifier = objectIdentifier;
	}
}

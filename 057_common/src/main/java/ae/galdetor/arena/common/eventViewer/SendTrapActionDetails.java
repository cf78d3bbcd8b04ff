package ae.galdetor.arena.common.eventViewer;

import ae.galdetor.arena.common.scheduler.AbstractActionDetails;

/**
 * The trap a SendTrapAction sends: to the destination host, with the severity's name, a header and a description.
 */
public class SendTrapActionDetails extends AbstractActionDetails {

	private static final long serialVersionUID = 1L;

	private String destination;
	private String source;
	private String severity;
	private String header;
	private String description;

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SendTrapActionDetails() {
		super("ae.galdetor.arena.server.trapreceiver.notifications.SendTrapAction");
	}
}

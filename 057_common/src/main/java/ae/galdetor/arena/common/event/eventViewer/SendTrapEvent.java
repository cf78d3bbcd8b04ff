package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

import java.util.Date;

/**
 * Tells the clients of a critical failure on the server (from an ArenaException).
 */
public class SendTrapEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Date date;
	private int severity;
	private String message;
	private String ip;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public String getMessage() {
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
}

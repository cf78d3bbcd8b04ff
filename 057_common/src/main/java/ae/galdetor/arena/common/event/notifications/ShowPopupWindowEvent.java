package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Asks the clients to show a popup window.
 */
public class ShowPopupWindowEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String message;
	private int severity;
	private String title;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

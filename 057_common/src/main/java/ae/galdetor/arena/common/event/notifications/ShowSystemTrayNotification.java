package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Asks the clients to show a system tray notice.
 */
public class ShowSystemTrayNotification extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String message;
	private int severity;
	private String title;
	private String perspectiveId;
	private int notificationTimeout;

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

	public String getPerspectiveId() {
		return perspectiveId;
	}

	public void setPerspectiveId(String perspectiveId) {
		this.perspectiveId = perspectiveId;
	}

	public int getNotificationTimeout() {
		return notificationTimeout;
	}

	public void setNotificationTimeout(int notificationTimeout) {
		this.notificationTimeout = notificationTimeout;
	}

}

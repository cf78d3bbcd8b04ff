package ae.galdetor.arena.common.scheduler;


/**
 * A system tray notice for the clients (the message may hold ${parameters}).
 */
public class EcViewNotificationActionDetails extends AbstractActionDetails {

	private static final long serialVersionUID = 1L;

	private String message;
	private String perspectiveId;
	private int severity;
	private String title;
	private int msgTimeout;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPerspectiveId() {
		return perspectiveId;
	}

	public void setPerspectiveId(String perspectiveId) {
		this.perspectiveId = perspectiveId;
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

	public int getMsgTimeout() {
		return msgTimeout;
	}

	public void setMsgTimeout(int msgTimeout) {
		this.msgTimeout = msgTimeout;
	}

	public EcViewNotificationActionDetails() {
		super("ae.galdetor.arena.networkmanager.server.action.EcViewNotification");
	}
}

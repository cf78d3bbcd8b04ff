package ae.galdetor.arena.common.scheduler;


/**
 * A popup window for the clients (the message may hold ${parameters}).
 */
public class PopupWindowDetails extends AbstractActionDetails {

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

	public PopupWindowDetails() {
		super("ae.galdetor.arena.networkmanager.server.action.PopupWindow");
	}
}

package ae.galdetor.arena.db.model;

import ae.galdetor.arena.db.model.alerts.AlertEventDescription;
import ae.galdetor.arena.db.model.base.BaseEvent;

import java.util.Date;

/**
 * An entry of the server's event log. The severities follow the syslog levels, most severe
 * first.
 */
public class Event extends BaseEvent {

	private static final long serialVersionUID = 1L;

	public static final int SEVERITY_EMERGENCY = 0;
	public static final int SEVERITY_ALERT = 1;
	public static final int SEVERITY_CRITICAL = 2;
	public static final int SEVERITY_ERROR = 3;
	public static final int SEVERITY_WARNING = 4;
	public static final int SEVERITY_NOTICE = 5;
	public static final int SEVERITY_INFORMATION = 6;

	/** Key of the action parameter that names the object a trap is about. */
	public static final String PROP_OBJECT = "object";

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public Event() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Event(Long alertId) {
		super(alertId);
	}
	/*[CONSTRUCTOR MARKER END]*/

	/**
	 * An event logged by a part of the server: the message is its description; when there is
	 * none, the first line of the description list given later stands for it.
	 */
	public Event(int severity, String source, Date date, int product, String message) {
		super();
		setSeverityValue(severity);
		setSource(source);
		setDateReceived(date);
		setProductValue(product);
		setDescription(message);
		getStatistics().setLastDateReceived(date);
	}

	@Override
	public void addToeventsDescription(AlertEventDescription obj) {
		super.addToeventsDescription(obj);
		if (getDescription() == null)
			setDescription(obj.getDescription());
	}
}

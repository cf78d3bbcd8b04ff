package ae.galdetor.arena.db.model;

/**
 * An entry of the server's event log. The severities follow the syslog levels, most severe
 * first.
 */
public class Event {

	public static final int SEVERITY_EMERGENCY = 0;
	public static final int SEVERITY_ALERT = 1;
	public static final int SEVERITY_CRITICAL = 2;
	public static final int SEVERITY_ERROR = 3;
	public static final int SEVERITY_WARNING = 4;
	public static final int SEVERITY_NOTICE = 5;
	public static final int SEVERITY_INFORMATION = 6;

	/** Key of the action parameter that names the object a trap is about. */
	public static final String PROP_OBJECT = "object";
}

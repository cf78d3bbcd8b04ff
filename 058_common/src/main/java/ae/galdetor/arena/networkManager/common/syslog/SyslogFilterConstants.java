package ae.galdetor.arena.networkManager.common.syslog;

/**
 * Names used by the syslog filters and the parser.
 */
public final class SyslogFilterConstants {

	/** The syslog facilities by their code (RFC 5424): the facility of a priority is priority / 8. */
	public static final String[] common_facilities = { "kernel", "user", "mail", "daemon", "auth", "syslog", "lpr", "news",
			"uucp", "cron", "authpriv", "ftp", "ntp", "security", "console", "clock", "local0", "local1", "local2", "local3",
			"local4", "local5", "local6", "local7" };

	private SyslogFilterConstants() {
	}
}

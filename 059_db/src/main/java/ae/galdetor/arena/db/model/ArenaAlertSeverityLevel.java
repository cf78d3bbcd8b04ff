package ae.galdetor.arena.db.model;

/**
 * Severity of an alert (event, trap, syslog message): the syslog levels, most severe first, with
 * the values of Event.SEVERITY_*.
 */
public enum ArenaAlertSeverityLevel {

	EMERGENCY(Event.SEVERITY_EMERGENCY, "Emergency"),
	ALERT(Event.SEVERITY_ALERT, "Alert"),
	CRITICAL(Event.SEVERITY_CRITICAL, "Critical"),
	ERROR(Event.SEVERITY_ERROR, "Error"),
	WARNING(Event.SEVERITY_WARNING, "Warning"),
	NOTICE(Event.SEVERITY_NOTICE, "Notice"),
	INFORMATION(Event.SEVERITY_INFORMATION, "Information");

	private final short value;
	private final String textualRepresentation;

	private ArenaAlertSeverityLevel(int value, String textualRepresentation) {
		this.value = (short) value;
		this.textualRepresentation = textualRepresentation;
	}

	public short getValue() {
		return value;
	}

	public String getTextualRepresentation() {
		return textualRepresentation;
	}

	/**
	 * @throws IllegalArgumentException if no level has this value
	 */
	public static ArenaAlertSeverityLevel toArenaAlertSeverityLevel(int value) {
		for (ArenaAlertSeverityLevel level : values()) {
			if (level.value == value)
				return level;
		}
		throw new IllegalArgumentException("no severity " + value);
	}

	/**
	 * @param name the textual representation or the constant's name, in any case
	 * @return the level, or null if none has this name
	 */
	public static ArenaAlertSeverityLevel getSeverityByName(String name) {
		for (ArenaAlertSeverityLevel level : values()) {
			if (level.textualRepresentation.equalsIgnoreCase(name) || level.name().equalsIgnoreCase(name))
				return level;
		}
		return null;
	}

	public String toString() {
		return textualRepresentation;
	}
}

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

	/** The position of the level in the list, most severe first (the same as its value). */
	public int getIndex() {
		return ordinal();
	}

	/**
	 * Compares two levels given by name, the more severe being the greater: positive when the
	 * first is more severe than the second, negative when less. Equal levels give a positive
	 * result when equalIsGreater is set, else a negative one, so a rule "at least" (> 0, true) and
	 * a rule "at most" (< 0, false) both include the level itself.
	 *
	 * @throws IllegalArgumentException if a name is no level
	 */
	public static int compare(String first, String second, boolean equalIsGreater) {
		ArenaAlertSeverityLevel a = getSeverityByName(first);
		ArenaAlertSeverityLevel b = getSeverityByName(second);
		if (a == null || b == null)
			throw new IllegalArgumentException("no severity " + (a == null ? first : second));
		if (a == b)
			return equalIsGreater ? 1 : -1;
		return b.value - a.value;
	}

	public String toString() {
		return textualRepresentation;
	}
}

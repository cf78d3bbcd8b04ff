package ae.galdetor.arena.common.util;

/**
 * Units of a time span.
 */
public enum CalendarField {
	DAY, HOUR, MINUTE, SECOND, MILLISECOND
}

package ae.galdetor.arena.common.eventViewer;

import java.util.Arrays;
import java.util.List;

/**
 * The names of the alert properties and criteria of the network event rules, in the order the rule
 * checker numbers them.
 */
public final class EventConstants {

	/** Source, severity, date received, description, product, any alert. */
	public static final String[] PROPERTIES = { "Source", "Severity", "Date", "Description", "Category", "Any" };

	/**
	 * Equals, not equals, severity at least, severity at most, before, after, contains, does not
	 * contain, starts with, ends with.
	 */
	public static final String[] CRITERIA = { "Equals", "Not Equals", "At Least", "At Most", "Before", "After", "Contains",
			"Does Not Contain", "Starts With", "Ends With" };

	/** The property whose query is "count of minutes minutes": that many matching alerts within the time. */
	public static final String ARENA_ALERT_STATISTICS_COUNT = "Count";

	private static final List<String> PROPERTY_LIST = Arrays.asList(PROPERTIES);
	private static final List<String> CRITERIA_LIST = Arrays.asList(CRITERIA);

	private EventConstants() {
	}

	/** The index of the property, or -1. */
	public static int getPropertyIndex(String property) {
		return PROPERTY_LIST.indexOf(property);
	}

	/** The index of the criteria, or -1. */
	public static int getCriteriaIndex(String criteria) {
		return CRITERIA_LIST.indexOf(criteria);
	}
}

/*
 * Decides whether an alert matches a network notification rule. applyRule accepts only ArenaAlert
 * objects and takes the network rule out of the scheduler rule; applyNetworkRule picks an alert
 * property by the rule's property index, prepares the query value, then compares them by the
 * criteria index. Criteria 2 and 3 read the severity query, 4 and 5 the date, 6 to 9 the
 * description, and each of these locals is set only under its matching property.
 */
package ae.galdetor.arena.server.trapreceiver.notifications;

import ae.galdetor.arena.common.eventViewer.EventConstants;
import ae.galdetor.arena.common.eventViewer.NetworkEventNotificationRule;
import ae.galdetor.arena.common.scheduler.AbsractRuleChecker;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.db.model.ArenaProduct;
import ae.galdetor.arena.db.model.NotificationSchedulerRule;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventRuleChecker extends AbsractRuleChecker {

	/**
	 * SimpleDateFormat keeps parse state and is shared by all instances, so parsing is done under
	 * a lock on it.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	@Override
	public AbsractRuleChecker newInstance() {
		return new EventRuleChecker();
	}

	public boolean applyNetworkRule(NetworkEventNotificationRule descriptor, ArenaAlert e) {
		if (e == null) {
			return false;
		}
		// Alerts whose description is exactly "ECView Trap" never match.
		if ("ECView Trap".equals(e.getDescription())) {
			return false;
		}
		boolean result = false;

		Object eventProperty;
		Object query;
		String q = descriptor.getQuery();
		String severityQuery = null;
		Date date = null;
		Date dateQuery = null;
		String description = null;

		// Property indices: 0 source, 1 severity text, 2 date received, 3 description, 4 product
		// description, 5 matches any alert; any other index ends in false.
		switch (EventConstants.getPropertyIndex(descriptor.getProperty())) {
		case 0:
			eventProperty = e.getSource();
			query = q;
			break;
		case 1:
			eventProperty = e.getSeverity().getTextualRepresentation();
			query = severityQuery = q;
			break;
		case 2:
			date = e.getDateReceived();
			eventProperty = date;
			try {
				synchronized (dateFormat) {
					dateQuery = dateFormat.parse(q);
				}
				// TODO Need to check startDate and endDate values ???
			} catch (Exception e1) { // if parsing query exception
				// An unparseable date query leaves query null, so the rule returns false below.
				dateQuery = null;
			}
			query = dateQuery;
			break;
		case 3:
			eventProperty = description = e.getDescription();
			query = q;
			break;
		case 4:
			int category = e.getProduct().getValue();
			eventProperty = ArenaProduct.valueOf(category).getDescription();
			query = q;
			break;
		case 5: {
			return true;
		}
		default: {
			eventProperty = null;
			query = null;
		}
		}

		// A missing property value or query means no match, whatever the criteria.
		if (eventProperty == null || query == null) {
			return false;
		}

		switch (EventConstants.getCriteriaIndex(descriptor.getCriteria())) {
		case 0:
			result = eventProperty.equals(query);
			break;
		case 1:
			result = !eventProperty.equals(query);
			break;
		case 2: {
			// Criterion 2 holds when the compare result is positive and criterion 3 when it is
			// negative; the boolean argument differs between the two.
			result = ArenaAlertSeverityLevel.compare(String.valueOf(eventProperty), severityQuery, true) > 0;
			break;
		}
		case 3: {
			result = ArenaAlertSeverityLevel.compare(String.valueOf(eventProperty), severityQuery, false) < 0;
			break;
		}
		case 4: {
			result = date.before(dateQuery);
			break;
		}
		case 5: {
			result = date.after(dateQuery);
			break;
		}
		case 6: {
			// Plain substring test: description "Port 3 down" with query "down" passes criterion 6
			// and fails criterion 7.
			result = description.indexOf(q) > -1;
			break;
		}
		case 7: {
			result = description.indexOf(q) == -1;
			break;
		}
		case 8: {
			result = description.startsWith(q);
			break;
		}
		case 9: {
			result = description.endsWith(q);
			break;
		}
		default:
			break;
		}

		return result;
	}

	@Override
	public boolean applyRule(NotificationSchedulerRule rule, Object event) {
		if (event == null)
			return false;

		if (event instanceof ArenaAlert) {
			// Get Network Assurance Rule
			NetworkEventNotificationRule descriptor = (NetworkEventNotificationRule) rule
					.getNotificationRule(NetworkEventNotificationRule.class);
			return applyNetworkRule(descriptor, (ArenaAlert) event);
		} else
			return false;
	}

}

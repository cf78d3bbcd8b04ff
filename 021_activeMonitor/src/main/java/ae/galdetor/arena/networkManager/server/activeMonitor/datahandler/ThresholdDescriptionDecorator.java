/*
 * Builds a readable description of a threshold's notification rules by decoding each stored rule
 * descriptor into an ActiveMonitorRule and joining their string forms. Without a notification the
 * threshold id is returned, and with no rules the notification name.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.datahandler;

import ae.galdetor.arena.common.scheduler.ActiveMonitorRule;
import ae.galdetor.arena.db.model.NotificationScheduler;
import ae.galdetor.arena.db.model.NotificationSchedulerRule;
import ae.galdetor.arena.networkManager.db.model.Threshold;

import java.util.Collection;

public class ThresholdDescriptionDecorator {

    public static String getRulesDescription(Threshold threshold) {
	NotificationScheduler notification = threshold.getNotification();
	if (notification == null) {
	    return threshold.getId().toString();
	}
	// get Notification Internal Rules.
	Collection<NotificationSchedulerRule> notificationSchedulerRules = notification.getNotificationSchedulerRules();
	if (notificationSchedulerRules == null || notificationSchedulerRules.isEmpty()) {
	    return notification.getName();
	}
	StringBuilder buf = new StringBuilder();
	boolean first = true;
	for (NotificationSchedulerRule notificationSchedulerRule : notificationSchedulerRules) {
	    ActiveMonitorRule rule = new ActiveMonitorRule();
	    // The new ActiveMonitorRule is used only to call decode; the object decode returns is cast
	    // and kept.
	    rule = (ActiveMonitorRule) rule.decode(notificationSchedulerRule.getRuledescriptor());
	    if (first) {
		buf.append(rule.toString());
		first = false;
	    } else {
		// The Java literal "\\n" adds the two characters backslash and n, not a line break, so
		// rules A and B give "A\nB" as text.
		buf.append("\\n").append(rule.toString());

	    }
	}
	return buf.toString();
    }
}

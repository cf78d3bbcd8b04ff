package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.eventViewer.EventConstants;
import ae.galdetor.arena.common.scheduler.AbsractRuleChecker;
import ae.galdetor.arena.common.scheduler.ActiveMonitorRule;
import ae.galdetor.arena.common.scheduler.ArenaEventNotificationRule;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.NotificationSchedulerRule;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.ActiveMonitorEvent;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.db.model.Threshold.ThresholdSeverity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ArenaEventRuleChecker extends AbsractRuleChecker {

	/**
	 * Compare an arenaEvent with NotificationScheduleRule
	 * 
	 * @param rule
	 *            a specific notificationSchedulerRule to be compared with an ArenaEvent
	 * @param event
	 *            the event that ID should be compared with the rule's notificationDescriptor
	 *            eventId
	 * @return true if the arenaEvent ID match the descriptor event ID +++ if eventAction is not
	 *         null for the arenaEvent(actionName) must match the action in the descriptor, false
	 *         otherwise
	 */
	@Override
    public boolean applyRule(NotificationSchedulerRule rule, Object event) {

        // A null event never matches, and any object that is not an ArenaEvent also falls through
        // to false.
        if (event == null) {
			return false;
		}

		if (event instanceof ArenaEvent) {
			// The decoded descriptor is cached on the rule, so later checks of the same rule skip
			// decoding.
			if (rule.getDescripterRule() == null) {
				rule.setDescripterRule(rule.getNotificationRule(ActiveMonitorRule.class));
			}
			// A rule of this category that names no event is a threshold rule of an active monitor.
			if (!(rule.getDescripterRule() instanceof ArenaEventNotificationRule)) {
				return event instanceof ActiveMonitorEvent
						&& applyThresholdRule(rule, (ActiveMonitorRule) rule.getDescripterRule(), (ActiveMonitorEvent) event);
			}
			ArenaEventNotificationRule descriptor = (ArenaEventNotificationRule) rule.getDescripterRule();

			ArenaEvent arenaEvent = (ArenaEvent) event;
			String ruleEventId = descriptor.getEventId();

			// Ids compare case-insensitively. The action is compared only when the event carries
			// one, so an event without an action matches on id alone.
			if (arenaEvent.getId().equalsIgnoreCase(ruleEventId)) {
				boolean ruleApplies = true;

				if (arenaEvent.getEventAction() != null) {
					ruleApplies = arenaEvent.getEventAction().equalsIgnoreCase(
							descriptor.getEventAction());
				}

				return ruleApplies;
			}

		}

		return false;
	}

	/**
	 * Compares the polled values of the event's instances (or its one value) with the query by the
	 * criteria (Equals, Not Equals, At Least, At Most), for the threshold whose notification owns
	 * the rule; when any meets it, sets the severity the notification's name tells, the instances
	 * that met it and the parameters of the alarm. A threshold notified if changed runs the actions only when the severity
	 * differs from the last saved status of the device or of a met instance.
	 */
	private boolean applyThresholdRule(NotificationSchedulerRule rule, ActiveMonitorRule descriptor, ActiveMonitorEvent event) {
		if (rule.getNotificationScheduler() == null || !rule.getNotificationScheduler().getId().equals(event.getNotificationId())
				|| event.getResultToBeChecked() == null) {
			return false;
		}
		double query = Double.parseDouble(descriptor.getQuery());
		int criteria = EventConstants.getCriteriaIndex(descriptor.getCriteria());
		Set<Integer> met = new HashSet<Integer>();
		StringBuilder values = new StringBuilder();
		for (Object o : event.getResultToBeChecked().entrySet()) {
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
			if (entry.getValue() == null || (event.getInstancesToBeChecked() != null && !event.getInstancesToBeChecked().contains(entry.getKey()))) {
				continue;
			}
			double value = Double.parseDouble(entry.getValue().toString());
			if (criteria == 0 ? value == query : criteria == 1 ? value != query : criteria == 2 ? value >= query : criteria == 3 && value <= query) {
				met.add((Integer) entry.getKey());
				values.append(' ').append(entry.getKey());
			}
		}
		if (met.isEmpty()) {
			return false;
		}
		ThresholdSeverity severity = ThresholdSeverity.getThresholdSeverity(rule.getNotificationScheduler().getName());
		event.setThresholdSeverity(severity);
		event.setInstancesMetThreshold(met);
		String description = "Monitor '" + event.getMonitor().getName() + "' on " + event.getDevice().getIp() + " met the threshold '"
				+ rule.getNotificationScheduler().getName() + "' (" + descriptor.getCriteria() + " " + descriptor.getQuery()
				+ (event.getMonitor().isIpBased() ? ")" : ", instances" + values + ")");
		Map<String, Object> parameters = new HashMap<String, Object>();
		// Minor, Major and Critical are the event log's warning, error and critical.
		parameters.put("ANM_EVENT_SEVERITY", Integer.valueOf(Event.SEVERITY_WARNING + 1 - severity.getSevirityCode()));
		parameters.put("ANM_EVENT_IP", event.getDevice().getIp());
		parameters.put("ANM_EVENT_DESCRIPTION", description);
		parameters.put("ANM_EVENT_FULL_DESCRIPTION", description);
		parameters.put(Event.PROP_OBJECT, String.valueOf(event.getMonitor().getId()));
		event.addToActionParameters(parameters);
		Short code = Short.valueOf(severity.getSevirityCode());
		boolean changed = event.getMonitor().isIpBased() && !code.equals(event.getLastSavedIpStatus());
		for (Integer instance : met) {
			changed |= !event.getMonitor().isIpBased() && !code.equals(event.getLastSavedInstanceStatuses().get(instance));
		}
		for (Threshold threshold : event.getMonitor().getThresholds()) {
			if (event.getNotificationId().equals(threshold.getNotificationid()) && Boolean.TRUE.equals(threshold.getNotifyifchanged())) {
				return changed;
			}
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ae.galdetor.arena.common.scheduler.AbsractRuleChecker#newInstance()
	 */
	@Override
	public AbsractRuleChecker newInstance() {
		return new ArenaEventRuleChecker();
	}

}

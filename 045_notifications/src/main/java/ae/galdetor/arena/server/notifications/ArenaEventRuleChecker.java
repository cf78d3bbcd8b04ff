package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.scheduler.AbsractRuleChecker;
import ae.galdetor.arena.common.scheduler.ArenaEventNotificationRule;
import ae.galdetor.arena.db.model.NotificationSchedulerRule;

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
			ArenaEventNotificationRule descriptor = (ArenaEventNotificationRule) rule
					.getDescripterRule();

			// The decoded descriptor is cached on the rule, so later checks of the same rule skip
			// decoding.
			if (descriptor == null) {
				descriptor = (ArenaEventNotificationRule) rule
						.getNotificationRule(ArenaEventNotificationRule.class);
				rule.setDescripterRule(descriptor);
			}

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

package ae.galdetor.arena.common.scheduler;

import ae.galdetor.arena.db.model.NotificationSchedulerRule;

/**
 * Checks the rules of one category (registered on the point
 * "ae.galdetor.arena.server.notifications.ruleChecker" with categoryId and checkerClass) against
 * an event or alert.
 */
public abstract class AbsractRuleChecker {

	public abstract AbsractRuleChecker newInstance();

	/** True when the event or alert satisfies the rule. */
	public abstract boolean applyRule(NotificationSchedulerRule rule, Object event);
}

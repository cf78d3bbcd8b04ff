package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.IActionParameter;
import ae.galdetor.arena.common.eventViewer.EventConstants;
import ae.galdetor.arena.common.eventViewer.NetworkEventNotificationRule;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.scheduler.AbsractRuleChecker;
import ae.galdetor.arena.common.scheduler.AbstractNotificationRule;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.ActiveMonitorRule;
import ae.galdetor.arena.common.scheduler.SendMailActionDetails;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.dao.NotificationSchedulerDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.NotificationScheduler;
import ae.galdetor.arena.db.model.NotificationSchedulerRule;
import ae.galdetor.arena.db.model.TaskDescriptor;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * Title: NotificationRuleCheck
 * </p>
 * <p>
 * Description: This NotificationRuleCheck reads all notificationSchedulers and runs the matched
 * actions +++ It runs the NotificationScheduler by calling executeNotify method that executes the
 * action job, only after checking the rules in the scheduler against the event or alert
 * </p>
 * 
 */
public class NotificationRuleCheck {
	/**
	 * Keyed by scheduler id; adding a scheduler with an existing id replaces that entry.
	 */
	private static Map<Long, NotificationScheduler> notifier;
	private static NotificationRuleCheck instance;
	private static Object checkRuleLock = new Object();
	private static Object runTaskLock = new Object();
	private static Object getActionLock = new Object();

	/**
	 * Loads every scheduler once, on first use. A null list from the DAO gives an empty map.
	 */
	private NotificationRuleCheck() {
		notifier = new HashMap<Long, NotificationScheduler>();
		List<NotificationScheduler> allNotificationSchedulers = NotificationSchedulerDAO
				.getInstance().getAllNotificationSchedulers();

		// Adding all notificationSchedulers to notifier MAP - by getId
		notifier = adaptToMap(allNotificationSchedulers);
	}

	/**
	 * Get instance that is only created once
	 * 
	 * @return Instance of this NotificationsRuleCheck
	 */
	public static NotificationRuleCheck getInstance() {
		// Created on the first call; later calls return the same instance.
		if (instance == null) {
			instance = new NotificationRuleCheck();
		}

		return instance;
	}

	/**
	 * @return a collection of all registered notifications
	 */
	public Collection<NotificationScheduler> getAllNotifies() {
		// This is a live view of the map, so later add and remove calls show through it.
		return notifier.values();
	}

	/**
	 * Adds a new notification to the notifications map
	 * 
	 * @param notify
	 *            A notify to be added to the map
	 */
	public void addNotify(NotificationScheduler notify) {
		notifier.put(notify.getId(), notify);
	}

	/*
	 * Removes the notification with the given id
	 */
	public void removeNotify(Long notifyId) {
		notifier.remove(notifyId);
	}

	private Map<Long, NotificationScheduler> adaptToMap(
			List<NotificationScheduler> allNotificationSchedulers) {
		// Concurrent: the checks walk the map on the monitors' threads while others add and remove.
		Map<Long, NotificationScheduler> result = new ConcurrentHashMap<Long, NotificationScheduler>();

		if (allNotificationSchedulers != null) {
			for (NotificationScheduler notificationScheduler : allNotificationSchedulers) {
				result.put(notificationScheduler.getId(), notificationScheduler);
			}

			return result;
		}

		return result;
	}

	/**
	 * Matches an ArenaEvent against the rules of all notification schedulers
	 * 
	 * @param event
	 *            the ArenaEvent to check
	 */
	public void runEventNotify(ArenaEvent event) {
		// An enabled scheduler with at least one rule, whose rules match, runs every task
		// descriptor in order.
		for (NotificationScheduler scheduler : notifier.values()) {

			// Checking 4 cases:
			// 1- taskEnables
			// 2- NotificationSchedulerRule not null
			// 3- Size of rules > 0
			// 4- checkrules for the rules match the ArenaEvent
			if (scheduler.isTaskEnabled()
					&& scheduler.getNotificationSchedulerRules() != null
					&& scheduler.getNotificationSchedulerRules().size() > 0
					&& checkRules(scheduler, event, null)) {

				// Run the job
				for (TaskDescriptor descript : scheduler.getTaskDescriptors()) {
					// Execute the action
					executeNotify(getAction(scheduler, descript), descript, event, null);

					// Last run time is stamped and persisted after each descriptor.
					// Count-and-timeframe schedulers use it to keep ten minutes between runs.
					scheduler.setLastRunTime(new Date());
					NotificationSchedulerDAO.getInstance().updateLastRunTime(scheduler);
				}
			}
		}

	}

	/**
	 * Matches an ArenaAlert against the rules of all notification schedulers
	 * 
	 * @param alert
	 *            the ArenaAlert to check
	 */
	public void runAlertNotify(ArenaAlert alert) {
		// Same as the event path, but the rules are checked against the alert.
		for (NotificationScheduler scheduler : notifier.values()) {
			// Same steps as in the case of runEventNotify method
			if (scheduler.isTaskEnabled()
					&& scheduler.getNotificationSchedulerRules() != null
					&& scheduler.getNotificationSchedulerRules().size() > 0
					&& checkRules(scheduler, null, alert)) {

				for (TaskDescriptor descript : scheduler.getTaskDescriptors()) {
					// Execute the action
					executeNotify(getAction(scheduler, descript), descript, null, alert);

					scheduler.setLastRunTime(new Date());
					NotificationSchedulerDAO.getInstance().updateLastRunTime(scheduler);
				}
			}
		}

	}

	/**
	 * Starts an action
	 * 
	 * @param schedulerAction
	 *            An instance of AbstractSchedulerAction
	 */
	private void executeNotify(AbstractSchedulerAction schedulerAction,
			TaskDescriptor descript, ArenaEvent event, ArenaAlert alert) {
		// The lock is static, so only one action runs at a time across all schedulers.
		synchronized (runTaskLock) {
			if (schedulerAction != null) {
				try {
					String xmlDescriptor = descript.getXmldescriptor();

					// Event parameters go in as both input and regular parameters; alert
					// parameters only as input.
					if (event instanceof IActionParameter) {
						schedulerAction
								.setInputParameters(((IActionParameter) event).getActionParameters());
						schedulerAction
								.setParameters(((IActionParameter) event).getActionParameters());
					}

					if (alert != null) {
						schedulerAction.setInputParameters(alert.getActionParameters());
					}

					// Mail actions get the descriptor decoded into SendMailActionDetails. Other
					// actions get the raw XML plus a source address.
					if (schedulerAction instanceof SendMailAction) {
						SendMailAction ac = (SendMailAction) schedulerAction;
						SendMailActionDetails actionDetails = new SendMailActionDetails();

						actionDetails = (SendMailActionDetails) actionDetails.decode(xmlDescriptor);

						ac.runJob(actionDetails);
					} else {
						// Source is the alert source when an alert is given. Otherwise it is the
						// local host IP with an event, or null without one.
						schedulerAction.runJob(xmlDescriptor, alert != null ? alert.getSource()
								: (event == null ? null : IPUtil.getLocalHostIp()));
					}
				} catch (ArenaException e) {
					// An ArenaException becomes a warning trap, worded by whether the action sends
					// mail. Other exceptions reach the caller.
					if (NotificationsManager.getInstance() != null) {
						if (schedulerAction instanceof SendMailAction) {
							NotificationsManager.getInstance().sendTrap(
									"ECView Pro Trap: Cannot send the E-mail notification due to "
											+ e.getMessage() + ".", Event.SEVERITY_WARNING);
						} else {
							NotificationsManager.getInstance().sendTrap(
									"ECView Pro Trap: Cannot send the trap notification due to "
											+ e.getMessage() + ".", Event.SEVERITY_WARNING);
						}
					}
				}
			}
		}

	}

	/**
	 * Checks the rules of a scheduler against an event or an alert
	 * 
	 * @param notifyScheduler
	 * @param event
	 * @param alert
	 * @return true if the rules in the scheduler are satisfied (all of them for Match All, any of
	 *         them otherwise), or if the count and timeframe condition is met
	 */
	private boolean checkRules(NotificationScheduler notifyScheduler, ArenaEvent event, ArenaAlert alert) {
		synchronized (checkRuleLock) {
			try {

				// A rule on the alert statistics count switches the scheduler to
				// count-and-timeframe mode.
				String countAndTimeframeQuery = getTimeframeAndCountQuery(notifyScheduler);

				// if there is no count and timeframe
				if (countAndTimeframeQuery == null) {
					boolean isMatchAll = notifyScheduler.isMatchAll();

					// if Match All is false, by default result is false,
					// otherwise, it is true
					boolean result = notifyScheduler.isMatchAll();

					for (NotificationSchedulerRule rule : notifyScheduler
							.getNotificationSchedulerRules()) {

						// By passing the notificationScheduler to the rule,
						// we could have more details on the rule
						rule.setNotificationScheduler(notifyScheduler);

						boolean ruleApplies = false;
						// A category with no registered checker counts as a rule that does not
						// apply.
						AbsractRuleChecker ruleChecker = getRuleChecker(rule.getCategory());

						if (ruleChecker != null) {
							// If both an event and an alert are given, only the event is checked.
							if (event != null)
								ruleApplies = ruleChecker.applyRule(rule, event);
							else
								ruleApplies = ruleChecker.applyRule(rule, alert);
						}

						// if Default value for result is TRUE -- condition is
						// MatchAll
						if (isMatchAll) {
							// result stays true, only if the given event matches
							// rule at a time
							result = ruleApplies && result;

							// Note that result is initially set to true, until
							// an event that mismatches at least one rule is
							// found -- then return false immediately
							if (!result) {
								return false;
							}
						} else {
							// if Default value for result is FALSE -- condition
							// is Match Any
							result = ruleApplies || result;

							if (result) {
								return true;
							}
						}
					}

					return result;
				}

				// if there are timeframe and count condition
				else {
					// Count mode ignores the incoming event or alert and counts stored alerts
					// instead.
					boolean match = checkCountAndTimeframeRule(notifyScheduler,
							countAndTimeframeQuery);

					if (match && notifyScheduler.getLastRunTime() != null) {
						long now = System.currentTimeMillis();
						long lastRun = notifyScheduler.getLastRunTime().getTime();

						// give 10 minutes before another run.
						long diff = now - lastRun;

						// Fires at most once per 600,000 ms (ten minutes) after the last run. A
						// scheduler that has never run can fire at once.
						if (diff < 10 * 60 * 1000) {
							match = false;
						}
					}

					return match;
				}
			} catch (Exception e) {
				// Any failure while checking, such as a query that does not parse, counts as no
				// match.
				return false;
			}
		}
	}

	/**
	 * Sums the counts of the alerts within the query's timeframe that satisfy the scheduler's
	 * rules
	 * 
	 * @param notifyScheduler
	 * @param query
	 *            the count and timeframe query
	 * @return true if the summed count reaches the count in the query
	 */
	private boolean checkCountAndTimeframeRule(NotificationScheduler notifyScheduler,
			String query) {
		// Query shape: count, then "of", the timeframe in minutes and a final word. For example,
		// "5 of 10 minutes" gives count 5 and timeframe 10, which is 600,000 ms.
		int count = Integer.parseInt(query.substring(0, query.indexOf(' ')));
		int timeframe = Integer.parseInt(query.substring(query.indexOf("of") + 3,
				query.lastIndexOf(' ')));
		timeframe = timeframe * 60 * 1000;

		Date d = new Date(System.currentTimeMillis() - timeframe);
		// Only alerts stored since now minus the timeframe are considered.
		List<ArenaAlert> alerts = ArenaAlertDAO.getInstance().getAlertsAfter(d);

		int matchedCount = 0;
		Iterator<ArenaAlert> it = alerts.iterator();

		while (it.hasNext()) {
			ArenaAlert arenaAlert = it.next();
			boolean isMatchAll = notifyScheduler.isMatchAll();

			// if Match All is false, by default result is false,
			// otherwise, it is true
			boolean result = notifyScheduler.isMatchAll();

			for (NotificationSchedulerRule rule : notifyScheduler
					.getNotificationSchedulerRules()) {
				boolean ruleApplies = false;
				AbsractRuleChecker ruleChecker = getRuleChecker(rule.getCategory());

				if (ruleChecker != null) {
					ruleApplies = ruleChecker.applyRule(rule, arenaAlert);
				}

				// if Default value for result is TRUE -- condition is MatchAll
				if (isMatchAll) {
					// result stays true, only if the given alert matches
					// rule at a time
					result = ruleApplies && result;

					// Note that result is initially set to true, until
					// an alert that mismatches at least one rule is
					// found -- then stop checking this alert
					if (!result) {
						break;
					}
				} else {
					// if Default value for result is FALSE -- condition is
					// Match Any
					result = ruleApplies || result;

					if (result) {
						break;
					}
				}
			}

			// A matching alert adds its statistics count, not 1. For example, counts 3 and 2 reach
			// a required count of 5 and fire the scheduler.
			if (result) {
				matchedCount += arenaAlert.getStatistics().getCount();
			}
		}

		// if the matchedCount reaches the count, then result is true, and
		// NotificationScheduler is executed
		if (matchedCount >= count) {
			return true;
		}

		return false;
	}

	/**
	 * If several rules carry the count property, the last one's query is used. Null means there is
	 * no count condition.
	 */
	private String getTimeframeAndCountQuery(NotificationScheduler notifyScheduler) {
		String result = null;

		for (NotificationSchedulerRule rule : notifyScheduler.getNotificationSchedulerRules()) {
			AbstractNotificationRule descriptor = getNotificationRule(rule);

			if (descriptor.getProperty().equals(EventConstants.ARENA_ALERT_STATISTICS_COUNT)) {
				result = descriptor.getQuery();
			}

		}

		return result;
	}

	/**
	 * @param rule
	 * @return -- EventNotificationRule
	 */
	private AbstractNotificationRule getNotificationRule(NotificationSchedulerRule rule) {
		// The decoded rule is cached on the rule object. Only the NetworkEventRule category
		// decodes as NetworkEventNotificationRule; every other category decodes as
		// ActiveMonitorRule.
		if (rule.getDescripterRule() == null) {
			Class<? extends Serializable> clzz = null;

			if (rule.getCategory().equals("ae.galdetor.arena.common.scheduler.NetworkEventRule")) {
				clzz = NetworkEventNotificationRule.class;
			} else {
				clzz = ActiveMonitorRule.class;
			}

			rule.setDescripterRule(rule.getNotificationRule(clzz));
		}

		return (AbstractNotificationRule) rule.getDescripterRule();
	}

	private AbsractRuleChecker getRuleChecker(String ctgryId) {
		// Registered checkers act as prototypes: each lookup returns a fresh instance.
		AbsractRuleChecker ruleChecker = NotificationsManager.getInstance().getRuleChecker(ctgryId);

		if (ruleChecker != null) {
			ruleChecker = ruleChecker.newInstance();
		}

		return ruleChecker;
	}

	private AbstractSchedulerAction getAction(NotificationScheduler notify, TaskDescriptor descript) {
		// Each action is a fresh copy of the registered prototype, bound to the scheduler's user.
		// Any failure gives null, and executeNotify skips a null action.
		synchronized (getActionLock) {
			try {
				// Create a new instance of the action
				AbstractSchedulerAction action = NotificationsManager.getInstance()
						.getSchedulerAction(descript.getTaskId());

				if (action != null) {
					action = action.newInstance();
					action.setUser(notify.getUser());
				}

				return action;
			} catch (Exception e) {
				return null;
			}
		}
	}

}

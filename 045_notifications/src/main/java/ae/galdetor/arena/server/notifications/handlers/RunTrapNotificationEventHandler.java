/*
 * Handles a run-trap notification event by passing the event it carries to the shared rule
 * checker's alert notification.
 */
package ae.galdetor.arena.server.notifications.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.notifications.RunTrapNotificationEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.server.notifications.NotificationRuleCheck;

public class RunTrapNotificationEventHandler implements IServerEventManager {
	
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// Any other event type makes this cast throw ClassCastException.
		RunTrapNotificationEvent trap = (RunTrapNotificationEvent) event;
		// With no checker instance, the event is dropped silently.
		if (NotificationRuleCheck.getInstance() !=null)
			NotificationRuleCheck.getInstance().runAlertNotify(trap.getEvent());
	}
}

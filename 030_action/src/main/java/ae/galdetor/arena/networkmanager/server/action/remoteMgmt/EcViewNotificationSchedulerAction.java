/*
 * Scheduler action that requests a system tray notification. It decodes the descriptor and
 * resolves the message template against the inherited inputParameters through MessageAnalyzer. It
 * then copies perspective, severity, title and timeout onto a ShowSystemTrayNotification and sends
 * it asynchronously through EventManager.
 */
package ae.galdetor.arena.networkmanager.server.action.remoteMgmt;

import ae.galdetor.arena.common.event.notifications.ShowSystemTrayNotification;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.messaging.MessageAnalyzer;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.EcViewNotificationActionDetails;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkmanager.server.action.ActionLog;
import ae.galdetor.arena.server.eventManager.EventManager;

public class EcViewNotificationSchedulerAction extends AbstractSchedulerAction {

	@Override
	public void runJob(String xmlDescriptor) throws ArenaException {
		EcViewNotificationActionDetails action = new EcViewNotificationActionDetails();
		action = (EcViewNotificationActionDetails) action.decode(xmlDescriptor);
		String value = action.getMessage();

		// An empty message stops the action with a warning and no event, and runJob still returns
		// normally.
		if (StringUtil.isEmpty(value)) {
			ActionLog.log.warn("Unable to show system tray EcView notification, no message found");
			return;
		}

		// Only the message goes through MessageAnalyzer; the title and the other fields are copied
		// exactly as decoded.
		String message = MessageAnalyzer.getMessage(value, inputParameters);
		ShowSystemTrayNotification event = new ShowSystemTrayNotification();
		event.setMessage(message);
		event.setPerspectiveId(action.getPerspectiveId());
		event.setSeverity(action.getSeverity());
		event.setTitle(action.getTitle());
		event.setNotificationTimeout(action.getMsgTimeout());
		// Send failures are caught below, logged as warnings and not rethrown, so runJob does not
		// throw for them.
		try {
			EventManager.getInstance().sendAsynchronousEvent(event);
			if (ActionLog.log.isDebugEnabled()) {
				ActionLog.log.debug("System Tray notification has been successfully sent, the message is :" + message);
			}
		} catch (Exception e) {
			ActionLog.log.warn("Unable to show system tray EcView notification", e);
		}
	}


	public AbstractSchedulerAction newInstance() {
		return new EcViewNotificationSchedulerAction();
	}
}

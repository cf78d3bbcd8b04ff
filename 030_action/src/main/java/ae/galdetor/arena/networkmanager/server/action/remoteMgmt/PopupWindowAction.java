/*
 * Scheduler action that decodes PopupWindowDetails and resolves its message template against the
 * inherited inputParameters through MessageAnalyzer. It then sends a ShowPopupWindowEvent carrying
 * the message, severity and title asynchronously through EventManager.
 */
package ae.galdetor.arena.networkmanager.server.action.remoteMgmt;

import ae.galdetor.arena.common.event.notifications.ShowPopupWindowEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.messaging.MessageAnalyzer;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.PopupWindowDetails;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkmanager.server.action.ActionLog;
import ae.galdetor.arena.server.eventManager.EventManager;

public class PopupWindowAction extends AbstractSchedulerAction {
	@Override
	public void runJob(String xmlDescriptor) throws ArenaException {
		PopupWindowDetails details = new PopupWindowDetails();
		details = (PopupWindowDetails) details.decode(xmlDescriptor);

		String value = details.getMessage();
		int severity = details.getSeverity();
		String title = details.getTitle();

		// With an empty message the action logs a warning and returns before any event is built.
		if (StringUtil.isEmpty(value)) {
			ActionLog.log.warn("Unable to show poup window, no message found");
			return;
		}

		// Title and severity are used as decoded; only the message is resolved.
		String message = MessageAnalyzer.getMessage(value, inputParameters);
		ShowPopupWindowEvent event = new ShowPopupWindowEvent();
		event.setMessage(message);
		event.setSeverity(severity);
		event.setTitle(title);
		// A failed send is caught below, logged as a warning and not rethrown, so runJob returns
		// normally.
		try {
			EventManager.getInstance().sendAsynchronousEvent(event);
			if (ActionLog.log.isDebugEnabled()) {
				ActionLog.log.debug("Popup message successfully sent, the message is :" + message);
			}
		} catch (Exception e) {
			ActionLog.log.warn("Unable to show system tray EcView notification", e);
		}
	}

	@Override
	public AbstractSchedulerAction newInstance() {
		return new PopupWindowAction();
	}
}

/*
 * Scheduler action that asks for an external program to be run by sending an
 * ExecuteExternalProgramEvent asynchronously through EventManager; it does not start the program
 * itself.
 */
package ae.galdetor.arena.networkmanager.server.action.remoteMgmt;

import ae.galdetor.arena.common.event.notifications.ExecuteExternalProgramEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.messaging.MessageAnalyzer;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.ExecuteExternalProgramDetails;
import ae.galdetor.arena.networkmanager.server.action.ActionLog;
import ae.galdetor.arena.server.eventManager.EventManager;

public class ExecuteProgramAction extends AbstractSchedulerAction {
	@Override
	public void runJob(String xmlDescriptor) throws ArenaException {
		ExecuteExternalProgramDetails model = new ExecuteExternalProgramDetails();
		model = (ExecuteExternalProgramDetails) model.decode(xmlDescriptor);

		ExecuteExternalProgramEvent event = new ExecuteExternalProgramEvent();
		// Before the program path is set on the event, it is resolved through MessageAnalyzer
		// against the inherited inputParameters.
		event.setProgram(MessageAnalyzer.getMessage(model.getProgramPath(), inputParameters));
		try {
			EventManager.getInstance().sendAsynchronousEvent(event);
			if (ActionLog.log.isDebugEnabled()) {
				// The log shows the path as it was decoded, not the resolved path that was set on
				// the event.
				ActionLog.log.debug("Execute program :[" + model.getProgramPath() + "]  request has been sent successfully ");
			}
		} catch (Exception e) {
			// Send failures are only logged, so runJob does not throw for them.
			ActionLog.log.error("Unable to send request to execute external program :" + model.getProgramPath(), e);
		}
	}

	@Override
	public AbstractSchedulerAction newInstance() {
		return new ExecuteProgramAction();
	}
}

/*
 * Scheduler action whose public runJob decodes the XML descriptor into SendSmsActionDetails and
 * passes the result to the private runJob overload; newInstance returns a new SendSmsAction.
 */
package ae.galdetor.arena.networkmanager.server.action.mms;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.SendSmsActionDetails;

public class SendSmsAction extends AbstractSchedulerAction {

	@Override
	public void runJob(String xmlDescriptor) throws ArenaException {
		SendSmsActionDetails details = new SendSmsActionDetails();
		details = (SendSmsActionDetails) details.decode(xmlDescriptor);
		runJob(details);
	}

	private void runJob(SendSmsActionDetails details) {
	}

	public AbstractSchedulerAction newInstance() {
		return new SendSmsAction();
	}
}

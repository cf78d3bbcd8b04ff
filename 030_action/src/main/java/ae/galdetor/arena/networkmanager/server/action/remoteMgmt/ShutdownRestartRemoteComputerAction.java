/*
 * Scheduler action that shuts down or restarts remote machines. runJob decodes the descriptor and
 * picks the target addresses. It then sends one ExecuteActionEvent per address through
 * EventManager, naming restartComputerAction or shutdownComputerAction with a "set" operation and
 * "Windows" as the event's second argument.
 */
package ae.galdetor.arena.networkmanager.server.action.remoteMgmt;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.ShutdownRestartRemoteComputerDetails;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.networkmanager.server.action.ActionLog;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

public class ShutdownRestartRemoteComputerAction extends AbstractSchedulerAction {
	@Override
	public void runJob(String xmlDescriptor) throws ArenaException {
		ShutdownRestartRemoteComputerDetails model = new ShutdownRestartRemoteComputerDetails();
		model = (ShutdownRestartRemoteComputerDetails) model.decode(xmlDescriptor);
		runJob(model);
	}

	private void runJob(ShutdownRestartRemoteComputerDetails details) throws ArenaException {
		List<String> ipAddresses = null;
		ipAddresses = new ArrayList<String>(1);
		// Targets are chosen in this order. First, the inherited sourceIp, when the details ask
		// for the machine where the event occurred and sourceIp is set. Next, the IP_Parameters
		// input, when the details list no addresses. Otherwise, the listed addresses are used. If
		// the flag is set but sourceIp is null, selection falls through to the later cases.
		if (details.isApplyOnTheMachineWhereEventOccured() && sourceIp != null) {
			ipAddresses.add(sourceIp);
		} else if (details.getIpAddresses() == null) {
			// Here both inputParameters and its IP_Parameters entry must be non-null, or the
			// Assert fails before any event is sent.
			Assert.isNotNull(inputParameters, "IP address should be set either in the action itself or through the input parameters");
			String ip = (String) inputParameters.get("IP_Parameters");
			Assert.isNotNull(ip, "IP shouldn't be null, it is not passed from outside and not set in the action itself");
			ipAddresses = new ArrayList<String>(1);
			ipAddresses.add(ip);
		} else {
			ipAddresses = details.getIpAddresses();
		}

		if (ActionLog.log.isDebugEnabled()) {
			ActionLog.log.debug("Try to " +
					(details.getActionType() == ShutdownRestartRemoteComputerDetails.ActionType.Restart.getType() ? " restart" : "shutdown ") +
					" fro the following devices: " + ipAddresses);
		}
		// Any action type other than Restart's maps to shutdownComputerAction.
		String actionName = ShutdownRestartRemoteComputerDetails.ActionType.Restart.getType() == details.getActionType() ?
				"restartComputerAction" : "shutdownComputerAction";
		// Addresses are handled one after another; the first failure is logged and thrown, so the
		// remaining addresses are not tried.
		for (String ipAddress : ipAddresses) {
			Action action = new Action(actionName, "set");

			ExecuteActionEvent ev = new ExecuteActionEvent(ipAddress, "Windows", action);
			try {
				EventManager.getInstance().sendServerEvent(ev);
				if (ev.getException() != null) {
					throw ev.getException();
				}
			} catch (ArenaException e) {
				ActionLog.log.error("Unable to execute action [" + actionName + "] on device [" + ipAddress + "]", e);
				throw e;
			} catch (Exception e) {
				ActionLog.log.error("Unable to execute action [" + actionName + "] on device [" + ipAddress + "]", e);
				throw new ArenaException("Unable to execute action [" + actionName + "] on device [" + ipAddress + "]", e);
			}
		}
	}

	@Override
	public AbstractSchedulerAction newInstance() {
		return new ShutdownRestartRemoteComputerAction();
	}
}

/*
 * Scheduler action that runs a decoded command. It runs the command directly on this server, or,
 * when the details ask to run it on the platform, sends a RunCommandEvent asynchronously instead.
 * That is the kind of event ActionServerManager turns into a call to ActionServerUtil.runCommand.
 */
package ae.galdetor.arena.networkmanager.server.action.remoteMgmt;

import ae.galdetor.arena.common.event.notifications.RunCommandEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.messaging.MessageAnalyzer;
import ae.galdetor.arena.common.scheduler.AbstractSchedulerAction;
import ae.galdetor.arena.common.scheduler.RunCommandDetails;
import ae.galdetor.arena.networkmanager.server.action.ActionLog;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class RunCommandAction extends AbstractSchedulerAction {
	@Override
	public void runJob(String xmlDescriptor) throws ArenaException {
		RunCommandDetails model = new RunCommandDetails();
		model = (RunCommandDetails) model.decode(xmlDescriptor);

		boolean runOnPlatform = model.isRunOnPlatform();
		String command = model.getCommand();
		if (!runOnPlatform) {
			runCommand(command);
		} else {
			// The platform path sends the command text exactly as decoded, without resolving it
			// against inputParameters, and send failures are only logged.
			RunCommandEvent ev = new RunCommandEvent();
			ev.setCommand(command);
			try {
				EventManager.getInstance().sendAsynchronousEvent(ev);
			} catch (Exception e) {
				ActionLog.log.error("Unable to send event to platform to run command :" + command, e);
			}
		}
	}

	private void runCommand(String command) {
		List<String> args = new ArrayList<String>();
		// Each whitespace-separated token is resolved on its own, and tokens that resolve to null
		// or empty are dropped; for example, "a b c" where b resolves to an empty string gives the
		// array [a, c].
		StringTokenizer st = new StringTokenizer(command);
		while (st.hasMoreTokens()) {
			String arg = MessageAnalyzer.getMessage(st.nextToken(), inputParameters);
			if (arg != null && arg.length() > 0) {
				args.add(arg);
			}
		}
		if (args.isEmpty()) {
			// A command with no remaining tokens throws IllegalArgumentException out of runJob,
			// whereas exec failures are only logged.
			throw new IllegalArgumentException("Empty command");
		}
		String[] cmdarray = args.toArray(new String[args.size()]);
		// The joined string is used only in log messages.
		StringBuilder resolved = new StringBuilder();
		for (String arg : cmdarray) {
			if (resolved.length() > 0) {
				resolved.append(' ');
			}
			resolved.append(arg);
		}
		String resolvedCommand = resolved.toString();
		try {
			// Passing the array hands each resolved token to the process as its own argument,
			// rather than splitting the text again.
			Runtime.getRuntime().exec(cmdarray);
			if (ActionLog.log.isDebugEnabled()) {
				ActionLog.log.debug("Run command on server :" + resolvedCommand + " has been successfully done");
			}
		} catch (IOException e) {
			ActionLog.log.error("Unable to execute command on the server :" + resolvedCommand, e);
		}
	}

	@Override
	public AbstractSchedulerAction newInstance() {
		return new RunCommandAction();
	}
}

/*
 * Runs a command on the server inside an Eclipse Job whose run method is called directly. It
 * reports the outcome to an optional listener and logs it.
 */
package ae.galdetor.arena.networkmanager.server.action;

import ae.galdetor.arena.common.event.notifications.IActionListener;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ActionServerUtil {
	private ActionServerUtil() {
	}

	public static void runCommand(final String command, final IActionListener listener) {
		// The job is run directly in the calling thread, not scheduled
		new Job("Run Command " + command) {
			protected IStatus run(IProgressMonitor monitor) {
				try {
					// Runtime.exec(String) splits the command on whitespace and returns once the
					// process has started, without waiting for it, so success here means only that
					// the process was launched.
					Runtime.getRuntime().exec(command);
					if (ActionLog.log.isDebugEnabled()) {
						ActionLog.log.debug("Run command on server :" + command + " has been successfully done");
					}
					if (listener != null) {
						listener.onProgramRunSuccessfully();
					}
					return Status.OK_STATUS;
				} catch (IOException e) {
					ActionLog.log.error("Unable to execute command on the server :" + command, e);
					if (listener != null) {
						listener.onProgramFailed(e);
					}
					return Status.CANCEL_STATUS;
				}
			}
		}.run(null);
	}
}

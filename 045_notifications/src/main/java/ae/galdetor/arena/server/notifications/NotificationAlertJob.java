/*
 * Buffers alerts passed to addAlert and, once a minute, hands them to
 * NotificationRuleCheck.runAlertNotify when EventManagerPlugin reports that it should work. Both
 * run and addAlert lock this job, so an alert added during a pass waits for that pass to finish
 * and is delivered on the next one.
 */
package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class NotificationAlertJob extends Job {

	private Vector<ArenaAlert> alertList = new Vector<ArenaAlert>();
	private static Log log = LogFactory.getLog(NotificationEventJob.class);
	private static final int TIMEOUT = 1000 * 60;

	public NotificationAlertJob() {
		super("notify alert");
	}

	@Override
    protected synchronized IStatus run(IProgressMonitor monitor) {

        try {
			if (!alertList.isEmpty()) {
				List<ArenaAlert> subList = new ArrayList<ArenaAlert>(alertList);
				Collections.copy(subList, alertList);
				// The queue is emptied before the shouldWork test, so alerts taken while the
				// plugin should not work are dropped, not kept for later.
				alertList.clear();

			if (EventManagerPlugin.getDefault().shouldWork()) {

					for (ArenaAlert alert : subList) {
						NotificationRuleCheck.getInstance().runAlertNotify(alert);
					}
				}

				subList.clear();
				subList = null;
			}
		} catch (Exception e) {
			log.error("Unable to dilever the user audit actions", e);
		} finally {
			// Rescheduling in finally keeps the one-minute loop going even after a notification
			// throws.
			schedule(TIMEOUT);
		}

		return Status.OK_STATUS;
	}

	public synchronized void addAlert(ArenaAlert alert) {
		alertList.add(alert);
	}

}

/*
 * Queues ArenaEvents from addEvent and, every 60 seconds, passes a snapshot of them to
 * NotificationRuleCheck.runEventNotify if EventManagerPlugin says it should work. Both run and
 * addEvent lock this job, so a caller adding an event blocks while a pass is delivering.
 */
package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.common.event.ArenaEvent;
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

public class NotificationEventJob extends Job {

	private Vector<ArenaEvent> eventList = new Vector<ArenaEvent>();
	private static Log log = LogFactory.getLog(NotificationEventJob.class);
	private static final int TIMEOUT = 1000 * 60;

	public NotificationEventJob() {
		super("notify Job");
	}

	@Override
    protected synchronized IStatus run(IProgressMonitor monitor) {

        try {
			if (!eventList.isEmpty()) {
				List<ArenaEvent> subList = new ArrayList<ArenaEvent>(eventList);
				Collections.copy(subList, eventList);

				// The queue is cleared before the shouldWork test, so events taken on a pass when
				// the plugin should not work are discarded.
				eventList.clear();

			if (EventManagerPlugin.getDefault().shouldWork()) {

					for (ArenaEvent event : subList) {
						NotificationRuleCheck.getInstance().runEventNotify(event);
					}
				}

				subList.clear();
				subList = null;
			}

		} catch (Exception e) {
			log.error("Unable to notify event", e);
		} finally {
			// A failure is only logged, and this still schedules the next run 60 seconds later.
			schedule(TIMEOUT);
		}

		return Status.OK_STATUS;

	}

	public synchronized void addEvent(ArenaEvent event) {
		eventList.add(event);
	}

}

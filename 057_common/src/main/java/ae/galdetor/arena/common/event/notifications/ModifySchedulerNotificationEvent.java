package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.NotificationScheduler;

/**
 * Replaces a notification scheduler; the answer holds the new one saved.
 */
public class ModifySchedulerNotificationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private NotificationScheduler oldNotScheduler;
	private NotificationScheduler newNotScheduler;

	public NotificationScheduler getOldNotScheduler() {
		return oldNotScheduler;
	}

	public void setOldNotScheduler(NotificationScheduler oldNotScheduler) {
		this.oldNotScheduler = oldNotScheduler;
	}

	public NotificationScheduler getNewNotScheduler() {
		return newNotScheduler;
	}

	public void setNewNotScheduler(NotificationScheduler newNotScheduler) {
		this.newNotScheduler = newNotScheduler;
	}

}

package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.NotificationScheduler;

/**
 * Saves a notification scheduler; the answer holds it saved.
 */
public class AddSchedulerNotificationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private NotificationScheduler notificationScheduler;

	public AddSchedulerNotificationEvent() {
	}

	public AddSchedulerNotificationEvent(NotificationScheduler notificationScheduler) {
		this.notificationScheduler = notificationScheduler;
	}

	public NotificationScheduler getNotificationScheduler() {
		return notificationScheduler;
	}

	public void setNotificationScheduler(NotificationScheduler notificationScheduler) {
		this.notificationScheduler = notificationScheduler;
	}

}

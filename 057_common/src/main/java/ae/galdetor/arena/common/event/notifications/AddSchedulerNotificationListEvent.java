package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.NotificationScheduler;
import java.util.List;

/**
 * Saves notification schedulers.
 */
public class AddSchedulerNotificationListEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<NotificationScheduler> notificationSchedulerList;

	public AddSchedulerNotificationListEvent() {
	}

	public AddSchedulerNotificationListEvent(List<NotificationScheduler> notificationSchedulerList) {
		this.notificationSchedulerList = notificationSchedulerList;
	}

	public List<NotificationScheduler> getNotificationSchedulerList() {
		return notificationSchedulerList;
	}

	public void setNotificationSchedulerList(List<NotificationScheduler> notificationSchedulerList) {
		this.notificationSchedulerList = notificationSchedulerList;
	}

}

package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.NotificationScheduler;
import java.util.List;

/**
 * Asks for the notification schedulers (only those the users made, when set).
 */
public class GetAllSchedulerNotificationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean onlyNotificationScheduler;
	private List<NotificationScheduler> notificationSchedulerList;

	public boolean isOnlyNotificationScheduler() {
		return onlyNotificationScheduler;
	}

	public void setOnlyNotificationScheduler(boolean onlyNotificationScheduler) {
		this.onlyNotificationScheduler = onlyNotificationScheduler;
	}

	public List<NotificationScheduler> getNotificationSchedulerList() {
		return notificationSchedulerList;
	}

	public void setNotificationSchedulerList(List<NotificationScheduler> notificationSchedulerList) {
		this.notificationSchedulerList = notificationSchedulerList;
	}

}

package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.NotificationScheduler;
import java.util.List;

/**
 * Saves notification schedulers as they are (enabled or not).
 */
public class EnableSchedulerNotificationListEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<NotificationScheduler> notificationSchedulerList;

	public List<NotificationScheduler> getNotificationSchedulerList() {
		return notificationSchedulerList;
	}

	public void setNotificationSchedulerList(List<NotificationScheduler> notificationSchedulerList) {
		this.notificationSchedulerList = notificationSchedulerList;
	}

}

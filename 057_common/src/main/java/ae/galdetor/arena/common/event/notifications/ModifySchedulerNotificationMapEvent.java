package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.NotificationScheduler;
import java.util.Map;

/**
 * Replaces notification schedulers (new one to old one).
 */
public class ModifySchedulerNotificationMapEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<NotificationScheduler, NotificationScheduler> notificationSchedulerrMap;

	public Map<NotificationScheduler, NotificationScheduler> getNotificationSchedulerrMap() {
		return notificationSchedulerrMap;
	}

	public void setNotificationSchedulerrMap(Map<NotificationScheduler, NotificationScheduler> notificationSchedulerrMap) {
		this.notificationSchedulerrMap = notificationSchedulerrMap;
	}

}

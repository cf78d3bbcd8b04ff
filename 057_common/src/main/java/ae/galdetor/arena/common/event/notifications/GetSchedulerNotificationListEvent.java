package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.NotificationScheduler;
import java.util.List;

/**
 * Asks for notification schedulers by id.
 */
public class GetSchedulerNotificationListEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> notSchedulerIdList;
	private List<NotificationScheduler> notificationSchedulerList;

	public GetSchedulerNotificationListEvent() {
	}

	public GetSchedulerNotificationListEvent(List<Long> notSchedulerIdList) {
		this.notSchedulerIdList = notSchedulerIdList;
	}

	public List<Long> getNotSchedulerIdList() {
		return notSchedulerIdList;
	}

	public void setNotSchedulerIdList(List<Long> notSchedulerIdList) {
		this.notSchedulerIdList = notSchedulerIdList;
	}

	public List<NotificationScheduler> getNotificationSchedulerList() {
		return notificationSchedulerList;
	}

	public void setNotificationSchedulerList(List<NotificationScheduler> notificationSchedulerList) {
		this.notificationSchedulerList = notificationSchedulerList;
	}

}

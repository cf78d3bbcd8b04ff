package ae.galdetor.arena.common.event.notifications;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.db.model.NotificationScheduler;
import java.util.List;

/**
 * Deletes notification schedulers.
 */
public class DeleteSchedulerNotificationListEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<NotificationScheduler> taskSchedulerList;

	public List<NotificationScheduler> getTaskSchedulerList() {
		return taskSchedulerList;
	}

	public void setTaskSchedulerList(List<NotificationScheduler> taskSchedulerList) {
		this.taskSchedulerList = taskSchedulerList;
	}

}
